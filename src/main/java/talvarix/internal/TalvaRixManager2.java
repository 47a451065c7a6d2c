/*
 * Holds up to two network sessions, a main one and a proxy one, each built at most once by
 * startSession and handed out by the getters. getOrCreateSession returns the requested session,
 * starting it first if it is still null. All methods are static and synchronized on the class, so
 * the nested call from getOrCreateSession into startSession runs under the same lock. Each method
 * defers to a PatchRedirectCenter redirector under class id 38910 when one is registered.
 */
package talvarix.internal;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TalvaRixManager2 {
    public static KcSession mainSession;
    public static KcSession proxySession;
    /**
     * Set only after a session of that kind is built and stored; startSession returns early while
     * they are true.
     */
    public static boolean proxyStarted;
    public static boolean mainStarted;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38910, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            proxyStarted = false;
            mainStarted = false;
        }
    }

    public static synchronized KcSession getMainSession() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38910, (short) 4);
        if (redirector != null) {
            return (KcSession) redirector.redirect((short) 4);
        }
        return mainSession;
    }

    public static synchronized KcSession getProxySession() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38910, (short) 3);
        if (redirector != null) {
            return (KcSession) redirector.redirect((short) 3);
        }
        return proxySession;
    }

    /**
     * Prefers the main session and falls back to the proxy one, which may also be null.
     */
    public static synchronized KcSession getActiveSession() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38910, (short) 2);
        if (redirector != null) {
            return (KcSession) redirector.redirect((short) 2);
        }
        if (mainSession != null)
            return mainSession;
        return proxySession;
    }

    public static synchronized KcSession getOrCreateSession(
            LaunchConfig config, boolean isMain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38910, (short) 1);
        if (redirector != null) {
            return (KcSession) redirector.redirect((short) 1, config, isMain);
        }
        KcSession session;
        if (isMain) {
            session = getMainSession();
        } else {
            session = getProxySession();
        }
        if (session == null) {
            startSession(config, isMain);
            if (isMain) {
                session = getMainSession();
            } else {
                session = getProxySession();
            }
        }
        return session;
    }

    public static synchronized void startSession(LaunchConfig lc,
            boolean bmain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38910, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, lc, bmain);
            return;
        }
        // Calling again for a kind already started does nothing, even with a different config.
        if ((bmain && mainStarted) || (!bmain && proxyStarted)) {
            return;
        }
        // ConnectionHub.appContext must already be set. The session name is the package name plus
        // "_TalvaRix", for example com.example.app_TalvaRix, and the instance name is Main or
        // Proxy.
        Context context = ConnectionHub.appContext;
        boolean proxy = !bmain;
        String sessionName = context.getPackageName() + "_TalvaRix";
        String role = (bmain) ? "Main" : "Proxy";

        ServerAddressProvider serverAddressProvider = new ServerAddressProvider();

        LocalStore hostResolver = new LocalStore(sessionName,
                serverAddressProvider);
        ComponentFactory2 componentFactory = new ComponentFactory2();
        CipherAdapter cipherAdapter = new CipherAdapter();

        ConnectionBuilder.Settings settings = ConnectionBuilder.forContext(context);
        settings.debug = AppLog.isDebug();
        settings.serverEngineType = 0;
        settings.sessionPrefix = sessionName;
        settings.instanceName = role;
        settings.localStore = hostResolver;
        settings.factory = componentFactory;
        // Only the main session asks to start its connection, and only the proxy one goes through
        // the process proxy.
        settings.mainConnection = bmain;
        settings.startConnection = bmain;
        settings.useProcessProxy = proxy;
        settings.launchConfig = lc;
        settings.algorithm = cipherAdapter;
        settings.supportReuse = false;
        settings.maxRetries = 1;
        // If build throws, the exception leaves this method before any flag is set, so a later
        // call tries again.
        final ConnectionHub connection = settings.build();

        SharkEngine engine = connection.engine;
        // Message code 1 is queued on the dispatcher's send handler for both kinds of session.
        // Only a main session whose built engine config also has mainConnection set connects right
        // away.
        engine.requestDispatcher.sendHandler.sendEmptyMessage(1);
        if (bmain && engine.config.mainConnection) {
            engine.requestDispatcher.connect();
        }
        if (bmain) {
            mainSession = connection;
            mainStarted = true;
            try {
                // The engine flush is handed to the TaskExecutor, and if scheduling it throws,
                // AppLog.flush() runs instead.
                ServiceLocator2.get(TaskExecutor.class).execute(
                        new Runnable() {
                            {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38909, (short) 1);
                                if (redirector != null) {
                                    redirector.redirect((short) 1, this, connection);
                                }
                            }

                            @Override
                            public void run() {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38909, (short) 2);
                                if (redirector != null) {
                                    redirector.redirect((short) 2, this);
                                    return;
                                }
                                connection.engine.flush();
                            }
                        });
            } catch (Throwable tr) {
                AppLog.flush();
            }
        } else {
            // A proxy session is stored without any connect or flush step.
            proxySession = connection;
            proxyStarted = true;
        }
    }
}
