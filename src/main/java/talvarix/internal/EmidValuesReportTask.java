/*
 * Reads an emid and a "values" array from the JSON params, joins the array into one
 * comma-separated string, and records it under the emid through the ActDataCache service before
 * answering 0. An emid that is not positive or an empty join is returned as an argument error.
 * Unlike the errCode report, both keys are required here, so a missing one throws and ends in the
 * "invoke" error. A registered patch redirector replaces the whole run.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses array of values from params and reports them to ActDataCache.
 */
public final class EmidValuesReportTask implements Runnable {

    public final JsApiBridge bridge;
    public final String params;
    public final String actionName;
    public final String sessionId;
    public final int callbackId;

    public EmidValuesReportTask(JsApiBridge parent, String params, String callbackAction, String session, int id) {
        this.bridge = parent;
        this.params = params;
        this.actionName = callbackAction;
        this.sessionId = session;
        this.callbackId = id;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38771, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parent, params, callbackAction, session, Integer.valueOf(id));
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38771, (short) 2);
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
            int emid = json.getInt("emid");
            JSONArray array = json.getJSONArray("values");
            String values = null;
            // Each element is read as text and joined with commas and no spaces, so ["a","b",3]
            // gives "a,b,3". An empty array leaves values null, which the check below rejects.
            for (int i = 0; i < array.length(); i++) {
                if (values == null) {
                    values = array.getString(i);
                } else {
                    values += "," + array.getString(i);
                }
            }
            if (emid > 0 && !TextUtils.isEmpty(values)) {
                ActDataCache adc = ServiceLocator2.get(ActDataCache.class);
                adc.recordString(emid, values);
                JsApiBridge.forwardCallback(bridge, sessionId, callbackId, 0);
            } else {
                JsApiBridge.forwardError(bridge, sessionId, callbackId, "check_arg:emid or values invalid");
            }
        } catch (Throwable e) {
            JsApiBridge.forwardError(bridge, sessionId, callbackId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }
}
