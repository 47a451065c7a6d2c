package talvarix.internal;

/**
 * The factory a service is registered with: {@link #create()} makes the service on first use, and the same
 * instance is handed out after that.
 */
public abstract class ServiceFactory<T> extends Singleton<T> {
}
