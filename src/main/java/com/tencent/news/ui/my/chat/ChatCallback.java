/*
 * Reports a result with guest info, and asks for the first page or further pages.
 */
package com.tencent.news.ui.my.chat;

import com.tencent.news.model.pojo.GuestInfo;

public interface ChatCallback {
    void onResult(boolean successCode, String errMassage, GuestInfo guestInfo);
    void loadFirstPage();
    void loadMorePage();
}
