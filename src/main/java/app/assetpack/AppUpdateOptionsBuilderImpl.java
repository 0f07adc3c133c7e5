/*
 * Builds an AppUpdateOptions value from an update type and an asset-pack-deletion flag, both of
 * which must be set before build. Each setter marks its own bit in setBits, and build names every
 * unset property in its exception.
 */
package app.assetpack;

final class AppUpdateOptionsBuilderImpl extends AppUpdateOptions.AppUpdateOptionsBuilder {
   private boolean allowAssetPackDeletion;
   private byte setBits;
   private int updateType;

   @Override
   public final AppUpdateOptions build() {
      // Bit 1 comes from setAppUpdateType and bit 2 from setAllowAssetPackDeletion, so 3 means
      // both were set. For example, setting only the type gives 1, and the message reads "Missing
      // required properties: allowAssetPackDeletion".
      if(this.setBits == 3) {
         return new AppUpdateOptionsImpl(this.updateType, this.allowAssetPackDeletion, null);
      } else {
         StringBuilder builder = new StringBuilder();
         if((this.setBits & 1) == 0) {
            builder.append(" appUpdateType");
         }

         if((this.setBits & 2) == 0) {
            builder.append(" allowAssetPackDeletion");
         }

         throw new IllegalStateException("Missing required properties:" + builder.toString());
      }
   }

   @Override
   public final AppUpdateOptions.AppUpdateOptionsBuilder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
      this.allowAssetPackDeletion = allowAssetPackDeletion;
      this.setBits = (byte)(this.setBits | 2);
      return this;
   }

   public final AppUpdateOptions.AppUpdateOptionsBuilder setAppUpdateType(int updateType) {
      this.updateType = updateType;
      this.setBits = (byte)(this.setBits | 1);
      return this;
   }
}
