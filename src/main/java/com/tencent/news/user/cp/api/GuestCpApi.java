/*
 * Contract to bind a GuestInfo and later clear it; no @Api.
 */
package com.tencent.news.user.cp.api;

import com.tencent.news.model.pojo.GuestInfo;

public interface GuestCpApi {
    void bindGuestInfo(GuestInfo guestInfo);

    void clearGuestInfo();
}
