/*
 * A title bar view that inflates its own layout and exposes setters for the back and share clicks,
 * the title text and the colours. Its opacity is kept in a field so that a skin change can
 * re-apply it through setTitleAlpha. The background is either fully opaque or fully transparent,
 * while the title texts fade by the exact value. Skin binding follows attach and detach. When the
 * page scheme is recognised by SchemeFromValuesHelper, showBackToAppBtn inflates a stub with a
 * back-to-source button that takes the title area's place and is hidden again after 30 seconds.
 */
package com.tencent.news.ui.read24hours;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.basebiz.BaseBizResIdsC;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.view.titlebar.TitleBarUtils;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

public class Read24HoursTitlebar extends LinearLayout implements Skinnable {
    private TextView mBackBtn;
    private IconFontView mShareBtn;
    private TextView mTitleText;
    private TextView mTitleSubText;
    private View mBottomLine;
    private View mLayout;
    private View mTitleArea;

    /**
     * 当前标题栏透明度
     */
    private float alpha = 0.0f;
    /**
     * 返回来源应用的按钮区域
     */
    private View mTitleClickBackLayout;
    private TextView mTitleClickBackBtn;
    private Context mContext;

    public Read24HoursTitlebar(Context context) {
        super(context);
        init(context);
    }

    public Read24HoursTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Read24HoursTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The layout must be inflated into this view before any findViewById call. The initial alpha
     * is taken from the title's current alpha, or 1 when there is no title view, and 1 leaves the
     * background fully opaque.
     */
    private void init(Context context) {
        this.mContext = context;
        inflate(context, HotLayoutIds.read24HoursTitlebarLayout, this);
        // 设置背景色
        SkinHelper.setViewBackgroundRes(this, AttrRes2.titleBarBackground);
        mLayout = findViewById(ResIds.titleBarLayout);
        mBackBtn = (TextView) findViewById(ResIds.titleBackBtn);
        mShareBtn = (IconFontView) findViewById(ResIds.shareBtn);
        mBottomLine = findViewById(ResIds.bottomLine);
        mTitleArea = findViewById(ResIds.titleArea);
        mTitleText = (TextView) findViewById(ResIds.titleText);
        setTitleAlpha(mTitleText != null ? mTitleText.getAlpha() : 1);
        mTitleSubText = (TextView) findViewById(ResIds.titleSubText);

        ImmersiveHelper.applyPaddingOnce(mLayout, context, 3);
    }

    public void setBackClickListener(OnClickListener l) {
        mBackBtn.setOnClickListener(l);
    }

    public void setShareBtnOnClickListener(OnClickListener l) {
        mShareBtn.setOnClickListener(l);
    }

    /**
     * 设置分享按钮的颜色
     */
    public void setShareBtnTheme(boolean isDark) {
        if (isDark) {
            SkinHelper.setTextColorRes(mShareBtn, AttrRes2.shareBtnDarkColor);
        } else {
            SkinHelper.setTextColorRes(mShareBtn, AttrRes2.shareBtnLightColor);
        }
    }

    /**
     * 获取右侧的分享按钮
     */
    public View getShareBtn() {
        return mShareBtn;
    }

