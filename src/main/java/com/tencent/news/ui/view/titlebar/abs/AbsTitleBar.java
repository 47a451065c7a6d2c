/*
 * Builds on the immersive base to set up a standard title bar. After the base inflates the layout,
 * init() finds the root, the left, center and right containers and the back button. It then styles
 * and hooks the back button and creates a TitleBarViewBuilder over those containers. Last, it lets
 * subclasses add content and finish view setup. The background is held as a resource id and
 * applied either to the whole bar or to the inner root, following the same immersive check that
 * the base uses for padding. Methods can be diverted to a redirector under class id 24660.
 */
package com.tencent.news.ui.view.titlebar.abs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 普通TitleBar（就是除去沉浸式，其他布局也可用该类）
 */

public abstract class AbsTitleBar extends AbsImmersiveTitleBar {

    /**
     * Null when the inflated layout has no view with the back-button id; the setters below skip
     * their work in that case.
     */
    public TextView mBackBtn;
    /**
     * These three containers, with mLayout, are handed to the TitleBarViewBuilder when it is
     * created.
     */
    public LinearLayout mLeftContentLayout;
    public LinearLayout mCenterContentLayout;
    public LinearLayout mRightContentLayout;
    public ThemeSettingsHelper mThemeHelper;
    public TitleBarViewBuilder mCreateViewHelper;
    public RelativeLayout mLayout;
    /**
     * Holds a background resource id, not a color value; refreshTitleBarBgColor applies it through
     * SkinHelper.
     */
    public int mNavigationBarBackground;

    public AbsTitleBar(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public AbsTitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * Every field of this class is assigned inside init(), which the base constructor calls before
     * this body runs. None has an initializer, which would otherwise overwrite those values
     * afterwards.
     */
    public AbsTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    /**
     * Runs from initView, after mBackBtn has been looked up.
     */
    private void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ViewScaleKt.adaptView(this.mBackBtn);
    }

    /**
     * Hook called from init() once mCreateViewHelper exists; subclasses override it to add views
     * through the builder. The default only adds a debug label in debug builds.
     */
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (AppUtil.isDebugMode()) {
            this.mCreateViewHelper.addDebugText();
        }
    }

    /**
     * Default back action. QuitCapable is checked before Activity, so a context that is both quits
     * through quitActivity(). Any other context makes the tap do nothing.
     */
    public void backClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        Context context = this.mContext;
        if (context instanceof QuitCapable) {
            ((QuitCapable) context).quitActivity();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Called once from init() after the containers are looked up; called earlier, the builder
     * would receive null containers. Override to supply a custom builder.
     */
    public TitleBarViewBuilder createViewHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24660, (short) 5);
        return iPatchRedirector != null ? (TitleBarViewBuilder) iPatchRedirector.redirect((short) 5, (Object) this) : new TitleBarViewBuilder(this.mContext, this.mLayout, this.mLeftContentLayout, this.mCenterContentLayout, this.mRightContentLayout);
    }

    @Nullable
    public TextView getBackBtn() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24660, (short) 16);
        return iPatchRedirector != null ? (TextView) iPatchRedirector.redirect((short) 16, (Object) this) : this.mBackBtn;
    }

    public TitleBarViewBuilder getCreateViewHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24660, (short) 17);
        return iPatchRedirector != null ? (TitleBarViewBuilder) iPatchRedirector.redirect((short) 17, (Object) this) : this.mCreateViewHelper;
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // super.init() inflates the layout, so every findViewById call below must come after it.
        super.init();
        this.mThemeHelper = ThemeSettingsHelper.getInstance();
        this.mNavigationBarBackground = AttrRes2.titleBarBackground;
        this.mLayout = (RelativeLayout) findViewById(ResIds.titleBarRoot);
        this.mLeftContentLayout = (LinearLayout) findViewById(BaseBizDimens.leftContentLayout);
        this.mCenterContentLayout = (LinearLayout) findViewById(ResIds.centerContentLayout);
        this.mRightContentLayout = (LinearLayout) findViewById(BaseBizDimens.rightContentLayout);
        this.mBackBtn = (TextView) findViewById(ResIds.titleBarBack);
        // Runs before the null check below because setBackBtnTextColor does its own null check.
        setBackBtnTextColor(AttrRes2.backBtnTextColor);
        if (this.mBackBtn != null) {
            TouchAreaUtils.expandTouchAreaByDimenRes(this.mBackBtn, ResourceIds.backBtnTouchExpand);
            // setBackBtnClickListener replaces this whole listener, including the EventCollector
            // reporting around the back action.
            this.mBackBtn.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24659, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, AbsTitleBar.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24659, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view);
                        return;
                    }
                    // The click is reported to EventCollector both before and after the back
                    // action runs.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    AbsTitleBar.this.backClickListener();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        // Order matters. The builder needs the containers found above, addContentView needs the
        // builder, and initView runs last so the background and density adjustment follow the
        // added content.
        this.mCreateViewHelper = createViewHelper();
        addContentView();
        initView();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        refreshTitleBarBgColor();
        adaptDensity();
    }

    public void refreshTitleBarBgColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // In immersive mode this view received padding from the base class, so the background goes
        // on this view to cover the padded area; otherwise it goes on the inner root layout.
        if (isSupportTitleBarImmersive()) {
            SkinHelper.setViewBackgroundRes(this, this.mNavigationBarBackground);
        } else {
            SkinHelper.setViewBackgroundRes(this.mLayout, this.mNavigationBarBackground);
        }
    }

    /**
     * Replaces the listener installed in init(), so backClickListener() and the click reporting
     * run only if the new listener calls them itself.
     */
    public void setBackBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, onClickListener);
            return;
        }
        TextView textView = this.mBackBtn;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes a color resource id, resolved through SkinHelper; setBackBtnTextColorInt takes a
     * literal ARGB color instead.
     */
    public void setBackBtnTextColor(@ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, i);
            return;
        }
        TextView textView = this.mBackBtn;
        if (textView != null) {
            SkinHelper.setTextColorRes(textView, i);
        }
    }

    public void setBackBtnTextColorInt(@ColorInt int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i);
            return;
        }
        TextView textView = this.mBackBtn;
        if (textView != null) {
            textView.setTextColor(i);
        }
    }

    /**
     * The value is stored and then applied as a background resource through
     * SkinHelper.setViewBackgroundRes. It is reapplied immediately.
     */
    public void setTitleBarBackgroundColor(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        // Stored so that any later refreshTitleBarBgColor call reuses this id rather than the
        // default set in init().
        this.mNavigationBarBackground = i;
        refreshTitleBarBgColor();
    }

    public void showBackBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24660, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Forces the back button visible; until then its visibility is whatever the inflated
        // layout sets.
        ViewUtils.setVisibleOrGone(this.mBackBtn, true);
    }
}
