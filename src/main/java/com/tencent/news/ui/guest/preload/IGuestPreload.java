/*
 * Declares a preload contract of two numbered methods. The GuestInfo argument of loadGuestInfo is
 * marked as depending on id 0, the id given to getGuestInfo. Its result comes back through the
 * parameter annotated as the callback.
 */
package com.tencent.news.ui.guest.preload;

import android.content.Intent;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoLoader;
import com.tencent.news.preloader.annotation.PreloadCallBack;
import com.tencent.news.preloader.annotation.PreloadInterface;
import com.tencent.news.preloader.annotation.PreloadMethod;
import com.tencent.news.preloader.annotation.PreloadParam;

@PreloadInterface
public interface IGuestPreload {
    @PreloadMethod(id = 0)
    GuestInfo getGuestInfo(Intent intent);

    @PreloadMethod(id = 1)
    void loadGuestInfo(@PreloadParam(dependent = 0) GuestInfo guestInfo,
                       @PreloadCallBack GuestInfoLoader.UserInfoCallback callback);
}
