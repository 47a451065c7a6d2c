package talvarix.internal;

/**
 * Stand-in for the SDK's gourd plugin host, which loads and runs downloaded plugin packages; that
 * host is an engine this build does not rebuild. start() only records that the runtime was
 * started; no plugin is loaded or run.
 */
public final class GourdManager implements GourdLifecycle {
    public static final GourdManager instance = new GourdManager();

    public boolean started;

    public static GourdManager getInstance() {
        return instance;
    }

    @Override
    public synchronized void start() {
        started = true;
    }
}