    /**
     * 隐藏下边的线
     */
    public void hideBottomLine(boolean isHideLine) {
        // The bottom line is optional in the layout, so a missing view makes this call do nothing.
        if (mBottomLine != null) {
            if (isHideLine) {
                mBottomLine.setVisibility(View.GONE);
            } else {
                mBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置返回按钮的颜色
     */
    public void setBackBtnBackgroudColor(@ColorRes int color) {
        SkinHelper.setTextColorRes(mBackBtn, color);
    }

    /**
     * 设置文字展示
     */
    public void setTitleText(String text) {
        // A null or empty title is ignored, so the previous text stays on screen.
        if (!StringUtil.isEmpty(text)) {
            ViewUtils.setTextValue(mTitleText, text);
        }
    }

    public void setSubTitleVisibility(boolean showIt) {
    }

    /**
     * 设置文字展示
     */
    public void setSubTitle(String subTitle) {
        mTitleSubText.setText(subTitle);

    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    @Override
    public void applySkin() {
        // Re-applies the stored alpha after a skin change, so the background and the texts keep
        // the opacity last set through setTitleAlpha.
        setTitleAlpha(alpha);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding here and unbinding on detach limits skin callbacks to the time the bar is on
        // screen.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    /**
     * The background only switches between 0 and 255, and the texts take the value as given. For
     * example, 0.6 leaves the background transparent with the texts at 0.6, while 1.0 or any
     * larger value makes the background fully opaque.
     */
    public void setTitleAlpha(float alpha) {
        this.alpha = alpha;
        if (getBackground() != null) {
            getBackground().setAlpha(alpha >= 1 ? 255 : 0);
        }

        ViewUtils.setAlphaValue(mTitleText, alpha);
        ViewUtils.setAlphaValue(mTitleSubText, alpha);
    }

    /**
     * 展示返回来源应用的按钮
     */
    public void showBackToAppBtn(final String pageScheme, Item item) {
        // Sources the helper does not recognise get no back button at all.
        if (!SchemeFromValuesHelper.isQQorWXorOther(pageScheme))
            return;

        // A ViewStub leaves the hierarchy once it is inflated, so on a later call this returns
        // null and the fields keep the views from the first inflation.
        ViewStub viewStub = (ViewStub) findViewById(ResIds.titleClickBackStub);
        if (viewStub != null) {
            mTitleClickBackLayout = viewStub.inflate();
            mTitleClickBackBtn = (TextView) findViewById(ResIds.titleClickBackBtn);
        }

        // Each call sets the listener again and posts another 30-second hide.
        if (mTitleClickBackLayout != null && mTitleClickBackBtn != null) {
            //点击之后销毁该页面,返回之前的app
            mTitleClickBackBtn.setOnClickListener(new OnClickListener() {

                // The cast needs the bar to live in an Activity context. The page is finished
                // first and its task is then sent to the background, which returns the user to the
                // app they came from.
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                    try {
                        ((Activity) mContext).moveTaskToBack(true);
                    } catch (Exception e) {// moveTaskToBack 失败时finish 所有页面
                        ActivityMonitor.finishAll();
                    }
                }
            });

            //设置主题
            setTitleClickBackTheme(pageScheme);

            //30秒后隐藏返回按钮
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This returns the slot to the normal title area.
                    setTitleClickBackShowing(false);
                }
            }, 30000);
        }
    }

    /**
     * The label comes from TitleBarUtils.getSchemeTitle. If the scheme or the label is empty, the
     * button stays hidden and the title area stays visible. The icon is picked once, from the
     * night-mode flag at the time of the call.
     */
    private void setTitleClickBackTheme(String pageScheme) {
        if (mTitleClickBackBtn == null) return;

        String btnText = TitleBarUtils.getSchemeTitle(pageScheme);
        int colorResId = BaseBizResIdsC.titleClickBackBackground;

        //scheme为空,或者btnText为空,隐藏文字
        if (TextUtils.isEmpty(pageScheme) || TextUtils.isEmpty(btnText)) {
            setTitleClickBackShowing(false);

        } else {

            mTitleClickBackBtn.setText(btnText);

            //字体颜色
            SkinHelper.setTextColors(mTitleClickBackBtn, Color.parseColor("#FF5C5C5C"), Color.parseColor("#FF85888F"));
            int icon = TitleBarUtils.getSourceResId(ThemeSettingsHelper.getInstance().isNightMode(), pageScheme);
            SkinHelper.setTextLeftDrawable(mTitleClickBackBtn, icon);
            SkinHelper.setViewBackgroundRes(mTitleClickBackBtn, colorResId);

            setTitleClickBackShowing(true);
        }
    }

    /**
     * Exactly one of the back layout and the title area is visible at a time. Before the stub has
     * been inflated, this does nothing.
     */
    private void setTitleClickBackShowing(boolean isShowing) {
        if (mTitleClickBackLayout != null && mTitleArea != null) {
            if (isShowing) {
                mTitleClickBackLayout.setVisibility(View.VISIBLE);
                mTitleArea.setVisibility(View.GONE);
            } else {
                mTitleClickBackLayout.setVisibility(View.GONE);
                mTitleArea.setVisibility(View.VISIBLE);
            }
        }
    }
}
