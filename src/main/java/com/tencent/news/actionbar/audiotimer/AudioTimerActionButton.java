/*
 * Action-bar button that shows either a configured icon-font glyph or a countdown text.
 * createButton builds an IconFontView only when the config's resource type is 1 and an icon-font
 * config exists, and keeps that view in mIconFontView. setText later switches the same view
 * between the remaining-time text and the original icon, depending on whether time remains.
 */
package com.tencent.news.actionbar.audiotimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.SimpleActionButton;
import com.tencent.news.actionbar.actionButton.ActionButtonViewFactory;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.ViewUtils;

public class AudioTimerActionButton extends SimpleActionButton {

    public AudioTimerActionButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22887, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public AudioTimerActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22887, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public AudioTimerActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22887, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }
    /**
     * Set only by createButton; setText writes into it, so setText assumes createButton has
     * already run.
     */
    private IconFontView mIconFontView;


    @Override
    public View createButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22887, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        // Any other resource type, or a missing icon-font config, returns null and leaves
        // mIconFontView unset.
        if (1 == mActionButtonConfig.getResType()) {
            if (mActionButtonConfig.getIconfontConfig() != null){
                mIconFontView = ActionButtonViewFactory.createIconFontView(mContext, mActionButtonConfig.getIconfontConfig());
                return mIconFontView;
            }
        }
        return null;
    }

    /**
     * For example, remainTime 120 with "02:00" shows "02:00" at the timer_text_size dimension,
     * while a remainTime of zero or less restores the configured icon code at its configured dp
     * size.
     */
    public void setText(long remainTime, String timeText){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22887, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Long.valueOf(remainTime), timeText});
            return;
        }
        // Checks the same two conditions as createButton, so text is written only in the case
        // where an icon-font view was built.
        if (1 == mActionButtonConfig.getResType()) {
            if (mActionButtonConfig.getIconfontConfig() != null){
                ActionButtonConfig.IconfontConfig iconfontConfig = mActionButtonConfig.getIconfontConfig();
                ViewUtils.setTextValue(mIconFontView, remainTime > 0 ? timeText : iconfontConfig.getIconCode());
                // The text size follows the same branch: timer text uses a pixel dimension
                // resource, while the icon uses the config's dp size converted to pixels.
                ViewUtils.setTextSizePx(mIconFontView, remainTime > 0
                        ? mContext.getResources()
                            .getDimensionPixelSize(ResourceIds.timer_text_size)
                        : AdaptStrategy.DensityUtils.dpToPx(iconfontConfig.getIconSize()));
            }
        }
    }
}
