/*
 * Provides the shared frame for action-bar buttons: it holds the style config, the location string
 * and a presenter, and ties the presenter's event registration to window attach and detach.
 * setConfig drives the build: with a non-null config it sets the content description and then
 * calls initView and initListener, which are empty here and filled in by subclasses such as
 * SimpleActionButton. Theme selection, enabled state, alpha, a red badge dot and day/night color
 * helpers all act through getView, which returns the frame itself. Every method first asks
 * PatchRedirectCenter for a redirector under its own index and, when one is returned, delegates
 * the call to it.
 */
package com.tencent.news.actionbar.actionButton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.BaseActionBar;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbutton.ButtonHelper;
import com.tencent.news.config.ActionButtonStyle;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public abstract class BaseActionButton extends FrameLayout implements ActionButtonConfigView {
    /**
     * Opacity applied by setDisableAlpha; ENABLE_ALPHA restores full opacity.
     */
    public static final float DISABLE_ALPHA = 0.3f;
    public static final float ENABLE_ALPHA = 1.0f;
    public Context mContext;
    /**
     * Set by setConfig and may be null; getLayoutRes reads it without a check.
     */
    public ActionButtonStyle mActionButtonConfig;
    @ActionButtonLocation
    public String mActionButtonLocation;
    /**
     * Receives clicks and event registration calls; it may be null, and every use in this frame
     * and in SimpleActionButton's listeners checks for that.
     */
    public ActionButtonPresenter mActionButtonPresenter;
    /**
     * Action bar that holds this button, stored through setActionBarRootView.
     */
    private BaseActionBar mRootView;
    /**
     * Current badge view; addRedDot replaces it and removeRedDot detaches it.
     */
    private View mRedDot;

    /**
     * Chains to the three-argument constructor, so init has already run before the redirector
     * check below.
     */
    public BaseActionButton(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Only this constructor calls init, so mContext is set whichever constructor is used, unless a
     * redirector takes over here.
     */
    public BaseActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
    }

    /**
     * Registers the presenter's events immediately, and onAttachedToWindow registers them again,
     * so a presenter set before attachment receives onRegistEvent twice. Any previous presenter
     * gets no onUnRegistEvent call here.
     */
    public void setActionButtonPresenter(final ActionButtonPresenter presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, presenter);
            return;
        }
        mActionButtonPresenter = presenter;
        registEvent();
    }

    @Override
    public ActionButtonPresenter getActionButtonPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 6);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 6, this);
        }
        return mActionButtonPresenter;
    }

    /**
     * A null config is still stored but skips the description and the view and listener setup;
     * each non-null call runs initView and initListener again.
     */
    public void setConfig(ActionButtonStyle config, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, config, location);
            return;
        }
        mActionButtonConfig = config;
        mActionButtonLocation = location;
        if (config != null) {
            ViewUtils.setContentDescriptionValue(this, config.getViewDescription());
            initView();
            initListener();
        }
    }

    @Override
    public ActionButtonStyle getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 11);
        if (redirector != null) {
            return (ActionButtonStyle) redirector.redirect((short) 11, this);
        }
        return mActionButtonConfig;
    }

    @Override
    public String getActionButtonLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return mActionButtonLocation;
    }

    /**
     * Maps the style's show type, together with its resource type converted by ButtonHelper, to a
     * layout id; requires a non-null config, because mActionButtonConfig is read directly.
     */
    @LayoutRes
    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return ButtonHelper.toLayoutRes(mActionButtonConfig.getShowType(),
                ButtonHelper.toIconType(mActionButtonConfig.getResType()));
    }

    /**
     * Empty hook called from setConfig once a config is present; SimpleActionButton overrides it
     * to create and add the inner view.
     */
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    /**
     * Empty hook called from setConfig right after initView; SimpleActionButton attaches the click
     * and long-click listeners here.
     */
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

    /**
     * Returns the frame itself, so the enable and alpha methods act on the whole button, including
     * its child and badge.
     */
    @Override
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 13);
        if (redirector != null) {
            return (View) redirector.redirect((short) 13, this);
        }
        return this;
    }

    /**
     * Registers presenter events each time the view enters a window, pairing with the unregister
     * in onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onAttachedToWindow();
        registEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onDetachedFromWindow();
        unRegistEvent();
    }

    /**
     * Does nothing until a presenter is set.
     */
    public void registEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (mActionButtonPresenter != null) {
            mActionButtonPresenter.onRegistEvent();
        }
    }

    public void unRegistEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if (mActionButtonPresenter != null) {
            mActionButtonPresenter.onUnRegistEvent();
        }
    }

    /**
     * Forwards to setEnabled on getView() and leaves alpha unchanged; setDisableAlpha and
     * setEnableAlpha set the alpha separately.
     */
    public void setEnable(boolean isEnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, isEnable);
            return;
        }
        if (getView() != null) {
            getView().setEnabled(isEnable);
        }
    }

    /**
     * Dims the view to 0.3 opacity without disabling it.
     */
    public void setDisableAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        View target = getView();
        if (target != null) {
            ViewUtils.setAlphaValue(target, DISABLE_ALPHA);
        }
    }

    public void setEnableAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        View target = getView();
        if (target != null) {
            ViewUtils.setAlphaValue(target, ENABLE_ALPHA);
        }
    }

    /**
     * Picks one of the two theme hooks by the config's dark-mode flag; both hooks are empty here
     * and are overridden in SimpleActionButton.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (isDarkMode()) {
            applyDarkModeTheme();
        } else {
            applyNormalTheme();
        }
    }

    /**
     * True only when a config exists and its dark-mode value equals 1; a null config or any other
     * value, e.g. 0 or 2, selects the normal theme.
     */
    public boolean isDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        return getConfig() != null && getConfig().getDarkMode() == 1;
    }

    public void applyNormalTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    public void applyDarkModeTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
        }
    }

    /**
     * removeRedDot runs first, so a repeated call detaches the previous dot before adding a new
     * one. The new dot is a square of the shared dot size, anchored at the end edge and vertically
     * centred, then moved up by the Y offset and right by the X offset.
     */
    public void addRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        removeRedDot();
        mRedDot = new View(getContext());
        Drawable bg = getResources().getDrawable(com.tencent.news.ui.component.ComponentDrawables.redDotBackground);
        mRedDot.setBackground(bg);
        int size = ResourceIds.redDotSize;
        LayoutParams lp = new LayoutParams(DimenUtils.getDimensionPixelSize(size), DimenUtils.getDimensionPixelSize(size));
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ViewUtils.setTranslationYValue(mRedDot, -DimenUtils.getDimensionPixelSize(ResourceIds.redDotOffsetY));
        ViewUtils.setTranslationXValue(mRedDot, DimenUtils.getDimensionPixelSize(ResourceIds.redDotOffsetX));
        addView(mRedDot, lp);
    }

    public void removeRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        ViewUtils.removeViewSafely(mRedDot);
    }

    /**
     * Stores the owning bar for later lookup through getActionBarRootView.
     */
    @Override
    public void setActionBarRootView(BaseActionBar root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, root);
            return;
        }
        mRootView = root;
    }

    public BaseActionBar getActionBarRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 26);
        if (redirector != null) {
            return (BaseActionBar) redirector.redirect((short) 26, this);
        }
        return mRootView;
    }

    /**
     * Uses the configured day and night colors only when both parse to a nonzero value. If either
     * is 0, including fully transparent black whose ARGB value is 0, the colorRes resource is
     * applied instead; e.g. a day color of #FF0000 paired with a night value that yields 0 falls
     * back to colorRes.
     */
    public void safeSetTextColor(TextView view,
                                 String iconColor, String nightIconColor,
                                 @ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, view, iconColor, nightIconColor, Integer.valueOf(colorRes));
            return;
        }
        int color = StringUtil.parseColorOrZero(iconColor);
        int nightColor = StringUtil.parseColorOrZero(nightIconColor);
        if (color != 0 && nightColor != 0) {
            SkinHelper.setTextColors(view, color, nightColor);
        } else {
            SkinHelper.setTextColorRes(view, colorRes);
        }
    }

    /**
     * Applies the safeSetTextColor rule to the background: both colors must be nonzero, otherwise
     * colorRes is used.
     */
    public void safeSetBgColor(View view,
                               String bgColor, String nightBgColor,
                               @ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31130, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, view, bgColor, nightBgColor, Integer.valueOf(colorRes));
            return;
        }
        int color = StringUtil.parseColorOrZero(bgColor);
        int nightColor = StringUtil.parseColorOrZero(nightBgColor);
        if (color != 0 && nightColor != 0) {
            SkinHelper.setViewBackgroundColors(view, color, nightColor);
        } else {
            SkinHelper.setViewBackgroundRes(view, colorRes);
        }
    }
}
