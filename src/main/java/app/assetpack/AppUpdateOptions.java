package app.assetpack;

/**
 * Options for Play's in-app update flow: the update type, and whether asset packs may be deleted
 * to make room for the update.
 */
public abstract class AppUpdateOptions {

   /** Options for the given update type that keep asset packs. */
   public static AppUpdateOptions.AppUpdateOptionsBuilder newBuilder(int appUpdateType) {
      // Deletion starts as false; calling setAllowAssetPackDeletion(true) on the returned builder
      // before build() overrides it.
      return new AppUpdateOptionsBuilderImpl().setAppUpdateType(appUpdateType).setAllowAssetPackDeletion(false);
   }

   public abstract static class AppUpdateOptionsBuilder {
      public abstract AppUpdateOptions.AppUpdateOptionsBuilder setAppUpdateType(int updateType);

      public abstract AppUpdateOptions.AppUpdateOptionsBuilder setAllowAssetPackDeletion(boolean allowAssetPackDeletion);

      public abstract AppUpdateOptions build();
   }
}
