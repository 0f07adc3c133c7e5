package app.assetpack;

/** The options as the builder made them; Play's update flow takes them as they are. */
final class AppUpdateOptionsImpl extends AppUpdateOptions {

   /** The last argument only marks the builder's own constructor call. */
   AppUpdateOptionsImpl(int updateType, boolean allowAssetPackDeletion, Object marker) {
   }
}
