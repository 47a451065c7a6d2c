package com.tencent.ilive.supervisionmenucomponent_interface;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.SupervisionMenuUser;

/**
 * What the supervision menu takes from the room: the user it acts on, the image loader for his
 * head and the logger.
 */
public interface SupervisionMenuContext {
    void fetchUserInfo(long uid, UserInfoCallback userInfoCallback);

    ImageLoader getImageLoader();

    LogInterface getLogger();

    interface UserInfoCallback {
        void onSuccess(SupervisionMenuUser user);

        void onFailure(boolean isTimeout, int errorCode, String errorMsg);
    }
}
