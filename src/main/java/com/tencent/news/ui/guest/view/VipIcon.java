/*
 * Shows a user's VIP badge as an async-loaded image, and hides the view when the user has no
 * badge. setVip is the entry point. It sizes the view from its current layout params, then loads
 * the day and night icon URLs, aligned by the user's vip_place. When the remote privilege switch
 * is on and the caller asks for it, it also attaches a click listener that opens the privilege web
 * page. The static setVipIconClick gives any other view the same click behaviour, and both paths
 * route through gotoPrivilegePage.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

public class VipIcon extends AsyncImageView {
    private static final int DEFAULT_SIZE = DimenUtils.dpToPx(10);
    /**
     * Width-to-height factor used only for right-aligned icons, about 11/6.
     */
    private static final float RIGHT_ICON_ASPECT_RATIO = 1.8333334F;

    private Context mContext;

    public VipIcon(Context context) {
        this(context, null);
    }

    public VipIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
    }

    /**
     * Same as the two-argument form with jumping turned off, so no click listener is attached
     * here.
     */
    public void setVip(GuestInfo user) {
        setVip(user, false);
    }

    /**
     * @param enableJump 是否需要跳转特权页
     */
    public void setVip(GuestInfo user, boolean enableJump) {
        if (user != null && ListImageUtils.hasVipIcon(user)) {
            setVisibility(VISIBLE);
            adjustSize(user);
            //日间、夜间两个图标字段都要设置
            ListImageUtils.loadImageByAlign(user.getVip_icon(), user.getVip_icon_night(), this, user.vip_place);
            //设置特权的跳转链接
            //加字段特权开关
            final RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
            // The config object is captured now, but its URL is read only when the icon is
            // clicked. Without the switch or enableJump no listener is set, and whatever listener
            // the view already has is left unchanged.
            if (config.isPrivilegeSwitchOpen() && enableJump) {
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPrivilegePage(VipIcon.this.getContext(), config.getPrivilegeH5Url());
                    }
                });
            }
        } else {
            setVisibility(GONE);
        }
    }

    //右对齐的V图标宽高比11:6
    private void adjustSize(@NonNull GuestInfo user) {
        // The view must already have layout params, since they are read and written directly. A
        // non-positive height, such as 0 or the negative MATCH_PARENT and WRAP_CONTENT values,
        // falls back to DEFAULT_SIZE. Width equals height unless the icon is right-aligned; then a
        // 30 px height gives (int)(30 * 1.8333334) = 55 px width.
        int height = getLayoutParams().height;
        int width = getLayoutParams().width;
        if (height <= 0) {
            height = DEFAULT_SIZE;
        }
        int expectWidth = height;
        if (ListImageUtils.isRightAlign(user.vip_place)) {
            expectWidth = (int)(height * RIGHT_ICON_ASPECT_RATIO);
        }

        // The params are written only when the computed width or the fallback height differs from
        // what is already set.
        if (expectWidth != width || height != getLayoutParams().height) {
            getLayoutParams().height = height;
            getLayoutParams().width = expectWidth;
        }

    }

    /**
     * Returns silently on a null context or an empty URL. Otherwise it appends the night-mode
     * parameter to the URL and carries it in an Item under the detail key to the web detail route,
     * with the sharing and user-centre flags off.
     */
    private static void gotoPrivilegePage(Context context, String url) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = new Bundle();
        Item item = new Item();
        String privilegeUrl = ThemeSettingsHelper.getInstance().appendNightModeParam(url);
        // The appended result is checked again, so a blank result from appendNightModeParam opens
        // nothing.
        if (privilegeUrl != null && privilegeUrl.trim().length() > 0) {
            item.setUrl(privilegeUrl);
            bundle.putParcelable("com.tencent.news.detail", item);
            bundle.putBoolean("if_from_user_center", false);
            bundle.putBoolean("is_share_support", false);
            RouterFacade.requestFromString(context, "/newsdetail/web/item/detail").withBundle(bundle).start();
        }
    }

    /**
     * 设置V图标点击跳转特权页
     */
    public static void setVipIconClick(View vip_icon) {
        // The switch is read once, when this is called; if it is off, the view gets no listener
        // from here.
        final RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
        if (config.isPrivilegeSwitchOpen()) {
            vip_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoPrivilegePage(vip_icon.getContext(), config.getPrivilegeH5Url());
                }
            });
        }
    }
}
