package app.assetpack;

final class AppUpdateOptionsImpl extends AppUpdateOptions {
   private final int updateType;
   private final boolean allowAssetPackDeletion;

   /** The last argument only marks the builder's own constructor call. */
   AppUpdateOptionsImpl(int updateType, boolean allowAssetPackDeletion, Object marker) {
      this.updateType = updateType;
      this.allowAssetPackDeletion = allowAssetPackDeletion;
   }

   @Override
   public int appUpdateType() {
      return updateType;
   }

   @Override
   public boolean allowAssetPackDeletion() {
      return allowAssetPackDeletion;
   }
}
