package com.tencent.ilivesdk.userinfoservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;

import java.util.List;

/**
 * 用户资料服务: 当前用户的资料, 以及按uid查询其它用户的资料
 */
public interface UserInfoService extends Component2 {
    void setHost(UserInfoHost host);

    /** The signed-in user's info, as set after sign-in; null before. */
    UserInfo getUserInfo();

    void setUserInfo(UserInfo userInfo);

    void queryUserInfo(long uid, UserInfoCallback callback);

    void batchQueryUserInfos(List<Long> uids, UserInfoListCallback callback);

    interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void onFail(boolean isTimeout, int errorCode, String errorMsg);
    }

    interface UserInfoListCallback {
        void onSuccess(List<UserInfo> userInfoList);

        void onFail(boolean isTimeout, int errorCode, String errorMsg);
    }
}
