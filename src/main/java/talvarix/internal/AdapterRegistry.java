/*
 * Holds one process-wide IAdapterCenter that forwards adapter lookups to a delegate installed
 * later through setRoachImpl. getInstance builds the shared object lazily with double-checked
 * locking, and getAdapterResult returns null until a delegate is set. Each method first asks the
 * redirect center for a redirector under its own index; if one exists, the whole call goes to it
 * and the body is skipped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.gourd.vine.IAdapterCenter;

/**
 * 底层适配层
 */
public class AdapterRegistry implements IAdapterCenter {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object.
     */
    public volatile static AdapterRegistry instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38708, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            instance = null;
        }
    }

    public AdapterRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38708, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        delegate = null;
    }

    public static AdapterRegistry getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38708, (short) 2);
        if (redirector != null) {
            return (AdapterRegistry) redirector.redirect((short) 2);
        }
        if (instance == null) {
            synchronized (AdapterRegistry.class) {
                // The second check, under the class lock, stops two racing threads from each
                // creating an instance.
                if (instance == null) {
                    instance = new AdapterRegistry();
                }
            }
        }
        return instance;
    }

    public IAdapterCenter delegate;

    @Override
    public Object getAdapterResult(int id, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38708, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, id, args);
        }
        // Read once into a local so a concurrent setRoachImpl cannot null it between the check and
        // the call.
        IAdapterCenter center = delegate;
        if (center != null) {
            return center.getAdapterResult(id, args);
        }
        return null;
    }

    @Override
    public void setRoachImpl(IAdapterCenter impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38708, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, impl);
            return;
        }
        this.delegate = impl;
    }
}
