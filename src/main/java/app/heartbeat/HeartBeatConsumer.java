package app.heartbeat;

/**
 * Marker type under which a heartbeat consumer is registered.
 */
public interface HeartBeatConsumer {
}
