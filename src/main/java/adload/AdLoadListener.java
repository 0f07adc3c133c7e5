package adload;

/**
 * Listener handed to an AdInitializer with each initialize and load.
 */
public interface AdLoadListener {
}
