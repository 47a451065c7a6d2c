/*
 * Declares the routed entry point that opens a medal view for a given guest and page type.
 */
package com.tencent.news.ui.medal;

import android.content.Context;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface MedalJumpApi {
    void open(Context context, GuestInfo guestInfo, String pageType);
}
