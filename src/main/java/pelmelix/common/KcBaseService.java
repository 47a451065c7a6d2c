/*
 * Runs a bound Android service that hands clients an IIpcConnect binder, through which they run
 * per-module command handlers and subscribe to results pushed back to them. onBind sets up the SDK
 * environment, the scheduler and the task dispatcher from intent extras, and then returns the
 * binder built in the constructor. onCreate and onDestroy set and clear the static currentService,
 * which ipcCallToRemoteCliencts reads to push bundles to registered callbacks. Handlers are looked
 * up per call through getIpcHandler, and subscriptions live in a two-level registry that is
 * changed and iterated only while its map is locked. Most methods first ask PatchRedirectCenter
 * for a redirector and, if one comes back, return its result instead of running their own body.
 */
package pelmelix.common;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.b;
import com.tencent.qmethod.pandoraex.monitor.ServiceMonitor;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import dualsim.common.IIpcCallback;
import dualsim.common.IIpcConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talvarix.internal.AppLog;
import talvarix.internal.LooperProvider;
import talvarix.internal.CommandHandler;
import talvarix.internal.PhoneInfoUtil;
import talvarix.internal.TalvarixScheduler;
import talvarix.internal.RemoteCallback;
import talvarix.internal.SdkEnv;
import talvarix.internal.SdkServiceRegistrar;
import talvarix.internal.ServiceLocator2;
import talvarix.internal.SimEventListener;
import talvarix.internal.TaskDispatcher;

public class KcBaseService extends Service
{
    /**
     * Set in onCreate and cleared in onDestroy. The static push path reads it, so a push made
     * before onCreate or after onDestroy finds null and returns 2.
     */
    private static KcBaseService currentService;
    // module id -> command id -> registered remote callbacks
    private Map<Integer, Map<Integer, List<IIpcCallback>>> callbackRegistry;
    /**
     * Built once in the constructor and returned by onBind even when the setup inside onBind
     * throws, so every bound client shares this stub and its registry.
     */
    public IIpcConnect.Stub ipcBinder;
    
