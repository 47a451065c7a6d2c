/*
 * Registers the SDK's service factories with ServiceLocator2 in two stages and starts the services
 * that need it. initializeBase registers the core set, starts NetworkService and ServiceBridge,
 * and sets baseInitialized. initialize runs initializeBase first, then adds the RemoteCallback,
 * GourdLifecycle and SimEventListener services and binds the command factories. Both stages run
 * under the instance lock, and whether TalvaRixManager holds an outer shark interface decides
 * between the offline and online factories.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import pelmelix.common.TalvaRixManager;

public class SdkServiceRegistrar {

    /**
     * Volatile so that a thread seeing a non-null value in getInstance's unlocked check also sees
     * a fully constructed object.
     */
    public static volatile SdkServiceRegistrar instance;

    /** Set once the base services have been registered. */
    public AtomicBoolean baseInitialized;

    /** Set once the full service set has been registered. */
    public AtomicBoolean fullyInitialized;

    /**
     * Double-checked lazy creation: the unlocked check skips the lock once the instance exists,
     * and the second check under the class lock stops two racing threads from each constructing
     * one.
     */
    public static SdkServiceRegistrar getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38891, (short) 2);
        if (iPatchRedirector != null) {
            return (SdkServiceRegistrar) iPatchRedirector.redirect((short) 2);
        }
        if (instance == null) {
            synchronized (SdkServiceRegistrar.class) {
                if (instance == null) {
                    instance = new SdkServiceRegistrar();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once if baseInitialized is set. The flag is set only after every step below
     * finishes, so if a step throws, the next call repeats the whole registration.
     */
    public final void initializeBase() {
        synchronized (this) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38891, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, this);
                return;
            }
            if (this.baseInitialized.get()) {
                return;
            }
            // Order matters where one factory looks up another service:
            // KeyValueStoreFactory.create fetches PrefStoreService, which is registered one line
            // earlier.
            ServiceLocator2.register(AdapterRegistry.class, new PermissionFactory(this));
            ServiceLocator2.register(PrefStoreService.class, new PrefStoreFactory(this));
            ServiceLocator2.register(KeyValueStore.class, new KeyValueStoreFactory(this));
            ServiceLocator2.register(ILogPrint.class, new LogPrintFactory(this));
            ServiceLocator2.register(ActDataCache.class, new ReportSinkFactory(this));
            ServiceLocator2.register(Callback2.class, new ProcessInfoFactory(this));
            ServiceLocator2.register(TaskExecutor.class, new TaskRunnerFactory(this));
            // Unlike the named factories, this one has no redirector check and returns
            // ThreadPoolManager.getInstance() on every create.
            ServiceLocator2.register(LooperProvider.class, new ServiceFactory<LooperProvider>() {
                @Override
                public LooperProvider create() {
                    return ThreadPoolManager.getInstance();
                }
            });
            ServiceLocator2.register(ServiceBridge.class, new ScanTaskFactory(this));
            // Without an outer shark interface the built-in network service is used
            ServiceFactory networkServiceFactory = TalvaRixManager.getInstance().getOuterSharkInterface() == null
                    ? new OfflineNetworkServiceFactory(this) : new OnlineNetworkServiceFactory(this);
            ServiceLocator2.register(NetworkService.class, networkServiceFactory);
            ServiceLocator2.register(IKingCardInterface.class, new KingCardFactory(this));
            ServiceLocator2.register(ISimInterface.class, new SimFactory(this));
            // Listeners are registered here with false; initialize later calls the same method
            // with true.
            KingCardManager.getInstance().registerSystemListeners(false);
            ServiceLocator2.register(DeviceEventSource.class, new DeviceInfoFactory(this));
            ServiceLocator2.register(JsBridge.class, new NetworkInfoFactory(this));
            // Fetched only after its factory is registered above, so the lookup resolves to the
            // offline or online factory chosen here.
            ServiceLocator2.get(NetworkService.class).start();
            ServiceBridge serviceBridge = ServiceLocator2.get(ServiceBridge.class);
            serviceBridge.start();
            // The interface is read again rather than reusing the earlier choice. When it is null,
            // the already-started bridge receives request 1, 1 with a factory that builds a new
            // SdkTimerTask.
            if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
                serviceBridge.request(1, 1, new ServiceFactory() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38867, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, this, SdkServiceRegistrar.this);
                        }
                    }

                    @Override
                    public final Object create() {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38867, (short) 2);
                        if (iPatchRedirector2 != null) {
                            return iPatchRedirector2.redirect((short) 2, this);
                        }
                        return new SdkTimerTask();
                    }
                });
            }
            this.baseInitialized.set(true);
        }
    }

    /**
     * Calls initializeBase first, and because Java monitors are reentrant, that nested lock on
     * this does not deadlock. Like initializeBase, it returns early once its flag is set and sets
     * the flag only after all steps succeed.
     */
    public final void initialize() {
        synchronized (this) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38891, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, this);
                return;
            }
            // The base services are always registered first
            initializeBase();
            if (this.fullyInitialized.get()) {
                return;
            }
            // Must be registered before the command bindings below, since each binding first
            // fetches RemoteCallback from ServiceLocator2.
            ServiceLocator2.register(RemoteCallback.class, new IpcServiceFactory(this));
            ServiceLocator2.register(GourdLifecycle.class, new TelephonyFactory(this));
            // In the offline case, SimEventListener comes from OfflineSharkFactory and code 1 is
            // bound to OfflineTimerFactory; the online case binds no code 1.
            if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
                ServiceLocator2.register(SimEventListener.class, new OfflineSharkFactory(this));
                ServiceLocator2.get(RemoteCallback.class).register(1, new OfflineTimerFactory(this));
            } else {
                ServiceLocator2.register(SimEventListener.class, new OnlineSharkFactory(this));
            }
            ServiceLocator2.get(RemoteCallback.class).register(7, new Command7Factory(this));
            ServiceLocator2.get(RemoteCallback.class).register(3, new Command3Factory(this));
            // Started after codes 7 and 3 are bound but before code 6.
            ServiceLocator2.get(GourdLifecycle.class).start();
            ServiceLocator2.get(RemoteCallback.class).register(6, new Command6Factory(this));
            KingCardManager.getInstance().registerSystemListeners(true);
            // Records the string form of SdkEnv.hasPermission() under key 410017 in the
            // ActDataCache service from the base stage.
            ServiceLocator2.get(ActDataCache.class).recordString(410017, String.valueOf(SdkEnv.hasPermission()));
            this.fullyInitialized.set(true);
        }
    }

    /**
     * Creates both flags as false when id 38891 has no redirector; the two initialize methods read
     * and set them.
     */
    public SdkServiceRegistrar() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38891, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        } else {
            this.baseInitialized = new AtomicBoolean(false);
            this.fullyInitialized = new AtomicBoolean(false);
        }
    }
}
