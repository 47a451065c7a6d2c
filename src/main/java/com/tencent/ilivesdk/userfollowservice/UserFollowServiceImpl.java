/*
 * Answers follow-status queries locally, without sending any request. queryFollowStatus echoes the
 * caller's selected flag back as a FollowStatus and stores it in followed.
 * queryMiniCardFollowStatus later reports that stored flag. Because the two calls share this
 * field, a mini card query made before any queryFollowStatus reports false.
 */
package com.tencent.ilivesdk.userfollowservice;

import android.content.Context;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2;
import com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus;
import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowCallback;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService;

public class UserFollowServiceImpl implements UserFollowService{
    /**
     * The last status echoed by queryFollowStatus. It starts as false and is read by
     * queryMiniCardFollowStatus.
     */
    public boolean followed;

    public UserFollowServiceImpl() {
    }

    @Override
    public void setFollowCallback(UserFollowCallback callback) {

    }

    @Override
    public void queryFollowStatus(FollowClickParams followClickParams, FollowStatusCallback callback) {
        FollowStatus followStatus = new FollowStatus();
        // 不发请求，直接返回传入的关注状态并记录下来
        followStatus.uid = 0l;
        followStatus.nick = "";
        followStatus.followed = followClickParams.selected;
        followed = followStatus.followed;
        // The callback runs synchronously on the caller's thread, before this method returns.
        callback.onFollowResult(followStatus);
    }

    @Override
    public void onCreate(final Context outContext) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void queryMiniCardFollowStatus(MiniCardUidInfo miniCardUidInfo, MiniCardFollowCallback2 callback) {
        MiniCardFollowResult result = new MiniCardFollowResult();
        // Result code 0 is always reported, whatever miniCardUidInfo contains.
        result.resultCode = 0;
        result.followed = followed;
        callback.onResult(result);
    }
}
