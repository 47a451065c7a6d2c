/*
 * Sends user events for H5 dialogs to the event report endpoint and hands parsed server replies
 * back to callers. Each public method builds a map of string fields and calls reportUserEvent.
 * That method posts the event name, the current time in milliseconds and the map as JSON, parses
 * the reply into UserEventReportData and delivers it on the main thread. reportWebViewClick and
 * reportArticleCard first ask H5DialogManager's config whether the event needs reporting.
 * Callbacks run only for non-null, valid replies.
 */
package com.tencent.news.ui.newuser.h5dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.ui.controller.AdClickInterceptor;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.newuser.h5dialog.data.UserEventReportData;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * H5 弹窗看点上报
 */
public class H5DialogReporter {
    /**
     * 上报webview click
     */
    public static void reportWebViewClick(String h5Extend, Action1<UserEventReportData> action) {
        H5DialogConfig config = H5DialogManager.getInstance().getConfig();
        // With no config or the event switched off, no request is sent and the callback is never
        // called, so onWebViewClick does no refresh either.
        if (config == null
                || !config.needReport("webview_click")) {
            return;
        }

        Map<String, String> ext = new HashMap<>();
        ext.put("h5_extend", h5Extend);
        reportUserEvent("webview_click", ext, action);
    }

    /**
     * 上报文章push
     */
    public static void reportArticlePush(@NonNull String articleId, @NonNull String channelId, Action1<UserEventReportData> action) {
        // No config check here; reportArticleCard does that check before calling this.
        Map<String, String> ext = new HashMap<>();
        ext.put("article_id", articleId);
        ext.put("channel_id", channelId);
        reportUserEvent("article_push", ext, action);
    }

    public static void reportArticleCard(@NonNull final Context context, @NonNull final Item item, @NonNull final String channelId, Map<String, String> ext, String jumpUrl) {
        H5DialogConfig config = H5DialogManager.getInstance().getConfig();
        if (config == null
                || !config.needReport("article_push")) {
            return;
        }

        // Checked only after the config check, despite the non-null annotations.
        if (context == null || item == null) {
            return;
        }

        // The item id is sent as article_id.
        H5DialogReporter.reportArticlePush(item.getId(), channelId, new Action1<UserEventReportData>() {

            @Override
            public void call(UserEventReportData data) {
                handleArticlePushResult(data);
            }

            private void handleArticlePushResult(UserEventReportData userEventData) {
                AdClickInterceptor interceptor = Services.get(AdClickInterceptor.class);
                // An interceptor that claims the item stops handling before the response is
                // checked.
                if (interceptor != null && interceptor.shouldIntercept(context, item)) {
                    return;
                }

                // Ignored when the reply is invalid or not a card, or when the activity was
                // destroyed while the request was in flight.
                if (userEventData == null
                        || !userEventData.isValid()
                        || !userEventData.isCard()
                        || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                    return;
                }

                if (context instanceof Activity) {
                    ActivityMonitor.getCurrentActivity();
                }
            }
        });
    }

    /**
     * 上报后台运营活动弹窗的反馈
     */
    public static void reportActivityFeedback(String activityId) {
        // An empty id sends nothing.
        if (StringUtil.isEmpty(activityId)) {
            return;
        }

        Map<String, String> ext = new HashMap<>();
        ext.put("activity_id", activityId);
        // With a null action, a successful reply only reaches the final log.
        reportUserEvent("activity_feedback", ext, null);
    }

    public static void reportUserEvent(final String event, Map<String, String> ext, final Action1<UserEventReportData> action) {
        new TNRequest.PostRequest<UserEventReportData>(UrlConstants.apiHttpsUrl + "event/v1/user/event/report")
                .addBodyParams("event", event)
                .addBodyParams("ts", String.valueOf(System.currentTimeMillis()))
                .addBodyParams("extend", GsonProvider.getGsonInstance().toJson(ext))
                .responseOnMain(true)
                .jsonParser(new StringParser() {

                    @Override
                    public Object parse(String strResult) throws Exception {
                        return parseUserEventReport(strResult);
                    }

                    private UserEventReportData parseUserEventReport(String strResult) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(strResult, UserEventReportData.class);
                    }
                })
                .response(new ResponseCallback<UserEventReportData>() {

                    @Override
                    public void onCanceled(TNRequest<UserEventReportData> request, CommandResult<UserEventReportData> result) {
                    }

                    @Override
                    public void onError(TNRequest<UserEventReportData> request, CommandResult<UserEventReportData> result) {
                        if (result != null) {
                            logError(result.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(TNRequest<UserEventReportData> request, CommandResult<UserEventReportData> result) {
                        // A null result or empty data stops here, and the action is never called.
                        if (result == null || result.getData() == null) {
                            logError("Server response nothing");
                            return;
                        }

                        UserEventReportData data = result.getData();
                        // Invalid data is also kept from the action.
                        if (!data.isValid()) {
                            logError("Invalid server response");
                            return;
                        }

                        if (data.getCommercialCardInfo() != null) {
                            // Card info is tagged with the event that produced it, taken from the
                            // request's own "event" param, for example "article_push".
                            String eventType = request.getConfig().getBodyParams("event");
                            data.getCommercialCardInfo().setFeedbackEvent(eventType);
                        }

                        // The action receives only data that passed both checks above.
                        if (action != null) {
                            action.call(data);
                            return;
                        }

                        logInfo("Nothing gonna happened with this report of user action.");
                    }
                })
                .build()
                .start();
    }

    public static void logInfo(String msg) {
    }

    public static void logError(String msg) {
    }

}
