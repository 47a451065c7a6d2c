/*
 * Opens a guest home page for the "guest_page" route. apply builds a GuestInfo from the "uin",
 * "uid" and "suid" extras and hands it to buildIntent, which starts the activity itself and
 * returns the launched intent. That intent, or null when nothing was started, goes to
 * callback.onSuccess either way. Advert guests go to the ad web activity when one is registered,
 * all others to GuestActivity.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.chain.ChainCallback;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.mine.activity.UserPageInfo;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.ui.activity.AdActivityRouter;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.utils.text.StringUtil;

@LandingPage(candidateType = 3,
        path = "guest_page")
public class GuestPageResolver extends AbsPluginResolver {

    @Override
    public void apply(@NonNull Context context, int requestCode,
                      @NonNull Intent intent, @NonNull ChainCallback callback) {
        String extId = intent.getStringExtra("uid");
        String extId_ = intent.getStringExtra("uin");
        String cpId = intent.getStringExtra("suid");
        Intent buildIntent = buildIntent(context, new GuestInfo(extId_, extId, cpId));
        callback.onSuccess(buildIntent);
    }

    /**
     * 生成访客主页的跳转Intent并启动页面
     *
     * @param context   上下文
     * @param guestInfo 目标Guest数据对象
     * @return 已启动的Intent，无需跳转时返回null
     */
    public final Intent buildIntent(@NonNull Context context, GuestInfo guestInfo) {
        // No page opens for a missing context or guest, an empty uin, or a guest for which isCPID
        // is true.
        if (context == null || guestInfo == null || StringUtil.isEmpty(guestInfo.getUin())) {
            return null;
        }
        if (guestInfo.isCPID()) {
            return null;
        }

        // When the current screen is itself a user page showing the same uin, opening it again is
        // skipped.
        if (context instanceof UserPageInfo) {
            String uin = ((UserPageInfo) context).getUin();
            if (!TextUtils.isEmpty(uin) && uin.equals(guestInfo.getUin())) {
                return null;
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.tencent.news.detail", MediaModelConverter.updateItemFromGuestInfo(guestInfo));
        // Empty channel and tab extras go along with the item built from the guest info.
        bundle.putString("com.tencent_news_detail_chlid", "");
        bundle.putString("selected_tab", "");

        // Null when no AdActivityRouter service is available, in which case advert guests also
        // fall back to GuestActivity.
        Class webActivityClass = Services.getMayNull(AdActivityRouter.class,
                AdActivityRouter::getWebActivityClass);

        if (guestInfo.isAdvert && webActivityClass != null) {
            intent.setClass(context, webActivityClass);
        } else {
            intent.setClass(context, GuestActivity.class);
        }

        intent.putExtras(bundle);
        context.startActivity(intent);
        return intent;
    }
}