    /**
     * The registry is created before the stub because the stub's register and unregister methods
     * reach it through the outer instance. If a redirector takes over, both fields stay null.
     */
    public KcBaseService()
    {
        // Lets a hot patch take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        this.callbackRegistry = new ConcurrentHashMap<>();
        this.ipcBinder = new IIpcConnect.Stub()
        {
            {
                // This is the anonymous stub's instance initialiser. Unlike the methods, it does
                // not return after redirecting, so construction of the stub continues either way.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39211, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, KcBaseService.this);
                }
            }
            
            // Queues the command on the LooperProvider thread, passing "ipc_c2s" with it, and
            // returns 0 as soon as it is queued, before the handler runs. The client learns the
            // outcome only through callback. It returns 1 for any type other than 1 and 4 when no
            // handler exists for moduleId, and nothing is queued in those cases.
            @Override
            public int ipcCallAsync(int type, final int moduleId, final int cmdId, final Bundle input, final IIpcCallback callback)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39211, (short) 3);
                if (redirector1 != null) {
                    return (Integer) redirector1.redirect((short) 3, this, Integer.valueOf(type), Integer.valueOf(moduleId),
                            Integer.valueOf(cmdId), input, callback);
                }
                // Only type 1 is served here
                if (type != 1) {
                    return 1;
                }
                // The handler is looked up on every call, so a module whose channel appears later
                // becomes reachable without rebinding.
                final CommandHandler handler = KcBaseService.getIpcHandler(moduleId);
                if (handler == null) {
                    return 4;
                }
                // Captured so that the queued Runnable's initialiser can pass the stub to a
                // redirector.
                final IIpcConnect.Stub stub = this;
                ServiceLocator2.get(LooperProvider.class).postDelayed(new Runnable()
                {
                    {
                        IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(39210, (short) 1);
                        if (redirector2 != null) {
                            redirector2.redirect((short) 1, this, stub, handler, Integer.valueOf(cmdId), input, callback,
                                    Integer.valueOf(moduleId));
                        }
                    }
                    
                    // The handler fills a fresh result bundle, which goes back to the client with
                    // null as the second bundle. The handler's int return is dropped here, unlike
                    // in ipcCallSync. A null callback still runs the command, only without a
                    // reply. Any Throwable from the handler or the callback is caught and leads
                    // only to AppLog.flush, so the looper thread keeps going.
                    @Override
                    public void run()
                    {
                        IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(39210, (short) 2);
                        if (redirector2 != null) {
                            redirector2.redirect((short) 2, this);
                            return;
                        }
                        try
                        {
                            Bundle result = new Bundle();
                            handler.handleCommand(cmdId, input, result);
                            if (callback == null) {
                                return;
                            }
                            callback.callback(moduleId, cmdId, result, null);
                        }
                        catch (Throwable e)
                        {
                            AppLog.flush();
                        }
                    }
                }, "ipc_c2s");
                return 0;
            }
            
            // Runs the handler on the thread that delivers the call and returns the handler's code
            // directly, with results written into the caller's output bundle. It has the same
            // early returns of 1 and 4 as the async path.
            @Override
            public int ipcCallSync(int type, int moduleId, int cmdId, Bundle input, Bundle output)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39211, (short) 2);
                if (redirector1 != null) {
                    return (Integer) redirector1.redirect((short) 2, this, Integer.valueOf(type), Integer.valueOf(moduleId),
                            Integer.valueOf(cmdId), input, output);
                }
                if (type != 1) {
                    return 1;
                }
                CommandHandler handler = KcBaseService.getIpcHandler(moduleId);
                if (handler == null) {
                    return 4;
                }
                return handler.handleCommand(cmdId, input, output);
            }
            
            // Stores the callback so that later ipcCallToRemoteCliencts pushes for this module and
            // command reach it.
            @Override
            public int registerCallback(int type, int moduleId, int cmdId, IIpcCallback callback)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39211, (short) 4);
                if (redirector1 != null) {
                    return (Integer) redirector1.redirect((short) 4, this, Integer.valueOf(type), Integer.valueOf(moduleId),
                            Integer.valueOf(cmdId), callback);
                }
                if (type != 1) {
                    return 1;
                }
                return KcBaseService.this.addCallback(moduleId, cmdId, callback);
            }
            
            // Removes a callback matched the same way registration matched it, so a different
            // proxy for the same client binder still unregisters.
            @Override
            public int unregisterCallback(int type, int moduleId, int cmdId, IIpcCallback callback)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39211, (short) 5);
                if (redirector1 != null) {
                    return (Integer) redirector1.redirect((short) 5, this, Integer.valueOf(type), Integer.valueOf(moduleId),
                            Integer.valueOf(cmdId), callback);
                }
                if (type != 1) {
                    return 1;
                }
                return KcBaseService.this.removeCallback(moduleId, cmdId, callback);
            }
        };
    }
    
    /**
     * Creates the per-module map and the per-command list on first use, then appends the callback
     * unless indexOfCallback already finds it, so registering the same client twice keeps one
     * entry. It returns 0 in every case it handles itself. The whole sequence holds the registry
     * lock because the check-then-put on the inner maps and the ArrayList add are not atomic on
     * their own.
     */
    private int addCallback(int moduleId, int cmdId, IIpcCallback callback)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5,
                    new Object[]{this, Integer.valueOf(moduleId), Integer.valueOf(cmdId), callback});
        }
        synchronized (this.callbackRegistry)
        {
            Map<Integer, List<IIpcCallback>> commands = this.callbackRegistry.get(moduleId);
            if (commands == null)
            {
                commands = new ConcurrentHashMap<>();
                this.callbackRegistry.put(moduleId, commands);
            }
            List<IIpcCallback> callbacks = commands.get(cmdId);
            if (callbacks == null)
            {
                callbacks = new ArrayList<>();
                commands.put(cmdId, callbacks);
            }
            // For example, two proxies wrapping the same client binder count as one, so the list
            // stays at size 1.
            if (indexOfCallback(callbacks, callback) < 0) {
                callbacks.add(callback);
            }
            return 0;
        }
    }
    
    /**
     * Finds a callback by its underlying binder, since each IPC call may hand over a new proxy.
     */
    private static int indexOfCallback(List<IIpcCallback> callbacks, IIpcCallback callback)
    {
        // A null callback has no binder, so it matches only a null entry, through the reference
        // check below.
        IBinder binder = callback == null ? null : callback.asBinder();
        for (int i = 0; i < callbacks.size(); i++)
        {
            IIpcCallback existing = callbacks.get(i);
            if (existing == callback || (binder != null && existing != null && existing.asBinder() == binder)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Gets the handler from the RemoteCallback registered in ServiceLocator2 and returns null when
     * that object is absent. Callers turn null into code 4.
     */
    public static CommandHandler getIpcHandler(int moduleId)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 9);
        if (redirector != null) {
            return (CommandHandler) redirector.redirect((short) 9, new Object[]{Integer.valueOf(moduleId)});
        }
        RemoteCallback remoteCallback = ServiceLocator2.get(RemoteCallback.class);
        if (remoteCallback == null) {
            return null;
        }
        return remoteCallback.getChannel(moduleId);
    }
    
    /**
     * Uses the same lookup as addCallback and returns 0 whether or not anything was removed,
     * including for a module or command that was never registered. Emptied lists and maps stay in
     * the registry.
     */
    private int removeCallback(int moduleId, int cmdId, IIpcCallback callback)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6,
                    new Object[]{this, Integer.valueOf(moduleId), Integer.valueOf(cmdId), callback});
        }
        synchronized (this.callbackRegistry)
        {
            Map<Integer, List<IIpcCallback>> commands = this.callbackRegistry.get(moduleId);
            if (commands == null) {
                return 0;
            }
            List<IIpcCallback> callbacks = commands.get(cmdId);
            if (callbacks == null) {
                return 0;
            }
            int index = indexOfCallback(callbacks, callback);
            if (index >= 0) {
                callbacks.remove(index);
            }
            return 0;
        }
    }
    
    /**
     * Calls each callback registered for moduleId and cmdId in turn on the caller's thread,
     * holding the registry lock throughout, so register and unregister calls wait until the whole
     * fan-out ends. It returns 2 when no service instance is live and 0 otherwise, even when
     * nobody is registered or every callback throws. A failing callback stays registered: after
     * AppLog.flush the loop moves on to the next one.
     */
    public static int ipcCallToRemoteCliencts(int moduleId, int cmdId, Bundle input, Bundle output)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2,
                    new Object[]{Integer.valueOf(moduleId), Integer.valueOf(cmdId), input, output});
        }
        // Read into a local once, so an onDestroy that clears the static during this call cannot
        // null it halfway through.
        KcBaseService service = currentService;
        if (service == null) {
            return 2;
        }
        synchronized (service.callbackRegistry)
        {
            Map<Integer, List<IIpcCallback>> commands = service.callbackRegistry.get(moduleId);
            if (commands != null)
            {
                List<IIpcCallback> callbacks = commands.get(cmdId);
                if (callbacks != null)
                {
                    for (IIpcCallback callback : callbacks)
                    {
                        try
                        {
                            callback.callback(moduleId, cmdId, input, output);
                        }
                        catch (Throwable e)
                        {
                            AppLog.flush();
                        }
                    }
                }
            }
            return 0;
        }
    }
    
    /**
     * Each onBind call reruns all of the SDK setup below. Any Throwable is printed and the binder
     * is still returned, so a client can bind even when initialisation failed partway.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 7);
        if (redirector != null) {
            return (IBinder) redirector.redirect((short) 7, this, intent);
        }
        AppLog.logDebug("KcBaseService", "onBind");
        boolean logEnable = false;
        try
        {
            boolean hasPermission;
            // Without an intent, permission defaults to true, logging stays off and no build
            // version is set.
            if (intent != null)
            {
                hasPermission = intent.getBooleanExtra("hasPermmision", true);
                logEnable = intent.getBooleanExtra("logEnable", false);
                PhoneInfoUtil.setBuildVersion(intent.getStringExtra("buildVersion"));
            }
            else
            {
                hasPermission = true;
            }
            AppLog.setDebug(logEnable);
            // SdkEnv is initialised and enabled before the registrar and the scheduler run,
            // because the receiver registration below reads the context back through
            // SdkEnv.getContext.
            SdkEnv.init(getApplicationContext(), hasPermission);
            SdkEnv.setEnabled(true);
            SdkServiceRegistrar.getInstance().initialize();
            TalvarixScheduler scheduler = TalvarixScheduler.getInstance();
            // This inner try has an empty catch, so a failure stops the rest of the scheduler
            // wiring but still lets the TaskDispatcher request below run.
            try
            {
                // This handler runs on the LooperProvider looper. It is also passed as the handler
                // argument when the network receiver is registered.
                scheduler.handler = new Handler(ServiceLocator2.get(LooperProvider.class).getLooper());
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                BroadcastReceiverMonitor.registerReceiver(SdkEnv.getContext(), scheduler.networkReceiver, filter, null, scheduler.handler);
                // Asks SimEventListener for a one-id batch, with results going to
                // scheduler.listener.
                List<Integer> schedulerIds = new ArrayList<>();
                schedulerIds.add(Integer.valueOf(6047));
                ServiceLocator2.get(SimEventListener.class).onBatchGet(schedulerIds, scheduler.listener);
            }
            catch (Throwable e) {}
            TaskDispatcher dispatcher = TaskDispatcher.getInstance();
            // Asks for a second, two-id batch, whose results go to a ResultCallback wrapping the
            // dispatcher singleton.
            List<Integer> dispatcherIds = new ArrayList<>();
            dispatcherIds.add(Integer.valueOf(6276));
            dispatcherIds.add(Integer.valueOf(6280));
            ServiceLocator2.get(SimEventListener.class).onBatchGet(dispatcherIds, new TaskDispatcher.ResultCallback(dispatcher));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return this.ipcBinder;
    }
    
    @Override
    public void onCreate()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        AppLog.logDebug("KcBaseService", "onStart");
        super.onCreate();
        // Published after super.onCreate. From here on, pushes through ipcCallToRemoteCliencts
        // find this instance.
        currentService = this;
    }
    
    @Override
    public void onDestroy()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        AppLog.logDebug("KcBaseService", "onDestroy");
        super.onDestroy();
        // Cleared after super.onDestroy, so later pushes return 2. This instance's registry is not
        // emptied; it just becomes unreachable for pushes.
        currentService = null;
    }
    
    /**
     * Unlike the other lifecycle methods, it has no redirector check. It forwards its arguments to
     * b.י and returns whatever ServiceMonitor.onStartCommand makes of super's result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        b.י(this, intent, flags, startId);
        return ServiceMonitor.onStartCommand(super.onStartCommand(intent, flags, startId), this, intent, flags, startId);
    }
    
    /**
     * Returns super's result unchanged and leaves the registry alone, so callbacks registered by a
     * client remain after it unbinds.
     */
    @Override
    public boolean onUnbind(Intent intent)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39212, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, intent);
        }
        AppLog.logDebug("KcBaseService", "onUnbind");
        return super.onUnbind(intent);
    }
}
