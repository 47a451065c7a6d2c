/*
 * Forwards callback results to remote clients. onResult passes its type, its code and both Bundles
 * unchanged to KcBaseService.ipcCallToRemoteCliencts and returns that call's int.
 * IpcServiceFactory creates one adapter per create call and hands it to the FactoryRegistry it
 * builds.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.KcBaseService;

public final class IpcCallAdapter implements ResultCallback4 {

    public IpcCallAdapter(IpcServiceFactory ipcServiceFactory) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38869, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, ipcServiceFactory);
        }
    }

    @Override
    public final int onResult(int type, int code, Bundle input, Bundle output) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38869, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, this, Integer.valueOf(type), Integer.valueOf(code), input, output)).intValue();
        }
        return KcBaseService.ipcCallToRemoteCliencts(type, code, input, output);
    }
}
