/*
 * Corner label drawn over an image, showing a tip text next to an icon. createCornerView hands off
 * to createImageCornerView, which builds an ImageCornerLabelViewV2, and the setters cast the
 * inherited cornerView to ImageCornerView and forward to it, so they rely on cornerView
 * implementing that interface. setTips picks an icon type from the string resource and then sets
 * the text, while showImaTips and hideImgTips only toggle this label's visibility. Each method
 * first checks for a redirector keyed by 14911 (the anonymous bindable uses 14909) and hands the
 * call over when one is present.
 */
package com.tencent.news.questions.view.cornerlabel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBinder;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;

public class ImageCornerLabel extends CornerLabel {

    /**
     * Adds a fit-mode switch to CornerLabelView, which ImageCornerLabelViewV2 uses to choose its
     * tip text size.
     */
    public interface ImageCornerView extends CornerLabelView {
        void setForceSingleFitX(boolean z);
    }

    public ImageCornerLabel(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ImageCornerLabel(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * Factory for the child view; a replacement must still implement ImageCornerView, because
     * every cast in this class expects it.
     */
    @NonNull
    public ImageCornerView createImageCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 3);
        if (redirector != null) {
            return (ImageCornerView) redirector.redirect((short) 3, this);
        }
        return new ImageCornerLabelViewV2(getContext());
    }

    /**
     * Routes the base class's view creation through createImageCornerView.
     */
    @Override
    @NonNull
    public CornerLabelView createCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 11);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 11, this);
        }
        return createImageCornerView();
    }

    @Override
    @NonNull
    public CornerLabelBindable getCornerLogic(CornerLabelView cornerLabelView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 10);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 10, this, cornerLabelView);
        }
        return getCornerLogic((ImageCornerView) cornerLabelView);
    }

    /**
     * Returns a new anonymous bindable whose setData does nothing locally and whose bind goes
     * through CornerLabelBinder.
     */
    @NonNull
    public CornerLabelBindable getCornerLogic(ImageCornerView imageCornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 4);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 4, this, imageCornerView);
        }
        return new CornerLabelBindable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14909, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ImageCornerLabel.this);
                }
            }

            @Override
            public void setData(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14909, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, item);
                }
            }

            @Override
            public void bind(CornerLabelEntity cornerLabelEntity) {
                // Passes the bindable itself, not the label, as the target the binder works on.
                CornerLabelBinder.bind(this, cornerLabelEntity);
            }
        };
    }

    /**
     * Casts the inherited cornerView and forwards the radius to it.
     */
    public void setCornerRadius(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        ((ImageCornerView) cornerView).setCornerRadius(i);
    }

    /**
     * The flag is stored on the view and takes effect the next time the view's text is updated,
     * because ImageCornerLabelViewV2 resizes its text only in updateData.
     */
    public void setForceSingleFitX(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
            return;
        }
        ((ImageCornerView) cornerView).setForceSingleFitX(z);
    }

    /**
     * Makes the label visible (0), then sets the icon type and the text. For example, when i
     * equals ResourceIdBlockB.tipsForType32 the type is 32; any id other than the two special ones
     * gives type 3.
     */
    public void setTips(@StringRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        ViewUtils.setVisibility(this, 0);
        // Certain tip strings switch the corner icon to a dedicated type
        if (i == ResourceIdBlockB.tipsForType31) {
            ((ImageCornerView) cornerView).updateType(31);
        } else if (i == ResourceIdBlockB.tipsForType32) {
            ((ImageCornerView) cornerView).updateType(32);
        } else {
            ((ImageCornerView) cornerView).updateType(3);
        }
        ((ImageCornerView) cornerView).updateData(AppUtil.getString(i));
    }

    /**
     * Shows the label (0) without changing its text or icon.
     */
    public void showImaTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ViewUtils.setVisibility(this, 0);
    }

    /**
     * Uses 4 (invisible) rather than gone, so the label keeps its space in the layout.
     */
    public void hideImgTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14911, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        ViewUtils.setVisibility(this, 4);
    }
}
