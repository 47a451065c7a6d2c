/*
 * Keeps a shared list of open sockets and a lazily created ThreadExecutor2 obtained from a
 * DownloadSource. setFactory must run before the first getInstance, since getInstance calls
 * factory.getRequest() and factory starts out null. All state is static; addSocket, removeSocket
 * and the creation step in getInstance all lock on the SocketRegistry class. Each method defers to
 * a PatchRedirectCenter redirector under class id 39029 when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SocketRegistry {
    public static List<Socket> sockets;

    public static DownloadSource factory;
    /**
     * Volatile, so the unlocked first null check in getInstance sees a fully built executor once
     * another thread has set it.
     */
    public static volatile ThreadExecutor2 instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39029, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            sockets = new ArrayList<Socket>();
            factory = null;
            instance = null;
        }
    }

    public SocketRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39029, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static ThreadExecutor2 getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39029, (short) 5);
        if (redirector != null) {
            return (ThreadExecutor2) redirector.redirect((short) 5);
        }
        // The executor is created once, and later setFactory calls do not replace an instance
        // already built.
        if (null == instance) {
            synchronized (SocketRegistry.class) {
                if (null == instance) {
                    instance = factory.getRequest();
                }
            }
        }
        return instance;
    }

    public static synchronized void addSocket(Socket s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39029, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, s);
            return;
        }
        // Null sockets are ignored, and a socket already in the list is not added twice.
        if (s != null && (!sockets.contains(s))) {
            sockets.add(s);
        }
    }

    public static synchronized void removeSocket(Socket s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39029, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, s);
            return;
        }
        if (s != null && sockets.contains(s)) {
            sockets.remove(s);
        }
    }

    public static void setFactory(DownloadSource f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39029, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, f);
            return;
        }
        factory = f;
    }
}
