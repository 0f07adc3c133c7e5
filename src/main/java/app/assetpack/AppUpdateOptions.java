package app.assetpack;

/**
 * Options for starting an app update: the update type and whether asset packs may be deleted.
 */
public abstract class AppUpdateOptions {
    public static AppUpdateOptionsBuilder newBuilder(int appUpdateType) {
        return new AppUpdateOptionsBuilderImpl().setAppUpdateType(appUpdateType).setAllowAssetPackDeletion(false);
    }

    public abstract int appUpdateType();

    public abstract boolean allowAssetPackDeletion();

    public abstract static class AppUpdateOptionsBuilder {
        public abstract AppUpdateOptionsBuilder setAppUpdateType(int updateType);

        public abstract AppUpdateOptionsBuilder setAllowAssetPackDeletion(boolean allowAssetPackDeletion);

        public abstract AppUpdateOptions build();
    }
}
