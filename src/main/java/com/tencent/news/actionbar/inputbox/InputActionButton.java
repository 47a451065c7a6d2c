/*
 * Draws an action-bar button that looks like a comment input box: a rounded container holding a
 * hint text, an optional emoji button, and on the left either a remote image or an icon-font
 * glyph. initView reads the input-box config from the base button's config, inflates one of two
 * layouts, looks up the child views, colours them and sets the corner radius and hint. The theme
 * methods recolour the same views from that config, and changeToForbidTheme switches to a disabled
 * look that later theme changes keep. Clicks on the whole button and on the emoji button go to the
 * same presenter. Every method first asks PatchRedirectCenter for a redirector and, if one is
 * returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.actionbar.inputbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.BaseActionButton;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.actionbar.ActionBarLayoutRes;
import com.tencent.news.list.actionbar.ActionBarViewRes;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.adapt.DensityUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedLinearLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 输入框类型按钮
 */
public class InputActionButton extends BaseActionButton {
    /**
     * Rounded container behind the hint; its background colour, corner radius, gravity and margins
     * are all set from this class.
     */
    public RoundedLinearLayout vgBtnInput;
    /**
     * Null when the base config carries no input-box config; initView then finds no child views
     * and leaves every view field null.
     */
    public ActionButtonConfig.InputBoxConfig mInputBoxConfig;
    /**
     * Set only when initView chose the image layout; otherwise fontInputLeft is set and this stays
     * null.
     */
    public AsyncImageView picInputLeft;
    public IconFontView fontInputLeft;
    public TextView tvBtnInput;
    /**
     * Kept so both theme methods can reload the left image without reading the config again; null
     * in the icon layout.
     */
    public ActionButtonConfig.ImageConfig imageConfig;
    /**
     * Null when the inflated layout has no view with the emoji id.
     */
    @Nullable public IconFontView emojiBtn;
    /**
     * Set only by changeToForbidTheme and never cleared in this class, so the disabled look
     * survives later theme switches.
     */
    private boolean isForbidTheme = false;

    public InputActionButton(Context context) {
        super(context);
        // The redirector, if present, receives the constructor arguments; the super call has
        // already run either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public InputActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public InputActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    private void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Called at the end of initView, after vgBtnInput has been looked up, so the scaling
        // applies to the inflated container.
        ViewScaleKt.scaleMarginsByPower(vgBtnInput, 1.0F, false);
        ViewScaleKt.adaptView(vgBtnInput);
    }

    @Override
    public void applyDarkModeTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Reloads the image only in the image layout; here both URL arguments are the night URL.
        if (imageConfig != null) {
            SkinHelper.loadImageWithDefault(picInputLeft, imageConfig.getNightUrl(), imageConfig.getNightUrl(), 0);
        }
        // Same fallback colour attribute for the glyph, emoji and hint views.
        int nightTextColor = AttrRes2.attrGroup4Sub9;
        safeSetTextColor(fontInputLeft, mInputBoxConfig.getLeftIconNightColor(), mInputBoxConfig.getLeftIconNightColor(), nightTextColor);
        safeSetTextColor(emojiBtn, mInputBoxConfig.getLeftIconNightColor(), mInputBoxConfig.getLeftIconNightColor(), nightTextColor);
        safeSetTextColor(tvBtnInput, mInputBoxConfig.getHintNightColor(), mInputBoxConfig.getHintNightColor(), nightTextColor);
        safeSetBgColor(vgBtnInput, mInputBoxConfig.getNightBgColor(), mInputBoxConfig.getNightBgColor(), AttrRes2.attrGroup12);

