/*
 * Registered during base initialization, before the LooperProvider and ServiceBridge services. A
 * redirector under id 38875, when PatchRedirectCenter returns one, handles both construction and
 * create, so the TaskQueue is then not built.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Factory registered under TaskExecutor; each create builds a new TaskQueue instance.
 */
public final class TaskRunnerFactory extends ServiceFactory {

    public TaskRunnerFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38875, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38875, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new TaskQueue();
    }
}
