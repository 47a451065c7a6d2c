/*
 * A list label showing an icon followed by text, both styled from a ListItemLeftBottomLabel. The
 * other constructors reach the three-argument one, which inflates the layout and binds mPic and
 * mText. setData then sizes the icon and loads it from day and night URLs, colours, sets and bolds
 * the text, and spaces the text from the icon by a margin the label may override in dp.
 * getViewType reports 26, the TLLabelListPool key for this view. Each method defers to a
 * PatchRedirectCenter redirector when one is present.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.PaintFontMetricsApplyKt;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TLIconTextLabelView extends FrameLayout implements LabelItemView {
    private Context mContext;
    /**
     * Icon, resized on each setData to the label's pixel width and height.
     */
    public AsyncImageView mPic;
    /**
     * Label text; its left margin, set in setData, places it after the icon.
     */
    public TextView mText;

    public TLIconTextLabelView(@NonNull Context context) {
        // Goes through the three-argument constructor, so the layout is already inflated before
        // this redirector check.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28219, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * A positive textLeftMargin is read as dp: a value of 6 gives dpToPx(6). A null label, or a
     * margin of 0 or below, falls back to the labelInnerMargin dimension.
     */
    private static int getImageTextLabelInnerMarginInPx(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28219, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, listItemLeftBottomLabel)).intValue();
        }
        if (listItemLeftBottomLabel != null && listItemLeftBottomLabel.getTextLeftMargin() > 0) {
            return AdaptStrategy.DensityUtils.dpToPx(listItemLeftBottomLabel.getTextLeftMargin());
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.labelInnerMargin);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public View getView() {
        return LabelViewHelper.asView(this);
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28219, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();
        }
        // Must match what TLLabelListPool.resolveViewType returns for label type 26, so that
        // recycled instances are found again by obtain.
        return 26;
    }

    @Override // com.tencent.news.ui.view.label.LabelItemView
    public void setData(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28219, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) listItemLeftBottomLabel);
        } else if (listItemLeftBottomLabel == null) {
            // A null label only hides the view (8 is View.GONE); the old icon and text stay in
            // place.
            setVisibility(8);
        } else {
            // Visibility is set back first, because a previous null label may have hidden this
            // view.
            setVisibility(0);
            PaintFontMetricsApplyKt.applyTextFont(this.mText);
            ViewUtils.setWidthAndHeight(this.mPic, listItemLeftBottomLabel.getImgWidthPx(), listItemLeftBottomLabel.getImgHeightPx());
            // Both the day URL and the checked night URL are passed, with labelIconPlaceholder as
            // the placeholder attribute.
            SkinHelper.setImageUrl(this.mPic, listItemLeftBottomLabel.getImgUrl(), listItemLeftBottomLabel.getCheckedNightImgUrl(), AttrRes2.labelIconPlaceholder);
            SkinHelper.setTextColors(this.mText, listItemLeftBottomLabel.getTextDayColorInt(), listItemLeftBottomLabel.getTextNightColorInt());
            this.mText.setText(listItemLeftBottomLabel.getWord());
            // Only textStyle 1 passes true; any other value passes false.
            ViewUtils.setTextBold(this.mText, listItemLeftBottomLabel.getTextStyle() == 1);
            ViewUtils.setLeftMargin(this.mText, getImageTextLabelInnerMarginInPx(listItemLeftBottomLabel));
        }
    }

    public TLIconTextLabelView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28219, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TLIconTextLabelView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28219, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Inflates with attachToRoot true, so the labelPic and labelText lookups below search this
        // view's own children.
        LayoutInflater.from(context).inflate(NewsListResourceIds.iconTextLabelViewLayout, this, true);
        this.mPic = (AsyncImageView) findViewById(ResIds.labelPic);
        this.mText = (TextView) findViewById(ResIds.labelText);
        this.mContext = context;
    }
}
