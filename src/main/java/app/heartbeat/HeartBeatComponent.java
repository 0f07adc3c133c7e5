/*
 * Supplies a component that wraps an empty anonymous HeartBeatConsumer instance, registered under
 * the HeartBeatConsumer type.
 */
package app.heartbeat;

import components.Component;

public class HeartBeatComponent {
    public static Component<?> createComponent() {
        return Component.ofInstance(new HeartBeatConsumer() {}, HeartBeatConsumer.class);
    }
}
