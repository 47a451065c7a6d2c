/*
 * Declares the user card query: a uid goes in, and the result comes back asynchronously through
 * the nested callback, either a card or a code and message.
 */
package com.tencent.ilivesdk.usercardservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.usercard.UserCardResp;

public interface UserCardService extends Component2 {

    /**
     * 获取 suid 对应的用户名片信息
     */
    void queryUserCardInfo(String suid, UserCardCallback callback);


    /**
     * 用户卡片信息返回回调
     */
    interface UserCardCallback {
        /**
         * The card can be null when a successful reply has no data object.
         */
        void onSuccess(UserCardResp.UserCard userCard);

        void onFail(int errCode, String errorMsg);
    }
}
