/*
 * Callback contract that GuestPresenter implements to start loading a guest's info.
 */
package com.tencent.news.ui.guest;

import com.tencent.news.model.pojo.GuestInfo;

public interface GuestInfoCallback {
    void loadGuestInfo2(GuestInfo guestInfo);
}
