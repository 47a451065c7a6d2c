/*
 * Reads an emid and an errCode from the JSON params and reports the pair through the ActDataCache
 * service, then answers 0 to the JS side. Null params and a missing or non-positive emid are sent
 * back as argument errors. Any other throw, such as malformed JSON, is returned as an "invoke"
 * error naming the action. A registered patch redirector replaces the whole run.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONObject;

/**
 * Parses errCode from params and reports it to ActDataCache.
 */
public final class EmidErrCodeReportTask implements Runnable {

    public final JsApiBridge bridge;
    public final String params;
    public final String actionName;
    public final String sessionId;
    public final int callbackId;

    public EmidErrCodeReportTask(JsApiBridge parent, String params, String callbackAction, String session, int id) {
        this.bridge = parent;
        this.params = params;
        this.actionName = callbackAction;
        this.sessionId = session;
        this.callbackId = id;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38772, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parent, params, callbackAction, session, Integer.valueOf(id));
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38772, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            if (params == null) {
                JsApiBridge.forwardError(bridge, sessionId, callbackId, "check_arg:params is null");
                return;
            }
            JSONObject json = new JSONObject(params);
            // optInt gives 0 when emid is missing or not numeric, so such input is caught by the
            // emid check below instead of throwing.
            int emid = json.optInt("emid");
            // errCode is optional; for example, {"emid":12} reports the pair (12, 0).
            int errCode = json.optInt("errCode", 0);

            if (emid <= 0) {
                JsApiBridge.forwardError(bridge, sessionId, callbackId, "check_arg:emid is invalid");
                return;
            }

            ActDataCache adc = ServiceLocator2.get(ActDataCache.class);
            adc.reportActionWithValue(emid, errCode);

            JsApiBridge.forwardCallback(bridge, sessionId, callbackId, 0);
        } catch (Throwable e) {
            JsApiBridge.forwardError(bridge, sessionId, callbackId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }
}
