/*
 * Pairs a lookup key with a Class and an optional ListenerHolder. The FileHandle constructors take
 * the key from the file's path and keep the file as source; the string constructors leave source
 * null. The two-argument forms pass a null handler.
 */
package registry;

import com.badlogic.gdx.files.FileHandle;

/**
 * A key and a type, with an optional listener holder.
 */
public class KeyedType<T>
{
    public final String            key;
    public final Class<T>          type;
    public final ListenerHolder    handler;
    public       FileHandle        source;

    public KeyedType(final String key, final Class<T> type)
    {
        this(key, type, null);
    }

    @Override
    public String toString()
    {
        // The type's fully qualified name follows the key, separated by a comma and a space.
        return key + ", " + type.getName();
    }

    public KeyedType(final FileHandle source, final Class<T> type)
    {
        this(source, type, null);
    }



    public KeyedType(final String key, final Class<T> type, final ListenerHolder<T> handler)
    {
        this.key = key;
        this.type = type;
        this.handler = handler;
    }

    public KeyedType(final FileHandle source, final Class<T> type, final ListenerHolder<T> handler)
    {
        // The key is the handle's path string, so a null source throws a NullPointerException
        // here.
        this.key = source.path();
        this.source = source;
        this.type = type;
        this.handler = handler;
    }
}
