/*
 * Uploads crash reports saved in the "sp_init_app" preferences to the server, with at most five
 * successful uploads a day. uploadPendingReports runs on a background pool and loads the list
 * stored under "reportString" through getSavedReports and loadSavedReports. It passes a non-empty
 * list through dispatchReports to sendReports, which turns the list into JSON, wraps it with
 * buildReportRequest, and sends it either blocking or with a callback. Only a successful reply
 * clears the stored string and raises the daily count. Every method first asks PatchRedirectCenter
 * for a redirector under its own id and, if one is returned, hands the call to it and skips its
 * own body.
 */
package com.tencent.news.startup;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.command.NewsCommandCallback;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.performance.PerfEventReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CrashReporter {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        }
    }

    public CrashReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Returns at once; loading and sending happen later on a background task named "report-crash".
     */
    public static void uploadPendingReports() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("report-crash") {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15026, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, (Object) this, "report-crash");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15026, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this);
                        return;
                    }
                    // Locking on the class keeps two report-crash tasks from reading and sending
                    // the saved list at the same moment. The lock is released when sendReports
                    // returns, which on the callback path is before the server answers.
                    synchronized (CrashReporter.class) {
                        try {
                            List<CrashReportLog> reportLogs = CrashReporter.getSavedReports();
                            if (!reportLogs.isEmpty()) {
                                // false selects the callback path in sendReports instead of a
                                // blocking execute.
                                CrashReporter.dispatchReports(reportLogs, false);
                            }
                        } catch (Throwable th) {
                            // Upload failures are ignored; reports stay saved for the next attempt.
                        }
                    }
                }
            });
        }
    }

    /**
     * Without a redirector this is exactly loadSavedReports, so the result is a list and never
     * null.
     */
    public static List<CrashReportLog> getSavedReports() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 6);
        return redirector != null ? (List) redirector.redirect((short) 6) : loadSavedReports();
    }

    public static void dispatchReports(List<CrashReportLog> reportLogs, boolean isSync) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, reportLogs, Boolean.valueOf(isSync));
        } else {
            sendReports(reportLogs, isSync);
        }
    }

    public static List<CrashReportLog> loadSavedReports() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3);
        }
        List<CrashReportLog> reports = null;
        // A missing key yields an empty string for the decoder; any decode exception is logged and
        // treated like no saved data.
        String reportStr = AppUtil.getSharedPreferences("sp_init_app", 4).getString("reportString", "");
        try {
            reports = (List) FileUtil2.decodeObject(reportStr);
        } catch (Exception e) {
            SLog.logException(e);
        }
        // Null and empty both become a new ArrayList, so callers only need isEmpty.
        if (reports == null || reports.isEmpty()) {
            return new ArrayList();
        }
        return reports;
    }

    /**
     * Nothing is sent for an empty list or in debug mode, and a null list throws on the isEmpty
     * call.
     */
    public static void sendReports(final List<CrashReportLog> reports, boolean isSync) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, reports, Boolean.valueOf(isSync));
        } else if (!reports.isEmpty() && !AppUtil.isDebugMode()) {
            SharedPreferences initPreferences = AppUtil.getSharedPreferences("sp_init_app", 4);
            final SharedPreferences.Editor editor = initPreferences.edit();
            // reportTimes counts successful uploads on the day number stored under "yesterday"; a
            // missing key reads as 0 for both.
            int reportTimes = initPreferences.getInt("reportTimes", 0);
            long yesterday = initPreferences.getLong("yesterday", 0);
            // Whole days since the Unix epoch in UTC, 86400000 ms each: 172800000 ms gives day 2,
            // so the count resets at UTC midnight, not local midnight.
            long today = System.currentTimeMillis() / 86400000;
            int times = reportTimes;
            // The upload counter restarts on a new day.
            if (today > yesterday) {
                // Only staged on the editor; it reaches storage through a commit that follows a
                // successful upload. Example: stored day 100 with reportTimes 5 sends again on day
                // 101 with times 0, but on day 100 it stops because 5 is not below 5.
                editor.putLong("yesterday", today);
                times = 0;
            }
            // At most five uploads per day.
            if (times < 5) {
                PerfEventReporter.reportCrashRepair(reports);
                // The list becomes an array first so Gson writes a JSON array of report objects,
                // which travels as the "data" field.
                CacheHttpRequest request = buildReportRequest(GsonProvider.getGsonInstance().toJson(reports.toArray()));
                if (isSync) {
                    // Blocking path: the request is built and executed on the calling thread. Only
                    // HTTP STATUS_OK clears "reportString" and stores times + 1; any other code
                    // leaves storage as it was, so the reports remain for a later call.
                    if (request.convertToResponse(request.buildRequest(null).execute()).getHttpCode() == HttpCode.STATUS_OK) {
                        editor.putString("reportString", "");
                        editor.putInt("reportTimes", times + 1);
                        editor.commit();
                    }
                } else {
                    // Computed before sending and captured by the anonymous callback, which can
                    // only use final locals.
                    final int nextCount = times + 1;
                    NetworkCommandHelper.executeCommand(request, new NewsCommandCallback() {
                        {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15025, (short) 1);
                            if (redirector != null) {
                                redirector.redirect((short) 1, this, editor, Integer.valueOf(nextCount));
                            }
                        }

                        @Override
                        public void onHttpRecvOK(CacheHttpRequest req, Object data) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15025, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this, req, data);
                            } else if ((data instanceof TNBaseModel) && ((TNBaseModel) data).getRet() == 0) {
                                editor.putString("reportString", "");
                                editor.putInt("reportTimes", nextCount);
                                editor.commit();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a multipart POST to writeHostUrl + "reportLog" with op=crashreport in the query and
     * the JSON string in the "data" body parameter, with retries switched off through
     * setRetry(false).
     */
    public static CacheHttpRequest buildReportRequest(String reportData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15027, (short) 5);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 5, (Object) reportData);
        }
        MultipartUploadCommand cmd = new MultipartUploadCommand();
        cmd.setAllowLongBack(true);
        cmd.setImageRequest(true);
        cmd.setMethod("POST");
        cmd.setUrl(UrlConstants.writeHostUrl + "reportLog");
        cmd.addUrlParam("op", "crashreport");
        cmd.setBody(HttpTagDispatch.HttpTag.POST_CRASH_REPORT);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("data", reportData);
        cmd.setBodyParams(paramsMap);
        cmd.setRetry(false);
        return cmd;
    }
}