        // The disabled background is applied after the config background so switching to dark mode
        // does not undo the forbid look.
        if (isForbidTheme) {
            SkinHelper.setViewBackgroundRes(vgBtnInput, AttrRes2.attrGroup4Sub16);
        }
    }

    @Override
    public void applyNormalTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Passes the day URL together with the night URL, so the image matches the current skin.
        if (imageConfig != null) {
            SkinHelper.loadImageWithDefault(picInputLeft, imageConfig.getUrl(), imageConfig.getNightUrl(), 0);
        }
        int normalTextColor = AttrRes2.attrGroup4Sub9;
        // Each call pairs the configured day colour with its night counterpart.
        safeSetTextColor(fontInputLeft, mInputBoxConfig.getLeftIconColor(), mInputBoxConfig.getLeftIconNightColor(), normalTextColor);
        safeSetTextColor(emojiBtn, mInputBoxConfig.getLeftIconColor(), mInputBoxConfig.getLeftIconNightColor(), normalTextColor);
        safeSetTextColor(tvBtnInput, mInputBoxConfig.getHintColor(), mInputBoxConfig.getHintNightColor(), normalTextColor);
        safeSetBgColor(vgBtnInput, mInputBoxConfig.getBgColor(), mInputBoxConfig.getNightBgColor(), AttrRes2.attrGroup12);

        // Reapplied last for the same reason as in the dark theme: the config background above
        // would otherwise replace it.
        if (isForbidTheme) {
            SkinHelper.setViewBackgroundRes(vgBtnInput, AttrRes2.attrGroup4Sub16);
        }
    }

    /**
     * 改变为禁止状态的skin
     */
    public void changeToForbidTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The flag is set first so that any later applyNormalTheme or applyDarkModeTheme call
        // reapplies the disabled background.
        isForbidTheme = true;
        // Replaces the left glyph with the config's forbid glyph; in the image layout
        // fontInputLeft is null.
        ViewUtils.setTextValue(fontInputLeft, mInputBoxConfig.getLefIconForbidCode());
        // Hides the emoji button; refreshEmojiVisibility(false) can show it again.
        ViewUtils.setVisibleOrGone(emojiBtn, false);
        SkinHelper.setViewBackgroundRes(vgBtnInput, AttrRes2.attrGroup4Sub16);
    }

    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // A click anywhere on the button goes to the presenter, bracketed by EventCollector before
        // and after calls; the null check skips forwarding when no presenter has been set.
        ViewUtils.setClickListenerSafe(
                this,
                new OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21576, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, InputActionButton.this);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21576, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, v);
                            return;
                        }
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if (mActionButtonPresenter != null) {
                            mActionButtonPresenter.onClick(v);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
        // The emoji button forwards to the same presenter onClick, which receives the emoji view
        // itself and can tell it apart by that view or the tag set in initView.
        ViewUtils.setClickListenerSafe(emojiBtn, v -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21577, (short) 15);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 15, this, v);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mActionButtonPresenter != null) {
                mActionButtonPresenter.onClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
        );
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // mActionButtonConfig must already be set by the time this runs, otherwise the call below
        // has no config to read.
        mInputBoxConfig = mActionButtonConfig.getInputboxConfig();
        if (mInputBoxConfig != null) {
            imageConfig = mInputBoxConfig.getImageConfig();
            // A non-empty image URL picks the image layout; a null image config or an empty URL
            // picks the icon-font layout.
            if (imageConfig != null && !TextUtils.isEmpty(imageConfig.getUrl())) {
                LayoutInflater.from(mContext).inflate(ActionBarLayoutRes.actionBarTextLayout, this, true);
                picInputLeft = (AsyncImageView) findViewById(ActionBarViewRes.actionBarSecondary);
                setImageStyle(imageConfig);
            } else {
                LayoutInflater.from(mContext).inflate(ActionBarLayoutRes.actionBarIconLayout, this, true);
                fontInputLeft = (IconFontView) findViewById(ResIds.inputLeftIconId);
                setIconFontStyle(mInputBoxConfig);
            }
            // These ids are looked up in whichever of the two layouts was inflated above.
            tvBtnInput = (TextView) findViewById(ResIds.hintTextId);
            vgBtnInput = (RoundedLinearLayout) findViewById(ResIds.rightContainerId);
            ViewUtils.setLayoutGravity(vgBtnInput, Gravity.CENTER_VERTICAL);
            // The hint size is given in dp and converted to pixels.
            ViewUtils.setTextSizePx(tvBtnInput, DensityUtils.dpToPx(mInputBoxConfig.getHintTextSize()));
            int emojiBtnId = ResIds.emojiBtnId;
            emojiBtn = (IconFontView) findViewById(emojiBtnId);
            if (emojiBtn != null) {
                ViewScaleKt.adaptTextSize(emojiBtn);
                // Tags the emoji view with its own id as both key and value.
                emojiBtn.setTag(emojiBtnId, (Integer) emojiBtnId);
            }
            // Runs only after every child view has been found, because the theme methods write
            // colours into them.
            applyTheme();
            vgBtnInput.setCornerRadius(DensityUtils.dpToPx(mInputBoxConfig.getRadius()));
            resetHint();
        }
        // Runs even when no input-box config was found.
        adaptDensity();
    }

    /**
     * 刷新emoji使用情况
     *
     * @param  hidden  是否需要隐藏
     */
    public void refreshEmojiVisibility(boolean hidden) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, hidden);
            return;
        }
        // The flag is inverted: true hides the emoji button, false shows it.
        ViewUtils.setVisibleOrGone(emojiBtn, !hidden);
    }

    /**
     * 重置hint
     */
    public void resetHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Restores the configured hint after updateHintText replaced it; does nothing when there
        // is no input-box config.
        if (mInputBoxConfig != null) {
            ViewUtils.setTextValue(tvBtnInput, mInputBoxConfig.getHint());
        }
    }

    /**
     * 设置字体图标样式
     */
    @VisibleForTesting
    public void setIconFontStyle(ActionButtonConfig.InputBoxConfig styleConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, styleConfig);
            return;
        }
        if (styleConfig == null) {
            return;
        }
        // A non-clickable glyph does not take the tap, so it reaches the button's own click
        // listener.
        ViewUtils.setClickableState(fontInputLeft, false);
        ViewUtils.setTextSizePx(fontInputLeft, DensityUtils.dpToPx(styleConfig.getLeftIconSize()));
        ViewUtils.setTextValue(fontInputLeft, styleConfig.getLeftIconCode());
    }

    /**
     * 设置图片样式
     */
    @VisibleForTesting
    public boolean setImageStyle(ActionButtonConfig.ImageConfig imageStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, imageStyle);
        }
        if (imageStyle == null) {
            return false;
        }
        // Returns false only for a null style, otherwise true; the width and height are given in
        // dp and converted to pixels.
        SkinHelper.loadImageWithDefault(picInputLeft, imageStyle.getUrl(), imageStyle.getNightUrl(), 0);
        ViewUtils.setLayoutSize(picInputLeft,
                                DensityUtils.dpToPx(imageStyle.getImageWidth()),
                                DensityUtils.dpToPx(imageStyle.getImageHeight()));
        return true;
    }

    public void updateHintText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21577, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, text);
            return;
        }
        // The text stays until resetHint puts the configured hint back.
        ViewUtils.setTextValue(tvBtnInput, text);
    }

}
