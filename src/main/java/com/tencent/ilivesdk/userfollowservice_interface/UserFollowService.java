/*
 * Declares the follow-status component. One query answers a click's follow parameters through a
 * FollowStatusCallback, another answers a mini card's uid info through a MiniCardFollowCallback2,
 * and a follow callback can be registered.
 */
package com.tencent.ilivesdk.userfollowservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2;

public interface UserFollowService extends Component2 {
    void queryFollowStatus(FollowClickParams followClickParams, final FollowStatusCallback callback);

    void queryMiniCardFollowStatus(MiniCardUidInfo miniCardUidInfo, final MiniCardFollowCallback2 callback);

    /** 关注状态变化的回调 */
    void setFollowCallback(UserFollowCallback callback);
}
