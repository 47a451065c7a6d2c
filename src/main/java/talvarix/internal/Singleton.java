package talvarix.internal;

/**
 * Supplies one instance of a service: {@link #create()} makes it on the first {@link #get()}, and every later
 * get returns the same instance.
 */
public abstract class Singleton<T> {

    private volatile T instance;

    public abstract T create();

    public T get() {
        T current = instance;
        if (current == null) {
            synchronized (this) {
                current = instance;
                if (current == null) {
                    current = create();
                    instance = current;
                }
            }
        }
        return current;
    }
}
