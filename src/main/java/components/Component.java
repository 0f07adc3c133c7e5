package components;

/**
 * A registration of one instance under the type that others ask for it by.
 */
public final class Component<T> {
    private final T instance;
    private final Class<T> type;

    /**
     * Private, so instances come only from ofInstance.
     */
    private Component(T instance, Class<T> type) {
        this.instance = instance;
        this.type = type;
    }

    /**
     * Class<T> ties the instance to the type at compile time; neither argument is checked for
     * null.
     */
    public static <T> Component<T> ofInstance(T instance, Class<T> type) {
        return new Component<>(instance, type);
    }

    public T getInstance() {
        return instance;
    }

    public Class<T> getType() {
        return type;
    }
}
