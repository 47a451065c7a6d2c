package talvarix.internal;

/**
 * The plugin (gourd) runtime as the SDK starts it once its services are registered.
 */
public interface GourdLifecycle {
    void start();
}
