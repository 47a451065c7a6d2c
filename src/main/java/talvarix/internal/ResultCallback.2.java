package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ResultCallback extends BaseCommandHandler {

    public ResultCallback(TaskDispatcher manager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38858, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager);
        }
    }

    @Override
    public final void onResult(int commandId, long from_id, long batch_id, DataPack dataPack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38858, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(commandId), Long.valueOf(from_id), Long.valueOf(batch_id), dataPack);
            return;
        }
        // A failed result is neither reported nor rethrown.
        try {
            TaskDispatcher.handleResult(commandId, from_id, batch_id, dataPack);
        } catch (Throwable th) {
            AppLog.flush();
        }
    }

    @Override
    public final void onFailure(int commandId, long from_id, long batch_id, DataPack dataPack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38858, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(commandId), Long.valueOf(from_id), Long.valueOf(batch_id), dataPack);
        }
    }
}
