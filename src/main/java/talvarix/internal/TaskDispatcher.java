/*
 * Handles the replies to two config commands. Each reply's payload is decoded into a list of
 * names. For command 6276 the names go to KcConfigManager, and for 6280 they go to the
 * ActDataCache service. Each outcome is reported to the SimEventListener service with 1 for
 * success or 2 for failure. The nested ResultCallback is the handler entry point and catches any
 * exception from handling, and the class keeps one lazily created shared instance.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public class TaskDispatcher {
    public static volatile TaskDispatcher instance = null;

    /**
     * Uses double-checked locking. The volatile field lets the second check, made under the class
     * lock, see an instance created by another thread, so only one instance is created.
     */
    public static TaskDispatcher getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38859, (short) 3);
        if (redirector != null) {
            return (TaskDispatcher) redirector.redirect((short) 3);
        }
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    public static void handleResult(int commandId, long fromId, long batchId, DataPack dataPack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38859, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(commandId), Long.valueOf(fromId), Long.valueOf(batchId), dataPack});
            return;
        }
        // The payload is decoded before the command id is checked, so other command ids are still
        // decoded and then return without any report.
        StringList stMsg = ProtoCodec.decode(dataPack.payload, new StringList());
        switch (commandId) {
            case 6276:
                // When this check fails, checkResult has already reported error 2, so this path
                // reports a second time with 2.
                if (checkResult(fromId, batchId, dataPack, stMsg)) {
                    KcConfigManager.getInstance();
                    KcConfigManager.loadConfigList(stMsg.names);
                    reportResult(fromId, batchId, dataPack, 1);
                    return;
                }
                reportResult(fromId, batchId, dataPack, 2);
                return;
            case 6280:
                if (checkResult(fromId, batchId, dataPack, stMsg)) {
                    ServiceLocator2.get(ActDataCache.class).updateConfig(stMsg.names);
                    reportResult(fromId, batchId, dataPack, 1);
                    return;
                }
                reportResult(fromId, batchId, dataPack, 2);
                return;
            default:
                return;
        }
    }

    /**
     * A reply passes only if it decoded to a non-null list with at least one name. A null or empty
     * list is reported with 3 and error 2, and the method returns false.
     */
    public static boolean checkResult(long fromId, long batchId, DataPack dataPack, StringList stMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38859, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, new Object[]{Long.valueOf(fromId), Long.valueOf(batchId), dataPack, stMsg});
        }
        if (stMsg != null) {
            ArrayList<String> names = stMsg.names;
            if (names != null && names.size() > 0) {
                return true;
            }
        }
        ServiceLocator2.get(SimEventListener.class).onReport(fromId, batchId, dataPack.resultCode, dataPack.count, 3, 2);
        return false;
    }

    /**
     * Forwards the two ids, the pack's result code and count, the fixed value 3 and the given
     * error code to the listener.
     */
    public static void reportResult(long fromId, long batchId, DataPack dataPack, int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38859, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Long.valueOf(fromId), Long.valueOf(batchId), dataPack, Integer.valueOf(errorCode)});
            return;
        }
        ServiceLocator2.get(SimEventListener.class).onReport(fromId, batchId, dataPack.resultCode, dataPack.count, 3, errorCode);
    }

    public TaskDispatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38859, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    public static final class ResultCallback extends BaseCommandHandler {

        /**
         * The manager argument is only passed to the redirector; the handler keeps no reference to
         * it.
         */
        public ResultCallback(TaskDispatcher manager) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38858, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, manager);
            }
        }

        @Override
        public final void handle(int commandId, long from_id, long batch_id, DataPack dataPack) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38858, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, Integer.valueOf(commandId), Long.valueOf(from_id), Long.valueOf(batch_id), dataPack);
                return;
            }
            // Any Throwable from decoding or handling is caught and only triggers a log flush. A
            // bad reply therefore never reaches the caller, but it may be left unreported.
            try {
                TaskDispatcher.handleResult(commandId, from_id, batch_id, dataPack);
            } catch (Throwable th) {
                AppLog.flush();
            }
        }

        @Override
        public final void handleOther(int commandId, long from_id, long batch_id, DataPack dataPack) {
            // Without a redirector this method does nothing, so replies routed here are dropped.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38858, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, Integer.valueOf(commandId), Long.valueOf(from_id), Long.valueOf(batch_id), dataPack);
            }
        }
    }
}
