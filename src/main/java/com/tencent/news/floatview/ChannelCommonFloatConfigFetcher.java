/*
 * Keeps the channel float pop-up config in a shared static field, filled from a server request and
 * from a copy stored in preferences. requestPopList is the entry point: when online and the remote
 * switch is on, it may start a background load of the stored copy and then fetches the list from
 * the server. A reply with ret 0 replaces the field, is written back to preferences and resumes
 * ChannelCommonFloatManager. Writes to the field go through setResponse, which holds the class
 * lock that the background load also takes, and readers use getCachedResponse or getPopList.
 */
package com.tencent.news.floatview;

import androidx.annotation.Nullable;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

public class ChannelCommonFloatConfigFetcher {
    /**
     * Volatile so readers on any thread see the latest reply without taking the class lock; null
     * until a load or request succeeds.
     */
    public static volatile ChannelCommonFloatConfigResponse response;
    /**
     * Raw body of the last server reply given to the parser, kept so onError can log it.
     */
    public static String lastResponseJson = "";

    public static ChannelCommonFloatConfigResponse getResponse() {
        // Reads and parses preferences on every call instead of returning the cached field;
        // getCachedResponse gives the in-memory value.
        return loadResponseFromPrefs();
    }

    /**
     * Synchronized on the class so it cannot interleave with the check-then-set in fetchConfig.
     */
    public static synchronized ChannelCommonFloatConfigResponse setResponse(ChannelCommonFloatConfigResponse value) {
        response = value;
        return value;
    }

    public static String getLastResponseJson() {
        return lastResponseJson;
    }

    public static String setLastResponseJson(String value) {
        lastResponseJson = value;
        return value;
    }

    // Loads the cached config from preferences in the background
    public static void fetchConfig() {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("ChannelCommonFloatConfigFetcher") {
            @Override
            public void run() {
                ChannelCommonFloatConfigResponse response = ChannelCommonFloatConfigFetcher.getResponse();
                // The null check and the set share the class lock with setResponse, so the check
                // and the set act as one step against a concurrent network reply.
                synchronized (ChannelCommonFloatConfigFetcher.class) {
                    if (response != null && ChannelCommonFloatConfigFetcher.getCachedResponse() == null) {
                        ChannelCommonFloatConfigFetcher.setResponse(response);
                    }
                }
            }
        });
    }

    public static ChannelCommonFloatConfigResponse loadResponseFromPrefs() {
        ChannelCommonFloatConfigResponse response2 = null;
        try {
            // Same key that saveResponseToPrefs writes.
            String json = PrefsHelper.getConfigString("channel_common_float_view_config");
            if (!StringUtil.isEmpty(json)) {
                // An empty or absent string yields null without parsing, and a parse failure is
                // logged and also yields null.
                response2 = GsonProvider.getGsonInstance().fromJson(json, ChannelCommonFloatConfigResponse.class);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        return response2;
    }

    @Nullable
    public static List<ChannelCommonFloatConfig> getPopList() {
        // Null when nothing is cached yet; otherwise the cached list, which may itself be null.
        return getCachedResponse() != null ? getCachedResponse().poplist : null;
    }

    @Nullable
    public static ChannelCommonFloatConfigResponse getCachedResponse() {
        return response;
    }

    // Only the pop list is persisted
    public static void saveResponseToPrefs(final ChannelCommonFloatConfigResponse response2) {
        // Serializing and writing run on a background task, and a null response is dropped there
        // without writing anything.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask() {
            @Override
            public void run() {
                if (response2 != null) {
                    try {
                        // Every other field keeps its default, so a response read back by
                        // loadResponseFromPrefs carries only its pop list.
                        ChannelCommonFloatConfigResponse copyResponse = new ChannelCommonFloatConfigResponse();
                        copyResponse.poplist = response2.poplist;
                        PrefsHelper.saveString("channel_common_float_view_config", GsonProvider.getGsonInstance().toJson(copyResponse));
                    } catch (Exception e) {
                        SLog.logException(e);
                    }
                }
            }
        });
    }

    public static void requestPopList() {
        // Offline or with the switch off, nothing is loaded or requested and the cached response
        // stays as it is.
        if (!NetStatusHelper.isConnected()) {
            return;
        }
        if (!RDConfig.getSwitch("enable_channel_common_float_pop_list")) {
            return;
        }
        // Starts the preferences load without waiting for it. If that load finishes after
        // onSuccess, the stored one is ignored and the newer network result is kept.
        if (response == null) {
            fetchConfig();
        }
        new TNRequest.GetRequest(UrlConstants.readHostUrl + "getPopupList").responseOnMain(true).jsonParser(new StringParser() {
            @Override
            public Object parse(String json) throws Exception {
                return parseConfig(json);
            }

            public ChannelCommonFloatConfigResponse parseConfig(String json) throws Exception {
                // Stored before Gson parses, so the raw body is kept even when parsing throws.
                ChannelCommonFloatConfigFetcher.setLastResponseJson(json);
                return GsonProvider.getGsonInstance().fromJson(json, ChannelCommonFloatConfigResponse.class);
            }
        }).response(new ResponseCallback<ChannelCommonFloatConfigResponse>() {
            @Override
            public void onCanceled(TNRequest<ChannelCommonFloatConfigResponse> request, CommandResult<ChannelCommonFloatConfigResponse> commandResult) {
            }

            @Override
            public void onSuccess(TNRequest<ChannelCommonFloatConfigResponse> request, CommandResult<ChannelCommonFloatConfigResponse> commandResult) {
                ChannelCommonFloatConfigResponse response2 = commandResult.getData();
                // Only ret 0 is accepted; a reply with ret 1, for example, leaves the cached and
                // stored config untouched and logs nothing.
                if (response2.ret == 0) {
                    ChannelCommonFloatConfigFetcher.setResponse(response2);
                    ChannelCommonFloatConfigFetcher.saveResponseToPrefs(response2);
                    // Called after setResponse, so the new list is already in the cached field
                    // when the manager resumes.
                    ChannelCommonFloatManager.getInstance().onResume();
                    LogFacade.warnMessage("ChannelCommonFloatConfigFetcher", "get data success, size:" + CollectionUtils.countOf(response2.poplist));
                    if (response2.bubble_list != null && !response2.bubble_list.isEmpty()) {
                        // Only the first bubble entry is logged.
                        ChannelCommonFloatManager.logInfo("bubble response: " + response2.bubble_list.get(0));
                    }
                    ChannelCommonFloatManager.logDebug("[Fetcher.getDataSuccess] size:" + CollectionUtils.countOf(response2.poplist));
                }
            }

            @Override
            public void onError(TNRequest<ChannelCommonFloatConfigResponse> request, CommandResult<ChannelCommonFloatConfigResponse> commandResult) {
                LogFacade.warnMessage("ChannelCommonFloatConfigFetcher", "get data error" + ChannelCommonFloatConfigFetcher.getLastResponseJson());
                ChannelCommonFloatManager.logDebug("[Fetcher.getDataError]");
            }
        }).build().start();
    }
}
