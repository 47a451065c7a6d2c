/*
 * Builds a shared title bar on top of AbsTitleBar. It holds a title text, a back text, a share
 * button, a bottom line and a strip, mReferenceClickBack, that offers a way back to the referring
 * app and takes the place of the centre content while it is shown. Every method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and the
 * method's own body is skipped. showReferenceBackBarNormal records the scheme source, styles the
 * strip, shows it for 30 seconds through a delayed runnable and installs its click handler. init()
 * applies skin colours and re-styles the strip from the recorded source, and onDetachedFromWindow
 * cancels any pending hide.
 */
package com.tencent.news.ui.view.titlebar.abs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.basebiz.BaseBizResIdsB;
import com.tencent.news.basebiz.BaseBizResIdsC;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.titlebar.TitleBarUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BaseTitleBar extends AbsTitleBar {
    /**
     * The referral strip. While it is visible, mCenterContentLayout is gone; hideBackAppBtn and
     * the delayed runnable swap the two back.
     */
    public View mReferenceClickBack;
    /**
     * Found lazily inside mReferenceClickBack by initReferenceTextView, so it stays null until one
     * of the reference methods has run.
     */
    public TextView mReferenceTextV;
    /**
     * Holds a colour resource or theme attribute id that is passed to SkinHelper.setTextColorRes,
     * not an ARGB value; init() resets it to sub_text_color.
     */
    public int mTitleTextColor;
    /**
     * Posted on mReferenceClickBack by showBackAppBtn and removed in onDetachedFromWindow; it is
     * created in the three-argument constructor.
     */
    public Runnable mHideBackAppBtnRunnable;
    public TextView mBackTextV;
    public ImageView mBottomLine;
    public TextView mShareBtn;
    /**
     * The scheme source accepted by showReferenceBackBarNormal, kept so that init() can style the
     * strip again later.
     */
    private String mSchemeFrom;
    @Nullable
    public TextView mTitleText;

    /**
     * Chains through the two-argument constructor to the three-argument one, so the main
     * constructor body runs before this redirector check.
     */
    public BaseTitleBar(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * All constructors end here. When a redirector is returned, the method stops early and the
     * hide runnable is not created.
     */
    public BaseTitleBar(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Hides the back-to-app button once its display time is over
        this.mHideBackAppBtnRunnable = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24664, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseTitleBar.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24664, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                BaseTitleBar.this.hideBackAppBtn();
                BaseTitleBar.this.notifyReferenceChanged(false);
            }
        };
    }

    /**
     * Caches the reference TextView from inside the strip. Without a strip it leaves
     * mReferenceTextV as it was, and callers then null-check it.
     */
    private void initReferenceTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        View view = this.mReferenceClickBack;
        if (view == null) {
            return;
        }
        this.mReferenceTextV = (TextView) view.findViewById(ResIds.reference_text);
    }

    /**
     * Styles the reference text for the given source: the text comes from
     * TitleBarUtils.getSchemeTitle, day and night text colours are set, a left icon is chosen from
     * the night-mode flag and the source, and the normal background image is applied. It does
     * nothing if the text view was not found or str is empty.
     */
    private void setReferBackBarViewNormal(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, str);
            return;
        }
        initReferenceTextView();
        Color.parseColor("#FF5C5C5C");
        int image_quick_refer_bg_normal = BaseBizResIdsC.image_quick_refer_bg_normal;
        TextView textView = this.mReferenceTextV;
        if (textView == null || TextUtils.isEmpty(str)) {
            return;
        }
        this.mReferenceTextV.setText(TitleBarUtils.getSchemeTitle(str));
        SkinHelper.setTextColors(this.mReferenceTextV, Color.parseColor("#FF5C5C5C"), Color.parseColor("#FF85888F"));
        SkinHelper.setTextLeftDrawable(this.mReferenceTextV, TitleBarUtils.getSourceResId(ThemeSettingsHelper.getInstance().isNightMode(), str));
        SkinHelper.setViewBackgroundRes(this.mReferenceTextV, image_quick_refer_bg_normal);
    }

    /**
     * Installs the strip's click handler. On click it finishes the host activity and moves its
     * task to the back, so whatever was showing before this task comes to the front. mContext must
     * be an Activity, or the casts throw when the strip is clicked.
     */
    private void setReferClickListener(String str, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, str, item);
            return;
        }
        initReferenceTextView();
        View view = this.mReferenceClickBack;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24663, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseTitleBar.this);
                    }
                }

                @Override
                public void onClick(View view2) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24663, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, view2);
                        return;
                    }
                    // The EventCollector calls surround the real action so the click is reported
                    // before and after it runs; the share listeners below use the same wrapping.
                    EventCollector.getInstance().onViewClickedBefore(view2);
                    // Leave this page and send the task back so the referring app shows again
                    ((Activity) BaseTitleBar.this.mContext).finish();
                    // If moving the task to the back throws, ActivityMonitor.finishAll() is used
                    // instead.
                    try {
                        ((Activity) BaseTitleBar.this.mContext).moveTaskToBack(true);
                    } catch (Exception unused) {
                        ActivityMonitor.finishAll();
                    }
                    EventCollector.getInstance().onViewClicked(view2);
                }
            });
        }
    }

    /**
     * Re-applies the stored mTitleTextColor to the title, for example after a theme switch; it
     * does nothing when the title view is absent.
     */
    public void applyCrossTitleTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        TextView textView = this.mTitleText;
        if (textView != null) {
            SkinHelper.setTextColorRes(textView, this.mTitleTextColor);
        }
    }

    /**
     * Sets the title size from the title_text_size dimension. The unit 0 passed to setTextSize
     * means raw pixels, so the value from getDimensionPixelSize is used unscaled.
     */
    public void changeTitleSize4Normal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(BaseBizResIdsB.title_text_size);
        this.mTitleText.setTextSize(0, dimensionPixelSize);
    }

    public ImageView getBottomLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 10);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 10, this);
        }
        return this.mBottomLine;
    }

    public TextView getTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 30);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 30, this);
        }
        return this.mTitleText;
    }

    public int getTitleTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 28);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 28, this);
        }
        return this.mTitleTextColor;
    }

    /**
     * Runs the base setup, then applies the default skin: sub_text_color on the back text, share
     * button and title, and the themeLine_B5 background on the bottom line.
     */
    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.init();
        int sub_text_color = AttrRes2.sub_text_color;
        // Overwrites any colour stored earlier through setTitleTextColor, so a caller's colour
        // only lasts if it is set after init().
        this.mTitleTextColor = sub_text_color;
        TextView textView = this.mBackTextV;
        if (textView != null) {
            SkinHelper.setTextColorRes(textView, sub_text_color);
        }
        ImageView imageView = this.mBottomLine;
        if (imageView != null) {
            SkinHelper.setViewBackgroundRes(imageView, AttrRes2.themeLine_B5);
        }
        setShareBtnTextColor(sub_text_color);
        TextView textView2 = this.mTitleText;
        if (textView2 != null) {
            SkinHelper.setTextColorRes(textView2, this.mTitleTextColor);
        }
        // Styles the referral strip again only if showReferenceBackBarNormal has already recorded
        // a source, which keeps its colours and icon in step with the current theme.
        if (this.mReferenceClickBack != null && !TextUtils.isEmpty(this.mSchemeFrom)) {
            setReferBackBarViewNormal(this.mSchemeFrom);
        }
    }

    /**
     * Cancels a pending auto-hide so the runnable does not change views after the bar has left the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this);
            return;
        }
        super.onDetachedFromWindow();
        View view = this.mReferenceClickBack;
        if (view != null) {
            view.removeCallbacks(this.mHideBackAppBtnRunnable);
        }
    }

    /**
     * Does nothing when there is no back text view.
     */
    public void setBackTextClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, onClickListener);
            return;
        }
        TextView textView = this.mBackTextV;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Paints both the bar and its inner mLayout with the bottomBarBg theme attribute.
     */
    public void setBackgroundTransparent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        int attrRes = AttrRes2.bottomBarBg;
        SkinHelper.setViewBackgroundRes(this, attrRes);
        RelativeLayout relativeLayout = this.mLayout;
        if (relativeLayout != null) {
            SkinHelper.setViewBackgroundRes(relativeLayout, attrRes);
        }
    }

    /**
     * When DeviceInfo2 reports that touch exploration is on, no listener is installed, and the
     * centre layout keeps whatever listener it already had.
     */
    public void setCenterLayoutClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, onClickListener);
            return;
        }
        if (DeviceInfo2.isTouchExplorationEnabled()) {
            return;
        }
        LinearLayout linearLayout = this.mCenterContentLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Only changes whether the centre layout can be clicked; any listener set by
     * setCenterLayoutClickListener stays attached.
     */
    public void setClickToTopEnable(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, enable);
            return;
        }
        LinearLayout linearLayout = this.mCenterContentLayout;
        if (linearLayout != null) {
            linearLayout.setClickable(enable);
        }
    }

    /**
     * Takes a colour resource id applied through SkinHelper. setShareBtnTextColorInt takes a ready
     * ARGB value instead.
     */
    public void setShareBtnTextColor(@ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        SkinHelper.setTextColorRes(this.mShareBtn, i);
    }

    /**
     * Installs a listener only when both the button and the listener are non-null, so passing null
     * leaves the old listener in place rather than clearing it.
     */
    public void setShareClickListener(final View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, onClickListener);
            return;
        }
        if (this.mShareBtn != null && onClickListener != null) {
            this.mShareBtn.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24662, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseTitleBar.this, onClickListener);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24662, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    onClickListener.onClick(view);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    /**
     * Ignored when there is no title view.
     */
    public void setTitleText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, str);
            return;
        }
        if (this.mTitleText == null) {
            return;
        }
        this.mTitleText.setText(str);
    }

    /**
     * Resolves the string resource and passes it to setTitleText(String).
     */
    public void setTitleText(@StringRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, i);
            return;
        }
        setTitleText(this.mContext.getResources().getString(i));
    }

    /**
     * Stores i as a colour resource or attribute id and applies it through SkinHelper. A later
     * init() replaces it with sub_text_color.
     */
    public void setTitleTextColor(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, i);
            return;
        }
        this.mTitleTextColor = i;
        TextView textView = this.mTitleText;
        if (textView != null) {
            SkinHelper.setTextColorRes(textView, this.mTitleTextColor);
        }
    }

    /**
     * i is a dimension resource id, resolved to pixels and applied with unit 0 (pixels); the
     * resource is resolved even when there is no title view.
     */
    public void setTitleTextSize(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, i);
            return;
        }
        int dimensionPixelSize = getResources().getDimensionPixelSize(i);
        TextView textView = this.mTitleText;
        if (textView != null) {
            textView.setTextSize(0, dimensionPixelSize);
        }
    }

    /**
     * True only when the strip exists and its visibility is 0 (VISIBLE); a strip that is INVISIBLE
     * or GONE counts as not showing.
     */
    public boolean isReferenceShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, this);
        }
        View view = this.mReferenceClickBack;
        return view != null && view.getVisibility() == 0;
    }

    /**
     * Called by the hide runnable with false after the strip is hidden; in this class the body
     * only consults the redirector.
     */
    public void notifyReferenceChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, z);
        }
    }

    /**
     * Resolves the string resource and passes it to setBackText(String).
     */
    public void setBackText(@StringRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, i);
            return;
        }
        setBackText(this.mContext.getResources().getString(i));
    }

    /**
     * Does nothing without a listener. Otherwise the share button forwards clicks to
     * onClickListener, wrapped in the EventCollector reporting calls.
     */
    public void setShareClickListener(final Item item, final String str, final View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item, str, onClickListener);
            return;
        }
        if (onClickListener == null) {
            return;
        }
        TextView textView = this.mShareBtn;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24661, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseTitleBar.this, onClickListener);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24661, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    onClickListener.onClick(view);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    /**
     * A disabled share button is drawn at half opacity (0.5) and an enabled one at full opacity.
     */
    public void setShareBtnEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, z);
            return;
        }
        TextView textView = this.mShareBtn;
        if (textView != null) {
            textView.setEnabled(z);
            this.mShareBtn.setAlpha(z ? 1.0f : 0.5f);
        }
    }

    /**
     * Sets the colour directly on the view, bypassing the skin system, so a later skin
     * re-application may replace it.
     */
    public void setShareBtnTextColorInt(@ColorInt int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i);
            return;
        }
        TextView textView = this.mShareBtn;
        if (textView != null) {
            textView.setTextColor(i);
        }
    }

    public void setBackText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        TextView textView = this.mBackTextV;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Hides the referral strip (8 is GONE) and brings the centre content back (0 is VISIBLE).
     */
    public void hideBackAppBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        try {
            initReferenceTextView();
            View view = this.mReferenceClickBack;
            if (view != null) {
                view.setVisibility(8);
            }
            LinearLayout linearLayout = this.mCenterContentLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
        } catch (Exception e) {
            // Any exception is logged with its message and not rethrown, so callers such as the
            // delayed runnable never see it.
            LogFacade.error("AbsImmersiveTitleBar", "#hideBackAppBtn msg:" + e.getMessage());
        }
    }

    /**
     * Uses GONE, so the back text also gives up its layout space.
     */
    public void hideBackTextV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        TextView textView = this.mBackTextV;
        if (textView != null) {
            textView.setVisibility(8);
        }
    }

    public void hideBottomLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ImageView imageView = this.mBottomLine;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    public void hideShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        ViewUtils.setVisibleOrGone(this.mShareBtn, false);
    }

    /**
     * Checks the current visibility first, so calling it on an already hidden title triggers no
     * second layout change.
     */
    public void hideTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        TextView textView = this.mTitleText;
        if (textView != null && textView.getVisibility() != 8) {
            this.mTitleText.setVisibility(8);
        }
    }

    /**
     * The background alpha is all or nothing: for f = 1.0 it is 255 (opaque), and for f = 0.99 it
     * is 0 (transparent) while the title is drawn at 0.99. Nothing happens when there is no title
     * view.
     */
    public void setTitleAlpha(float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, new Object[]{this, Float.valueOf(f)});
            return;
        }
        if (this.mTitleText == null) {
            return;
        }
        if (getBackground() != null) {
            getBackground().setAlpha(f >= 1.0f ? 255 : 0);
        }
        ViewUtils.setAlphaValue(this.mTitleText, f);
    }

    public void showBottomLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        ImageView imageView = this.mBottomLine;
        if (imageView != null) {
            imageView.setVisibility(0);
        }
    }

    public void showShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        ViewUtils.setVisibleOrGone(this.mShareBtn, true);
    }

    /**
     * Makes the title visible only if it is not already visible.
     */
    public void showTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        TextView textView = this.mTitleText;
        if (textView != null && textView.getVisibility() != 0) {
            this.mTitleText.setVisibility(0);
        }
    }

    /**
     * While the referral strip is visible, this does nothing. With a strip present, it also stops
     * when the title view is null or already shows str; for example, a title showing "A" with str
     * "A" is left unchanged. With no strip at all, it always shows the share button, shows the
     * centre content and sets the title.
     */
    public void showNewsBar(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, str);
            return;
        }
        View view = this.mReferenceClickBack;
        if (view != null) {
            if (view.getVisibility() == 0) {
                return;
            }
            TextView textView = this.mTitleText;
            if (textView == null || TextUtils.equals(textView.getText(), str)) {
                return;
            }
        }
        showShareBtn();
        LinearLayout linearLayout = this.mCenterContentLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        }
        setTitleText(str);
    }

    /**
     * Shows the referral strip and schedules mHideBackAppBtnRunnable after j milliseconds, then
     * hides the centre content, so the strip takes its place until the runnable or hideBackAppBtn
     * runs.
     */
    public void showBackAppBtn(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, j);
            return;
        }
        initReferenceTextView();
        View view = this.mReferenceClickBack;
        if (view != null) {
            view.setVisibility(0);
            this.mReferenceClickBack.postDelayed(this.mHideBackAppBtnRunnable, j);
        }
        LinearLayout linearLayout = this.mCenterContentLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
    }

    /**
     * Acts only for sources that SchemeFromValuesHelper.isQQorWXorOther accepts; any other value
     * leaves the bar and mSchemeFrom untouched.
     */
    public void showReferenceBackBarNormal(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, str, item);
            return;
        }
        if (!SchemeFromValuesHelper.isQQorWXorOther(str)) {
            return;
        }
        this.mSchemeFrom = str;
        setReferBackBarViewNormal(str);
        // 30000 ms means the strip hides itself after 30 seconds, unless the view is detached
        // first.
        showBackAppBtn(30000L);
        setReferClickListener(str, item);
    }

    public TextView getBackTextV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 18);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 18, this);
        }
        return this.mBackTextV;
    }

    /**
     * Re-enables and shows the back text, then sets its text from the string resource; it does
     * nothing if there is no back text view.
     */
    public void showBackTextV(@StringRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, i);
            return;
        }
        TextView textView = this.mBackTextV;
        if (textView != null) {
            textView.setEnabled(true);
            this.mBackTextV.setVisibility(0);
            setBackText(i);
        }
    }

    /**
     * Same as the overload above but keeps the current text.
     */
    public void showBackTextV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        TextView textView = this.mBackTextV;
        if (textView != null) {
            textView.setEnabled(true);
            this.mBackTextV.setVisibility(0);
        }
    }

    /**
     * Returns the share button typed as a plain View; getTitleText and getBackTextV return their
     * TextViews typed as such.
     */
    public View getShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24665, (short) 46);
        if (redirector != null) {
            return (View) redirector.redirect((short) 46, this);
        }
        return this.mShareBtn;
    }
}
