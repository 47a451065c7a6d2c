/*
 * Declares what a follow-guide component needs from its host: a logger, a toast service, a login
 * check, user-card fetching, mini-card loading and opening, and binding follow clicks to a
 * follow-status callback. Fetching, loading and binding return nothing and deliver their results
 * through the callback passed in.
 */
package com.tencent.ilive.userfollowguidecomponent_interface;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2;
import com.tencent.ilivesdk.usercardservice_interface.UserCardService;

public interface UserFollowGuideHost {
    void bindMiniCardService(FollowClickParams param, FollowStatusCallback listener);

    void fetchUserCard(String fansIdentity, UserCardService.UserCardCallback callback);

    LogInterface getLogger();

    ToastService getToastUtil();

    boolean isLogin();

    void loadMiniCard(MiniCardUidInfo uid, MiniCardFollowCallback2 callback);

    /**
     * Implementations must accept a null sourceTag.
     */
    void openMiniCard(Context context, MiniCardUidInfo uidInfo, @Nullable String sourceTag);
}
