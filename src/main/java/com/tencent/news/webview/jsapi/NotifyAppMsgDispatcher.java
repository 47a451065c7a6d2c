/*
 * Handles a message object sent by a web page. It reads a string field named content, parses that
 * string as JSON, and takes the growth dialog entry from it. When that entry is non-empty, it is
 * passed to the dialog presenter obtained through Services.callMayNull, which shows it using the
 * activity given to the constructor. Missing keys and parse failures are logged and yield an empty
 * string, so nothing is shown.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.usergrowth.api.interfaces.H5DialogPresenter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;

import org.json.JSONObject;

/**
 * [web页面消息分发器]
 */
public class NotifyAppMsgDispatcher {

    private static final String TAG = "NotifyAppMsgDispatcher";
    private static final String GROWTH_WEBVIEW_APP_MSG = "growth_webview_app_msg";
    public static final String SIGN_SUCCESS = "sign_success";
    public static final String SHOW_NEW_USER_VIDEO_TASK = "show_new_user_video_task";


    private Context mContext;

    public NotifyAppMsgDispatcher(Activity activity) {
        // When redirected, the constructor returns before storing the activity, so mContext is
        // left null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21061, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
            return;
        }
        this.mContext = activity;
    }

    /**
     * 根据key从argsJson的content中解析出对应的值
     *
     * @param argsJson Web页面传递过来的json数据
     * @param key      待解析的key
     * @return {@link String}
     */
    private String getValue(JSONObject argsJson, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21061, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, argsJson, key);
        }
        try {
            // content is itself a JSON string, so it is parsed a second time; for example content
            // {"k":"v"} with key k yields v.
            String content = argsJson.getString("content");
            JSONObject contentJson = new JSONObject(content);
            if (contentJson.has(key)) {
                return contentJson.getString(key);
            } else {
                LogFacade.warnMessage(TAG, "no such key, key=" + key);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        // Reached on a missing key or any exception, including absent or non-JSON content.
        // dispatchMsg treats the empty string as nothing to show.
        return "";
    }

    public void dispatchMsg(JSONObject argsJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21061, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, argsJson);
            return;
        }
        if (argsJson == null) {
            return;
        }
        // Only the growth dialog key is read; any other keys inside content are ignored here.
        String dialogMsg = getValue(argsJson, GROWTH_WEBVIEW_APP_MSG);
        if (!StringUtil.isEmpty(dialogMsg)) {
            // The lambda captures dialogMsg and mContext, so the dialog uses the context stored at
            // construction.
            Services.callMayNull(H5DialogPresenter.class, h5DialogPresenter -> {
                IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21061, (short) 4);
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect((short) 4, this, dialogMsg, h5DialogPresenter);
                    return;
                }
                h5DialogPresenter.presentDialog(dialogMsg, mContext);
            });
        }
    }
}
