/*
 * Paints the channel navigation bar background using two stacked ImageViews that init inflates.
 * setBg asks getNavBgByChannelId for a NavBgStyle holding a skin key and day and night drawables.
 * That style is one of three things: a fixed drawable for special or embedded-skin channels, a
 * placeholder or caller style when no tab skin applies, or a tint color or day/night bitmaps from
 * the active skin package. The new drawable goes on the back child, which is then raised to the
 * front. When the skin key differs from the last one and a remote switch is on, the front child
 * fades in from transparent. mPackageName remembers the last key between calls.
 */
package com.tencent.news.barskin.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.barskin.BarSkinBitmapCache;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.BarSkinPicHelper;
import com.tencent.news.barskin.ChannelEmbeddedSkinManager;
import com.tencent.news.barskin.model.BarSkinResPath;
import com.tencent.news.news.list.api.ChannelTabSkinApi;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.WeakDrawableGetter;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ResourceIds;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 頻道導航條背景圖片
 *
 * 兩個子 ImageView 疊放，見 {@link #getHideImageView()} 與 {@link #getShowingImageView()}
 */
public class SkinNavBgView extends FrameLayout {
    public static final int SHOW_ANIMATION_DURATION = 400;
    private static final String TAG = "SkinNavBgView";

    private View mImageView1;
    private View mImageView2;
    private String mPackageName = "";
    @ChannelTabId
    private String mTabId = "normal_channels";
    private SkinHelper.DrawableProvider navBgDrawableGetter;

    public SkinNavBgView(@NonNull Context context) {
        super(context);
        init();
    }

    public SkinNavBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkinNavBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ColorDrawable getDefaultColorNight() {
        return new ColorDrawable(SkinHelper.getColorFromId(AttrRes2.attrGroup13));
    }

    private ColorDrawable getDefaultColorDay() {
        return new ColorDrawable(SkinHelper.getThemeColorInt(AttrRes2.attrGroup13));
    }

    private String getTabId() {
        return mTabId;
    }

    @Nullable
    private ImmersiveHelper.ImmersiveHost getImmersive() {
        if (getContext() instanceof ImmersiveHelper.ImmersiveHost) {
            return (ImmersiveHelper.ImmersiveHost) getContext();
        } else {
            AppEnv.getLogger().e(TAG, "setBarBackgroundKeepPadding() return false!");
            return null;
        }
    }

    /**
     * Before layout the view reports zero size, so this falls back to the usable screen width and
     * the height from the layout params. If there are no layout params, the zero or negative
     * measured size is returned unchanged.
     */
    private Pair<Integer, Integer> getSize() {
        int width = getWidth();
        int height = getHeight();
        if (height <= 0 || width <= 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                width = ScreenUtils.getUsableWidth();
                height = layoutParams.height;
            }
        }
        return new Pair<>(width, height);
    }

    private ChannelTabSkinApi getBarSkinService() {
        return Services.call(ChannelTabSkinApi.class);
    }

    private void buildImageNavBg(String packageName, NavBgStyle navBgStyle) {
        String pathDay = getBarSkinService().getTabSkinImage(packageName, "top_nav_bg");
        String pathNight = getBarSkinService().getTabSkinImage(packageName, "top_nav_bg_night");
        // The resource version goes into the cache key, so an updated skin package does not reuse
        // bitmaps from its previous version.
        long resVersion = BarSkinResPath.getResVersion(packageName);
        Bitmap srcBmpDay = BarSkinBitmapCache.getInstance().loadBitmap(pathDay, resVersion,
                (ignored) -> BarSkinPicHelper.loadBitmap(pathDay));
        Bitmap srcBmpNight = BarSkinBitmapCache.getInstance().loadBitmap(pathNight, resVersion,
                (ignored) -> BarSkinPicHelper.loadBitmap(pathNight));
        Pair<Integer, Integer> size = getSize();
        int w = size.first;
        int h = size.second;
        // A day or night image that cannot be loaded falls back to the theme color for that mode,
        // so one missing file does not blank the other mode.
        if (srcBmpDay == null) {
            navBgStyle.dayDrawable = getDefaultColorDay();
        } else {
            navBgStyle.dayDrawable = getBarSkinService().createSkinDrawable(
                    BarSkinManager.getValidConfig(), getContext(), w, h, getImmersive(), srcBmpDay, getTabId());
        }
        if (srcBmpNight == null) {
            navBgStyle.nightDrawable = getDefaultColorNight();
        } else {
            navBgStyle.nightDrawable = getBarSkinService().createSkinDrawable(
                    BarSkinManager.getValidConfig(), getContext(), w, h, getImmersive(), srcBmpNight, getTabId());
        }
    }

    /**
     * Child order is all that separates the two views: index 0 is the one behind and index 1 is
     * the one in front. bringToFront in setBg swaps these roles on every call.
     */
    private ImageView getHideImageView() {
        return (ImageView) getChildAt(0);
    }

    private ImageView getShowingImageView() {
        return (ImageView) getChildAt(1);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.submenuTabLayout, this, true);
        mImageView1 = findViewById(ResIds.navBgImage1);
        mImageView2 = findViewById(ResIds.navBgImage2);
    }

    public void setTabId(String tabId) {
        mTabId = tabId;
    }

    public void setBg(String channel) {
        setBg(channel, null);
    }

    public void setBg(String channel, @Nullable NavBgStyle navStyle) {
        if (channel == null) {
            return;
        }
        NavBgStyle tmp = getNavBgByChannelId(channel, navStyle);
        // A null style hides both layers and clears mPackageName. The next non-null style then
        // always compares as a new key.
        if (tmp == null) {
            mPackageName = null;
            ViewUtils.setVisibleOrGone(mImageView1, false);
            ViewUtils.setVisibleOrGone(mImageView2, false);
            return;
        }

        ImageView hideImageView = getHideImageView();
        ImageView showingImageView = getShowingImageView();
        // The provider stores only the channel and the caller style, not resolved drawables. Each
        // day or night request calls getNavBgByChannelId again and reflects the skin state at that
        // moment.
        navBgDrawableGetter = new NavBgDrawableGetter(channel, navStyle);
        SkinHelper.setImageViewDrawable(hideImageView, new WeakDrawableGetter(navBgDrawableGetter));
        ViewUtils.setVisibleOrGone(hideImageView, true);
        ViewUtils.setVisibleOrGone(showingImageView, false);
        // With two children, raising the back view moves it to index 1. getShowingImageView inside
        // startAnimation therefore returns the view that was just bound.
        hideImageView.bringToFront();
        // The animation runs only when the remote string "enable_skin_nav_bg_anim" is exactly "1"
        // and the key changed. For example, going from key "news_recommend" to skin "spring"
        // animates, while calling setBg again with "spring" does not.
        if (!tmp.skinKey.equals(mPackageName)
                && "1".equals(RemoteValueConfig.getRemoteString("enable_skin_nav_bg_anim", "0"))) {
            startAnimation();
        }
        mPackageName = tmp.skinKey;
    }

    /**
     * Fades the front child's alpha from 0 to 1 over 400 ms. Other callers must make sure the
     * front child already holds the new drawable.
     */
    public void startAnimation() {
        ImageView showingImageView = getShowingImageView();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(SHOW_ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mProgress = (Float) animation.getAnimatedValue();
                ViewUtils.setAlphaValue(showingImageView, mProgress);
            }
        });
        valueAnimator.start();
    }

    /**
     * The day and night getters fall back to the default theme colors when no style resolves for
     * the channel.
     */
    public class NavBgDrawableGetter implements SkinHelper.DrawableProvider {
        public NavBgStyle navBg;
        public String channelId;

        public NavBgDrawableGetter(String channelId, NavBgStyle navBg) {
            this.channelId = channelId;
            this.navBg = navBg;
        }

        @Override
        public Drawable getDayDrawable() {
            NavBgStyle style = getNavBgByChannelId(channelId, navBg);
            return style == null ? getDefaultColorDay() : style.dayDrawable;
        }

        @Override
        public Drawable getNightDrawable() {
            NavBgStyle style = getNavBgByChannelId(channelId, navBg);
            return style == null ? getDefaultColorNight() : style.nightDrawable;
        }

    }

    /**
     * skinKey identifies the visual source, either a channel id or a skin package name. setBg
     * compares it with the previous key to decide whether to animate.
     */
    public static class NavBgStyle {
        @NonNull
        public String skinKey = "";
        public Drawable dayDrawable;
        public Drawable nightDrawable;
    }

    @Nullable
    private NavBgStyle getNavBgByChannelId(String channelId, @Nullable NavBgStyle navStyle) {
        NavBgStyle tmp = null;
        // Special-show channels and channels allowed an embedded skin take precedence over any tab
        // skin. They always use the same drawable for day and night and are keyed by channel id.
        if (ChannelDataHelper.isSpecialShowChannelInMap(channelId)
                || ChannelEmbeddedSkinManager.isEmbeddedSkinAllowed(mTabId, channelId)) {
            tmp = new NavBgStyle();
            tmp.dayDrawable = tmp.nightDrawable = SkinHelper.getDrawableRes(AttrRes2.attrGroup4Sub16);
            tmp.skinKey = channelId;
        } else {
            // 皮肤
            if (navStyle == null) {
                // With no caller style, a placeholder for the current tab is used. It is keyed by
                // channel id, so switching channels counts as a key change.
                navStyle = new NavBgStyle();
                navStyle.dayDrawable = navStyle.nightDrawable = BarSkinDrawables.createPlaceholderDrawable(mTabId);
                navStyle.skinKey = channelId;
            }
            // When the tab skin is hidden or no skin name is set, the caller style or placeholder
            // is returned as is.
            if (!getBarSkinService().isTabSkinVisible()) {
                return navStyle;
            }
            String skinId = getBarSkinService().getSkinName();
            if (StringUtil.isEmpty(skinId)) {
                return navStyle;
            }
            tmp = new NavBgStyle();
            tmp.skinKey = skinId;
            // A configured "nav_bg_tint_color" takes precedence over the skin images. Each mode
            // falls back to the theme color when its own value is missing.
            if (BarSkinColorHelper.isSkinColorSet("nav_bg_tint_color")) {
                int dayColor = BarSkinColorHelper.getNormalColor("nav_bg_tint_color", SkinHelper.getThemeColorInt(AttrRes2.attrGroup13));
                int nightColor = BarSkinColorHelper.getNightColor("nav_bg_tint_color", SkinHelper.getColorFromId(AttrRes2.attrGroup13));
                tmp.dayDrawable = new ColorDrawable(dayColor);
                tmp.nightDrawable = new ColorDrawable(nightColor);
            } else {
                buildImageNavBg(skinId, tmp);
            }
        }
        return tmp;
    }
}
