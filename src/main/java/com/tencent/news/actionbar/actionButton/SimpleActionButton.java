/*
 * Builds a concrete action button that wraps one child view chosen by the style's resource type.
 * setConfig in BaseActionButton first calls initView, which gets the child from
 * ActionButtonViewFactory, sizes it and applies the theme. It then calls initListener, which
 * routes clicks and long clicks on the frame to the presenter between EventCollector reporting
 * calls. The theme hooks recolor an icon-font child or reload an image child for day or night, and
 * updateIconFontRes swaps the icon glyph. Each method checks PatchRedirectCenter first, as in the
 * base class.
 */
package com.tencent.news.actionbar.actionButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class SimpleActionButton extends BaseActionButton {

    /**
     * Child built by initView; null before setConfig runs or when the resource type has no
     * matching view. The theme methods cast it to IconFontView or AsyncImageView according to the
     * resource type.
     */
    public View button;

    /**
     * The base constructor only sets mContext, so clearing button here cannot discard a built
     * child.
     */
    public SimpleActionButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        button = null;
    }

    public SimpleActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        button = null;
    }

    public SimpleActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        button = null;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // A null result, from an unknown resource type, leaves the frame without a child and skips
        // the theme.
        button = createButton();
        if (button != null) {
            // Horizontal padding comes from the config in dp, e.g. 8 becomes dpToPx(8) pixels.
            ViewUtils.setPaddingLeft(button, AdaptStrategy.DensityUtils.dpToPx(mActionButtonConfig.getPaddingLeft()));
            ViewUtils.setPaddingRight(button, AdaptStrategy.DensityUtils.dpToPx(mActionButtonConfig.getPaddingRight()));
            // The child is made non-clickable so that touches fall through to this frame, where
            // initListener attaches the listeners.
            button.setClickable(false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // resType 3: image button with configured size
            if (3 == getConfig().getResType() &&
                    null != getConfig().getImageConfig()) {
                // Configured dp sizes replace wrap-content, e.g. 24 by 24 dp becomes dpToPx(24) on
                // each side; all other types keep wrap-content.
                lp.width = AdaptStrategy.DensityUtils.dpToPx(getConfig().getImageConfig().getImageWidth());
                lp.height = AdaptStrategy.DensityUtils.dpToPx(getConfig().getImageConfig().getImageHeight());
            }
            addView(button, lp);
            ViewUtils.setLayoutGravity(button, Gravity.CENTER_VERTICAL);
            // Runs after addView so the new child gets its colors or image right away; for an
            // image child, this is where the picture is first loaded.
            applyTheme();
        }
    }

    /**
     * Overridable source of the child; by default it asks ActionButtonViewFactory, using the
     * stored context and config.
     */
    public View createButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        return ActionButtonViewFactory.createView(mContext, mActionButtonConfig);
    }

    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.initListener();
        ViewUtils.setClickListenerSafe(this, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(31134, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SimpleActionButton.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31134, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The reporting calls bracket the presenter call; with no presenter, the click is
                // still reported.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mActionButtonPresenter != null) {
                    mActionButtonPresenter.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(31135, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SimpleActionButton.this);
                }
            }

            public boolean onLongClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31135, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, v);
                }
                EventCollector.getInstance().onViewLongClickedBefore(v);
                if (mActionButtonPresenter != null) {
                    mActionButtonPresenter.onLongClick(v);
                }
                EventCollector.getInstance().onViewLongClicked(v);
                // Returning true consumes the long press, so Android does not also deliver a click
                // when the finger lifts.
                return true;
            }
        });
        // Leaves the frame disabled after the listeners are attached; touch clicks reach them only
        // after something enables it again, e.g. setEnable(true).
        setEnabled(false);
    }

    /**
     * Returns the inner child, or null before initView has built one.
     */
    public View getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this);
        }
        return button;
    }

    /**
     * Type 1 passes the night icon color in both the day and the night slot, and type 3 likewise
     * passes the night URL twice; type 2 and other types are left unchanged. Requires a non-null
     * config and a child of the matching class, as the casts show.
     */
    @Override
    public void applyDarkModeTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        int resType = mActionButtonConfig.getResType();
        switch (resType) {
            case 1:
                SkinHelper.setTextColors((IconFontView) button,
                        StringUtil.parseColorOrZero(mActionButtonConfig.getIconfontConfig().getNightIconColor()),
                        StringUtil.parseColorOrZero(mActionButtonConfig.getIconfontConfig().getNightIconColor()));
                break;
            case 3:
                SkinHelper.loadImageWithOptions((AsyncImageView) button,
                        mActionButtonConfig.getImageConfig().getNightUrl(),
                        mActionButtonConfig.getImageConfig().getNightUrl(),
                        new AsyncImageView.LoadParams.LoadParamsBuilder().build());
                break;
        }
    }

    /**
     * Passes each day value together with its night counterpart to SkinHelper: getIconColor with
     * getNightIconColor for type 1, getUrl with getNightUrl for type 3. Lottie children are not
     * touched.
     */
    @Override
    public void applyNormalTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        int resType = mActionButtonConfig.getResType();
        switch (resType) {
            case 1:
                SkinHelper.setTextColors((IconFontView) button,
                        StringUtil.parseColorOrZero(mActionButtonConfig.getIconfontConfig().getIconColor()),
                        StringUtil.parseColorOrZero(mActionButtonConfig.getIconfontConfig().getNightIconColor()));
                break;
            case 3:
                SkinHelper.loadImageWithOptions((AsyncImageView) button,
                        mActionButtonConfig.getImageConfig().getUrl(),
                        mActionButtonConfig.getImageConfig().getNightUrl(),
                        new AsyncImageView.LoadParams.LoadParamsBuilder().build());
                break;
        }
    }

    /**
     * 更新字体图标
     */
    public void updateIconFontRes(String nextState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, nextState);
            return;
        }
        // Changes only an icon-font child, and only for a non-empty glyph string; an image or
        // Lottie child, or an empty value, leaves the view as it is.
        if (button instanceof IconFontView && !StringUtil.isEmpty(nextState)) {
            ViewUtils.setTextValue((IconFontView) button, nextState);
        }
    }

    public void updateShareState(int actionButtonStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31136, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, actionButtonStatus);
        }
    }

}
