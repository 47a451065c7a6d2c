/*
 * Shows a label made of an image followed by text, inflated from a layout attached directly to
 * this FrameLayout. setData hides the view for a null label. Otherwise it sizes and loads the
 * image, sets the text, colours and boldness, and offsets the text by the same inner margin that
 * getWidthExpWrod adds to the image width. It reports view type 4 for TLLabelListView's reuse
 * check.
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

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TLPicTextLabelView extends FrameLayout implements LabelItemView {
    public AsyncImageView mPic;
    public TextView mText;
    private Context mContext;

    public TLPicTextLabelView(@NonNull Context context) {
        this(context, null);
    }

    public TLPicTextLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TLPicTextLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(NewsListResourceIds.picTextLabelLayout, this, true);
        mPic = (AsyncImageView) findViewById(ResIds.labelPic);
        mText = (TextView) findViewById(ResIds.labelText);
        mContext = context;
    }

    @Override
    public View getView() {
        return LabelViewHelper.asView(this);
    }

    @Override
    public int getViewType() {
        return 4;
    }

    /**
     * Gives the label's width without its word: image width plus the gap before the text, or 0 for
     * a null label. Example: a 40px image with textLeftMargin 4 on a density-3 screen gives 40 +
     * 12 = 52. With textLeftMargin 0, the gap falls back to the picTextInnerMargin dimension.
     */
    public static int getWidthExpWrod(ListItemLeftBottomLabel label) {
        if (label == null) {
            return 0;
        }
        return label.getImgWidthPx() + getImageTextLabelInnerMarginInPx(label);
    }

    @Override
    public void setData(ListItemLeftBottomLabel label) {
        if (label == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        ViewUtils.setLayoutSize(mPic, label.getImgWidthPx(), label.getImgHeightPx());
        String textUrl = SkinHelper.isDefaultTheme() ? label.getCheckedNightImgUrl() : label.getImgUrl();
        AsyncImageView.LoadParams params = new AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl(textUrl)
                .build();
        mPic.setUrl(params);

        SkinHelper.setTextColors(mText, label.getTextDayColorInt(), label.getTextNightColorInt());
        mText.setText(label.getWord());
        // Text is bold only when textStyle is exactly 1.
        ViewUtils.setFontBold(mText, label.getTextStyle() == 1);
        // Uses the same margin as getWidthExpWrod, so that width calculation matches what is laid
        // out.
        ViewUtils.setLeftMargin(mText, getImageTextLabelInnerMarginInPx(label));
    }

    private static int getImageTextLabelInnerMarginInPx(ListItemLeftBottomLabel label) {
        // Only a positive textLeftMargin, given in dp, overrides the default; zero or negative
        // values use the resource dimension.
        if (label != null && label.getTextLeftMargin()>0) {
            return AdaptStrategy.DensityUtils.dpToPx(label.getTextLeftMargin());
        } else {
            return DimenUtils.getPixelSize(ResourceIds.picTextInnerMargin);
        }
    }

}
