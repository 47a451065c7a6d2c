/*
 * Declares two preload steps for the CP page: one derives a GuestInfo from an Intent, the other
 * loads CP info for that guest through a GuestCpApi callback.
 */
package com.tencent.news.ui.cp.preload;

import android.content.Intent;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.preloader.annotation.PreloadCallBack;
import com.tencent.news.preloader.annotation.PreloadInterface;
import com.tencent.news.preloader.annotation.PreloadMethod;
import com.tencent.news.preloader.annotation.PreloadParam;
import com.tencent.news.user.cp.api.GuestCpApi;

/**
 * CP预加载
 */
@PreloadInterface
public interface ICpPreload {
    /**
     * dependent = 0 refers to the id given to getGuestInfo; changing either number without the
     * other breaks that link.
     */
    @PreloadMethod(id = 1)
    void loadCPInfo(@PreloadParam(dependent = 0) GuestInfo guestInfo, @PreloadCallBack GuestCpApi guestCpApi);

    @PreloadMethod(id = 0)
    GuestInfo getGuestInfo(Intent intent);
}
