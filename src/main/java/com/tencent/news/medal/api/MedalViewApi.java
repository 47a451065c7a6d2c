/*
 * Declares the medal view contract: show a detail dialog for a GuestInfo, create a medal view,
 * then bind a GuestInfo into a view that createMedalView returned.
 */
package com.tencent.news.medal.api;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.annotation.Api;

/**
 * api：弹出勋章详情dialog，创建勋章view，绑定勋章信息
 */
@Api
public interface MedalViewApi {

    /**
     * 弹出勋章详情dialog
     */
    void showMedalDialog(final Context context, final GuestInfo guestInfo);

    View createMedalView(Context context);

    /**
     * @param medalContainer createMedalView创建的view
     * @param guestInfo 用户的guestInfo
     */
    void bindMedal(View medalContainer, GuestInfo guestInfo);
}
