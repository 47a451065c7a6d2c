/*
 * Corner view inflated from a layout, holding an icon, a tip text and a rounded mask. init
 * inflates into this RelativeLayout and looks up the three children. updateType sets the icon
 * glyph, and updateData sets the text and then resizes both text and icon according to
 * mForceSingleFitX, so setForceSingleFitX must be called before updateData to take effect. Label
 * text size and label data go to CornerLabelViewHelper. Every method with a redirector check keyed
 * by 14912 hands the call over when a redirector exists.
 */
package com.tencent.news.questions.view.cornerlabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.cornerlabel.CornerLabelMask;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ImageCornerLabelViewV2 extends RelativeLayout implements ImageCornerLabel.ImageCornerView {
    /**
     * Glyph view whose text updateType sets and whose size resetTipsSize sets.
     */
    private IconFontView icon;
    private TextView imgTips;
    /**
     * Selects one of the two tip sizes; it is read only when resetTipsSize runs.
     */
    private boolean mForceSingleFitX;
    /**
     * Receives the corner radius from setCornerRadius.
     */
    private CornerLabelMask mask;

    public ImageCornerLabelViewV2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // init runs only when no redirector handled construction; otherwise the child fields stay
        // null.
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Inflates with this view as root, so the children exist before the findViewById lookups
        // below.
        LayoutInflater.from(getContext()).inflate(ResourceIdBlockA.imageCornerLabelLayout, this);
        this.imgTips = (TextView) findViewById(CommonResIds.imgTips);
        this.icon = (IconFontView) findViewById(ResIds.icon);
        this.mask = (CornerLabelMask) findViewById(CommonResIds.mask);
        // FrameLayout params with width -1 (match parent) and height -2 (wrap content) are set on
        // this view, together with a gravity value.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 8388693;
        setLayoutParams(layoutParams);
    }

    @Override
    public void setLabelTextSize(int i) {
        CornerLabelViewHelper.setLabelTextSize(this, i);
    }

    @Override
    public void setVisibility(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
        }
    }

    @Override
    public void setForceSingleFitX(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        this.mForceSingleFitX = z;
    }

    /**
     * Text and icon always share one size. For example, with mForceSingleFitX true both get the
     * pixel size of singleFitXTipsSize; otherwise both get normalTipsSize.
     */
    private void resetTipsSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        int i = this.mForceSingleFitX ? ResourceIds.singleFitXTipsSize : ResourceIds.normalTipsSize;
        ViewUtils.setTextSizePx(this.imgTips, DimenUtils.getDimenPixelSize(i));
        ViewUtils.setTextSizePx(this.icon, DimenUtils.getDimenPixelSize(i));
    }

    @Override
    public void setCornerRadius(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        this.mask.setCornerRadius(i);
    }

    @Override
    public void resetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public boolean updateLabelData(CornerLabelData[] cornerLabelDataArr) {
        return CornerLabelViewHelper.updateLabelData(this, cornerLabelDataArr);
    }

    /**
     * The view is its own root, so it returns itself.
     */
    @Override
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return this;
    }

    /**
     * For example, 31 maps to iconType31 and 32 to iconType32, while any other value, such as the
     * 3 that setTips sends, shows iconDefaultTips.
     */
    @Override
    public void updateType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        if (i == 31) {
            this.icon.setText(ResourceIdTable.iconType31);
        } else if (i == 32) {
            this.icon.setText(ResourceIdTable.iconType32);
        } else {
            this.icon.setText(ResourceIdTable.iconDefaultTips);
        }
    }

    /**
     * Only the first element is used. An empty array or a null imgTips leaves both text and size
     * unchanged, and since resizing happens only here, a changed fit flag appears on the next text
     * update.
     */
    @Override
    public void updateData(CharSequence... charSequenceArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14912, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, charSequenceArr);
            return;
        }
        TextView textView = this.imgTips;
        if (textView != null && charSequenceArr.length > 0) {
            textView.setText(charSequenceArr[0]);
            resetTipsSize();
        }
    }
}
