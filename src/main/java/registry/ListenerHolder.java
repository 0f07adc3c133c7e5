package registry;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Holds a listener.
 *
 */


public class ListenerHolder<T>
{
    /**
     * May be null until assigned; the holder starts empty.
     */
    public Listener listener;


    /**
     * Called with the registry, key and type an event concerns.
     */
    public interface Listener
    {
        /**
         * @param registry    The registry that calls the listener
         * @param key         The key the call is for
         * @param type        The type the call is for
         */
        void onEvent(AssetManager registry, String key, Class type);
    }



    /**
     * Creates a new listener holder
     *
     */
    public ListenerHolder()
    {
    }


}
