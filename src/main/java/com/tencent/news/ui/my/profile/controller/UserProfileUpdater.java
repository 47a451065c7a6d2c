/*
 * Submits profile edits to the server as a POST of form fields to updateUrl. The outcome is handed
 * to an UpdateCallback. Connectivity is checked first: when offline, a toast is shown and no
 * request or UserProfileActionResult event is produced. The response body is parsed with Gson into
 * UserProfileUpdateResponse, and the callback runs on the main thread.
 */
package com.tencent.news.ui.my.profile.controller;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.ui.my.profile.model.UserProfile;
import com.tencent.news.ui.my.profile.model.UserProfileUpdateResponse;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 向服务端提交用户资料的修改
 */
public class UserProfileUpdater {
    /**
     * The endpoint is built from the write host constant plus the update path.
     */
    public static final String updateUrl = UrlConstants.writeHostUrl + "i/updateUserInfo";

    /**
     * @param updatedProfile 要提交的更新。里面包含了各项具体字段
     * @param accountKey 更新后的accountKey
     * @param isTop3Changed top3是否发生变化
     */
    public void update3(final UserProfile updatedProfile, final String accountKey, final boolean isTop3Changed) {
        // Logged before the connectivity check, so offline attempts are logged too.
        LogFacade.warnMessage("UserProfileUpdater", "update() isTop3Changed:" + isTop3Changed);
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
            return;
        }
        // updatedProfile must be non-null because its fields are read directly. Null strings are
        // sent as "". gender, age and scene are sent as decimal text, so an age of 0 is sent as
        // "0".
        new TNRequest.PostRequest<>(updateUrl)
                .addBodyParams("uid", StringUtil.nullToEmpty(updatedProfile.uid))
                .addBodyParams("nick", StringUtil.nullToEmpty(updatedProfile.nick))
                .addBodyParams("head", StringUtil.nullToEmpty(updatedProfile.head))
                .addBodyParams("desc", StringUtil.nullToEmpty(updatedProfile.desc))
                .addBodyParams("gender", String.valueOf(updatedProfile.gender))
                .addBodyParams("location", StringUtil.nullToEmpty(updatedProfile.location))
                .addBodyParams("country", StringUtil.nullToEmpty(updatedProfile.country))
                .addBodyParams("age", String.valueOf(updatedProfile.age))
                .addBodyParams("scene", String.valueOf(updatedProfile.scene))
                .responseOnMain(true).jsonParser(new StringParser() {
            // Converts the raw body into the response type that UpdateCallback.onSuccess reads ret
            // and errmsg from.
            @Override
            public UserProfileUpdateResponse parse(String s) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(s, UserProfileUpdateResponse.class);
            }
        }).response(new UpdateCallback(this, updatedProfile, accountKey, isTop3Changed)).build().start();
    }
}
