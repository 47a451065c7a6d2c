/*
 * Shows a user's avatar, nickname, VIP icon and VIP description, sized and colored from XML
 * attributes and filled from the current login state. Every constructor leads into init, which
 * inflates the layout into this RelativeLayout, reads sizes and colors into a HeadStyle, then
 * looks up the four child views and applies that style. The order matters: the children exist only
 * after inflation, and the style must be read before it is applied. setMasterUserData is called
 * separately to load the logged-in user's avatar, nickname and VIP details. Each method here first
 * asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and
 * skips its own body.
 */
package com.tencent.news.ui.medal.view.share;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ConfigUtil;
import com.tencent.news.DrawableResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.biz.user.UserViewIds;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 用户头部视图，包含头像、用户名以及VIP说明
 */
public class UserHeadView extends RelativeLayout {
    /**
     * Assigned in initView from the inflated layout; stays null if init or initView is redirected.
     */
    private AsyncImageBroderView mUserHeadIcon;
    private AsyncImageView mUserVipIcon;
    private TextView mUserName;
    private TextView mUserVipDesc;
    /**
     * Built once in initStyle and read by applySize and applyColor to size and color the children.
     */
    private HeadStyle mStyle;

    public UserHeadView(@NonNull Context context) {
        super(context);
        // When a redirector is returned, the superclass is still constructed but init is skipped,
        // so the children and mStyle stay unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context, null);
    }

    public UserHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context, attrs);
    }

    public UserHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs);
            return;
        }
        // Inflation must come before initView, because findViewById only searches the views that
        // inflation adds to this layout.
        inflate(getContext(), UserLayouts.userHeadLayout, this);
        initStyle(context, attrs);
        initView();
    }

    private void initStyle(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attrs);
            return;
        }
        // attrs is null when the one-argument constructor is used; obtainStyledAttributes then
        // yields no values, so every getter below falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ConfigUtil.userHeadViewAttrs);
        try {
            Resources resources = getContext().getResources();
            mStyle = new HeadStyle();
            // The default icon size uses getDimensionPixelOffset, which truncates, while the other
            // sizes use getDimensionPixelSize, which rounds; a 10.6px dimension gives 10 here but
            // 11 for the others.
            mStyle.iconSize = typedArray.getDimensionPixelSize(ConfigUtil.headIconSizeAttr, resources.getDimensionPixelOffset(DrawableResIds.headIconSize));
            // The day and night name colors share one theme color as fallback, so without XML
            // overrides both modes use the same color; the VIP description colors below follow the
            // same pattern.
            mStyle.nameColor = typedArray.getColor(ConfigUtil.nameColorAttr, SkinHelper.getThemeColor(AttrRes2.attrGroupSubName));
            mStyle.nameNightColor = typedArray.getColor(ConfigUtil.nameNightColorAttr, SkinHelper.getThemeColor(AttrRes2.attrGroupSubName));
            mStyle.nameSize = typedArray.getDimensionPixelSize(ConfigUtil.nameTextSizeAttr, resources.getDimensionPixelSize(DrawableResIds.nameTextSize));
            mStyle.vipIconSize = typedArray.getDimensionPixelSize(ConfigUtil.vipIconSizeAttr, resources.getDimensionPixelSize(DrawableResIds.vipIconSize));
            mStyle.vipDescSize = typedArray.getDimensionPixelSize(ConfigUtil.vipDescTextSizeAttr, resources.getDimensionPixelSize(DrawableResIds.vipDescTextSize));
            mStyle.vipDescColor = typedArray.getColor(ConfigUtil.vipDescColorAttr, SkinHelper.getThemeColor(AttrRes2.vipDescColor));
            mStyle.vipDescNightColor = typedArray.getColor(ConfigUtil.vipDescNightColorAttr, SkinHelper.getThemeColor(AttrRes2.vipDescColor));
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle();
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        mUserHeadIcon = findViewById(ResIds.userHeadIcon);
        mUserVipIcon = findViewById(UserViewIds.userVipIcon);
        mUserName = findViewById(ResIds.userNameText);
        mUserVipDesc = findViewById(UserViewIds.userVipDesc);
        applySize();
        applyColor();
    }

    private void applySize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Skips resizing when mStyle was never built; the sizes are raw pixel values.
        if (mStyle != null) {
            // The head icon and the VIP icon are each made square, with width equal to height.
            ViewUtils.setLayoutSize(mUserHeadIcon, mStyle.iconSize, mStyle.iconSize);
            ViewUtils.setLayoutSize(mUserVipIcon, mStyle.vipIconSize, mStyle.vipIconSize);
            ViewUtils.setTextSizePx(mUserName, mStyle.nameSize);
            ViewUtils.setTextSizePx(mUserVipDesc, mStyle.vipDescSize);
        }
    }

    private void applyColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Both the day and the night color are handed to SkinHelper for each text view.
        SkinHelper.setTextColors(mUserName, mStyle.getNameColor(), mStyle.getNameNightColor());
        SkinHelper.setTextColors(mUserVipDesc, mStyle.getVipDescColor(), mStyle.getVipDescNightColor());
    }

    public void setMasterUserData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4575, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The avatar URL and nickname come from the current login info, with
        // LayoutResIds.defaultUserHead passed alongside the URL as the fallback image.
        UserInfoManager.LoginInfo2 loginInfo = UserInfoManager.getCurrentUserInfo();
        mUserHeadIcon.setUrl(loginInfo.avatarUrl, ImageType.SMALL_IMAGE, LayoutResIds.defaultUserHead);
        mUserName.setText(loginInfo.nick);

        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        // Without guest info, the VIP icon and description keep whatever state the layout or
        // earlier calls gave them.
        if (guestInfo == null) {
            return;
        }
        // The VIP icon is set to GONE before its day and night image URLs are passed to
        // ListImageUtils.loadSmallImage.
        mUserVipIcon.setVisibility(View.GONE); // 隐藏vipIcon布局
        ListImageUtils.loadSmallImage(guestInfo.vip_icon, guestInfo.vip_icon_night, mUserVipIcon);
        ViewUtils.setTextOrGone(mUserVipDesc, guestInfo.getVipDesc());
    }

    /**
     * Plain holder of pixel sizes and color ints read from the view's attributes; each getter
     * returns its field unless redirected.
     */
    public static class HeadStyle {
        public int iconSize;
        public int vipIconSize;
        public int vipDescSize;

        public int nameSize;
        public int nameColor;
        public int nameNightColor;

        public int vipDescColor;
        public int vipDescNightColor;

        public HeadStyle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4574, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            ThemeSettingsHelper.getInstance();
        }

        public int getNameColor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4574, (short) 2);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 2, this);
            }
            return nameColor;
        }

        public int getNameNightColor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4574, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this);
            }
            return nameNightColor;
        }

        public int getVipDescColor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4574, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            return vipDescColor;
        }

        public int getVipDescNightColor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4574, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            return vipDescNightColor;
        }
    }
}
