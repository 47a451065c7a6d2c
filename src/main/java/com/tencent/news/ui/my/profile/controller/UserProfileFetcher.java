/*
 * Fetches the user's profile from the check-info endpoint in two modes. fetch3 is the explicit
 * fetch: it normalizes the profile and publishes a UserProfileRefreshEvent carrying it. It then
 * caches the profile and publishes a UserProfileClearEvent on the background pool, and it
 * publishes a refresh event with null on every failure. fetchSilently calls the same endpoint with
 * a from=silently query and hands the reply to SilentFetchCallback, which uses this fetcher to
 * normalize. applyProfile and normalizeProfile clean country and location in place, so any later
 * reader of the same object sees the cleaned values.
 */
package com.tencent.news.ui.my.profile.controller;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.my.profile.event.UserProfileClearEvent;
import com.tencent.news.ui.my.profile.event.UserProfileRefreshEvent;
import com.tencent.news.ui.my.profile.model.UserProfile;
import com.tencent.news.ui.my.profile.model.UserProfileFetchResponse;
import com.tencent.news.ui.my.profile.model.UserProfileFetchResponseSilently;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * <p><b>获取用户资料</b></p>
 */
public class UserProfileFetcher {

    /** 请求地址 */
    public static final String PROFILE_URL = UrlConstants.writeHostUrl + "i/getUserCheckInfo";

    /** 主动拉取资料 */
    public void fetch3() {
        TNRequest<UserProfileFetchResponse> request = new TNRequest.PostRequest<UserProfileFetchResponse>(PROFILE_URL)
                .responseOnMain(true)
                .jsonParser(new StringParser() {
                    @Override
                    public Object parse(final String data) throws Exception {
                        return parseResponse(data);
                    }

                    public UserProfileFetchResponse parseResponse(final String data)
                            throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(data, UserProfileFetchResponse.class);
                    }
                }).response(new FetchCallback<UserProfileFetchResponse>() {
                    @Override
                    public void onSuccess(TNRequest<UserProfileFetchResponse> request, CommandResult<UserProfileFetchResponse> result) {
                        // Refresh listeners get null on each failure path, including a missing
                        // result.
                        if (result == null) {
                            RxBus.getDefault().publish(new UserProfileRefreshEvent(null));
                            return;
                        }

                        final UserProfileFetchResponse response = result.getData() == null ? null : result.getData();
                        // Only ret is checked here, so response.data may be null; normalizeProfile
                        // accepts that, and the refresh event then carries null.
                        boolean isOk = response != null && response.ret == 0;
                        if (isOk) {
                            // Normalized before publishing, so both the listeners and the cache
                            // see the cleaned values.
                            applyProfile(UserProfileFetcher.this, response.data);

                            RxBus.getDefault().publish(new UserProfileRefreshEvent(response.data));
                            // Caching runs off the main thread, and the clear event follows the
                            // save inside the same task, so it is published only after saveProfile
                            // returns.
                            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask() {
                                @Override
                                public void run() {
                                    UserProfileCache.saveProfile(response.data);
                                    RxBus.getDefault().publish(new UserProfileClearEvent());
                                }
                            });
                        } else if (response != null) {
                            final String msg = String.format("(@debug)ret:%s/msg:%s", String.valueOf(response.ret),
                                    StringUtil.nullToEmpty(response.errmsg));
                            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                                ToastHelper2.getInstance().showIfEnabled(msg);
                            }
                            LogFacade.warnMessage("UserProfileFetcher", "fetch()onSuccess:" + msg);
                        }
                        if (!isOk) {
                            RxBus.getDefault().publish(new UserProfileRefreshEvent(null));
                            LogFacade.warnMessage("UserProfileFetcher", "fetch()onSuccess: ret != 0");
                        }
                    }

                    @Override
                    public void onError(TNRequest<UserProfileFetchResponse> request, CommandResult<UserProfileFetchResponse> result) {
                        RxBus.getDefault().publish(new UserProfileRefreshEvent(null));
                        // Without a result, only the null event is sent and nothing is logged.
                        if (result != null)
                            LogFacade.warnMessage("UserProfileFetcher", "fetch()onError," + StringUtil.nullToEmpty(result.getMessage()));
                    }

                    @Override
                    public void onCanceled(TNRequest<UserProfileFetchResponse> request, CommandResult<UserProfileFetchResponse> result) {
                    }
                }).build();
        request.start();
    }

    /** 静默拉取资料 */
    public void fetchSilently() {
        // Uses the same endpoint as fetch3, tagged with the from=silently query.
        final String url = PROFILE_URL + "?from=silently";
        TNRequest<UserProfileFetchResponseSilently> request = new TNRequest.PostRequest<UserProfileFetchResponseSilently>(url)
                .responseOnMain(true)
                .jsonParser(new StringParser() {
                    @Override
                    public Object parse(final String data) throws Exception {
                        return parseResponse(data);
                    }

                    public UserProfileFetchResponseSilently parseResponse(final String data)
                            throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(data, UserProfileFetchResponseSilently.class);
                    }
                }).response(new SilentFetchCallback(this)).build();
        request.start();
    }

    /** 应用profile */
    public static void applyProfile(UserProfileFetcher fetcher, UserProfile profile) {
        // fetcher must be non-null; the profile itself may be null.
        fetcher.normalizeProfile(profile);
    }

    /** 让数据更健壮 */
    public final void normalizeProfile(UserProfile data) {
        // A null profile is left alone. Example: the country " 中国:广东 " becomes "中国:广东" after
        // trimming, then "广东" after the prefix is removed.
        if (data != null) {
            // This check runs before trimming, so it clears only the exact word null in any case,
            // with no surrounding spaces.
            if ("null".equalsIgnoreCase(data.country)) data.country = "";
            if ("null".equalsIgnoreCase(data.location)) data.location = "";

            // After this line neither field is null and both are trimmed, so the checks below work
            // on plain text.
            data.country = StringUtil.nullToEmpty(data.country).trim();
            data.location = StringUtil.nullToEmpty(data.location).trim();

            if (!StringUtil.isBlank(data.country)) {
                // A value made of only two colons is cleared to empty.
                if ("::".equalsIgnoreCase(data.country)) data.country = "";
                // replace removes every occurrence of the prefix, not just the leading one.
                if (data.country.trim().startsWith("中国:")) data.country = data.country.replace("中国:", "");
            }
            if (!StringUtil.isBlank(data.location)) {
                if ("::".equalsIgnoreCase(data.location)) data.location = "";
                if (data.location.trim().startsWith("中国:")) data.location = data.location.replace("中国:", "");
            }
        }
    }
}
