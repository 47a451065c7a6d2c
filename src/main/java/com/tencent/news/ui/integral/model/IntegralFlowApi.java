/*
 * Fetches the user's point-task flow from the server and stores each task's daily completion count
 * locally. requestFlow sends a GET to readHostUrl + "go/getUserPointV2", parses the JSON body with
 * Gson into an IntegralFlow, and passes non-null data to a FlowCallback; when no redirector is
 * registered, errors and cancellations reach no callback. fetchAndUpdateTaskStates chains
 * requestFlow into updateTaskStates, which writes task_rate per task_type through TaskPrefs. Every
 * method and anonymous-class initializer first asks PatchRedirectCenter for a redirector, and
 * where one is returned, methods hand the call to it instead of running their own body.
 */
package com.tencent.news.ui.integral.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.ui.integral.task.TaskPrefs;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class IntegralFlowApi {
    /**
     * Receives the parsed flow; requestFlow calls it only from the success path and only with
     * non-null data.
     */
    public interface FlowCallback {
        void onFlowReceived(IntegralFlow flow);
    }

    /**
     * 更新存储的每日完成次数
     */
    public static void updateTaskStates(IntegralFlow flow) {
        // When a redirector is registered for this method, the whole call, including the flow
        // argument, goes to it and nothing is saved here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23606, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, flow);
            return;
        }
        // A non-zero ret, a missing data block or a missing task_stat list leaves every stored
        // count untouched.
        if (flow == null || flow.ret != 0 || flow.data == null || flow.data.task_stat == null) {
            return;
        }
        for (IntegralTaskState taskState : flow.data.task_stat) {
            // Null entries are skipped so that one bad element does not stop the rest of the list
            // from being saved.
            if (taskState == null) {
                continue;
            }
            // Keyed by task_type with task_rate as the value, so an entry with task_type 3 and
            // task_rate 2 stores 2 for type 3; the write is asynchronous, so it may not be visible
            // right after this loop returns.
            TaskPrefs.saveCompleteCountAsync(taskState.task_type, taskState.task_rate);
        }
    }

    /**
     * 获取并更新每日完成次数
     */
    public static void fetchAndUpdateTaskStates() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23606, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
            return;
        }
        requestFlow(new FlowCallback() {
            {
                // An instance initializer cannot return early, so the redirector is only notified
                // here and construction always completes.
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23604, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this);
                }
            }

            @Override
            public void onFlowReceived(IntegralFlow flow) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23604, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, flow);
                    return;
                }
                // Stored counts are refreshed only when the request succeeds with data; on error
                // or cancel nothing is written.
                updateTaskStates(flow);
            }
        });
    }

    /**
     * 获取积分任务列表
     */
    public static void requestFlow(final FlowCallback callback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23606, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, callback);
            return;
        }
        // With no callback nobody could receive the result, so no request is sent at all.
        if (callback == null) {
            return;
        }
        String url = UrlConstants.readHostUrl + "go/getUserPointV2";
        // responseOnMain(true) asks for the response callbacks on the main thread, so FlowCallback
        // implementations can touch the UI directly.
        new TNRequest.GetRequest<IntegralFlow>(url).responseOnMain(true)
                .response(new ResponseCallback<IntegralFlow>() {
                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23602, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, callback);
                        }
                    }

                    @Override
                    public void onSuccess(final TNRequest<IntegralFlow> tnRequest, final CommandResult<IntegralFlow> result) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23602, (short) 2);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 2, this, tnRequest, result);
                            return;
                        }
                        // A null result or null parsed data means the callback is never invoked,
                        // so callers get no signal for an empty response.
                        if ((result != null) && (result.getData() != null) && (callback != null)) {
                            callback.onFlowReceived(result.getData());
                        }
                    }

                    @Override
                    public void onError(TNRequest<IntegralFlow> tnRequest, CommandResult<IntegralFlow> result) {
                        // Without a redirector this method does nothing, so the caller's
                        // FlowCallback is not told about the failure.
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23602, (short) 3);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 3, this, tnRequest, result);
                        }
                    }

                    @Override
                    public void onCanceled(final TNRequest<IntegralFlow> tnRequest, final CommandResult<IntegralFlow> result) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23602, (short) 4);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 4, this, tnRequest, result);
                        }
                    }
                }).jsonParser(new StringParser() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23601, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String response) throws Exception {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23601, (short) 3);
                // Delegates to parseFlow; any exception from parsing propagates to the request
                // layer, which the throws clause allows.
                return (iPatchRedirector != null) ? iPatchRedirector.redirect((short) 3, this, response) : parseFlow(response);
            }

            public IntegralFlow parseFlow(String response) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23601, (short) 2);
                // Gson maps the JSON fields onto IntegralFlow by name; malformed JSON makes
                // fromJson throw rather than return null.
                return (iPatchRedirector != null) ? (IntegralFlow) iPatchRedirector.redirect((short) 2, this, response) : GsonProvider.getGsonInstance().fromJson(response, IntegralFlow.class);
            }
        }).build().start();
    }
}
