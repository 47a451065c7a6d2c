/*
 * Builds a rounded, skinned chip that shows one line of centered text with an image label placed
 * over it. Each constructor chains into initView, which creates both children once. setText,
 * setTextColor and setLabel then update those children, so they only work after construction. The
 * text width is clamped between a fixed minimum and seven times that minimum.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.core.list.vm.ItemStyle;
import com.tencent.news.core.list.vm.SeriesActionInfo;
import com.tencent.news.core.list.vm.ViewBinder;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

public class TvSeriesLayout extends RoundedRelativeLayout {

    /**
     * Read once from the FS076 dimension, the same value used as the chip's height. MAXIMUM_WIDTH
     * is seven times it, so a 40px minimum gives a 280px cap.
     */
    private static final int MINIMUM_WIDTH;
    private static final int MAXIMUM_WIDTH;

    static {
        MINIMUM_WIDTH = DimenUtils.getDimensionPixelSize(ResourceIds.FS076);
        MAXIMUM_WIDTH = 7 * MINIMUM_WIDTH;
    }

    private TextView mTextView;

    /**
     * Lets callers use the same lower bound the text view enforces.
     */
    public static int getFixedMinimumWidth() {
        return MINIMUM_WIDTH;
    }

    private AsyncImageView mImageView;

    public TvSeriesLayout(Context context) {
        this(context, null);
    }

    public TvSeriesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs exactly once per instance.
     */
    public TvSeriesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Resolves an ItemStyle from the item through SeriesActionInfo and binds it to the image view
     * created in initView.
     */
    public void setLabel(final Item item) {
        ItemStyle itemStyle = SeriesActionInfo.resolve(item);
        ViewBinder.bindStyle(mImageView, itemStyle);
    }

    public void setText(String text) {
        ViewUtils.setText(mTextView, text);
    }

    public void setTextColor(@ColorRes int resId) {
        SkinHelper.setTextColorRes(mTextView, resId);
    }

    private void initView() {
        setId(VideoResourceIds.tv_series_layout_id);
        // The height is fixed to the FS076 dimension and the width wraps the text.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.getDimensionPixelSize(ResourceIds.FS076)));

        // The corner radius dimension is reused below as the text's left and right padding.
        final int radiusRes = ResourceIds.FS093;
        setCornerRadius(DimenUtils.getDimension(radiusRes));

        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup9);

// ########## text ##########
        mTextView = new TextView(getContext());
        mTextView.setId(VideoResourceIds.series_text_id);
        mTextView.setGravity(Gravity.CENTER);
        ViewUtils.setTextSize(mTextView, DimenUtils.getDimensionPixelSize(ResourceIds.FS160));
        ViewUtils.setMinWidth(mTextView, MINIMUM_WIDTH);
        ViewUtils.setMaxWidthValue(mTextView, MAXIMUM_WIDTH);
        ViewUtils.setPaddingLeft(mTextView, DimenUtils.getDimensionPixelSize(radiusRes));
        ViewUtils.setPaddingRight(mTextView, DimenUtils.getDimensionPixelSize(radiusRes));
        // Single line with an end ellipsis, so text wider than MAXIMUM_WIDTH is cut with an
        // ellipsis instead of wrapping.
        mTextView.setSingleLine();
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The text is added before the image, and children draw in add order, so the image draws
        // on top wherever they overlap.
        addView(mTextView);


        ViewUtils.addRule(mTextView, 13, -1);

// ########## image ##########
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.getDimensionPixelSize(ResourceIds.FS074));
        mImageView = new AsyncImageView(getContext());
        mImageView.setLayoutParams(params);
        mImageView.setId(ResIds.label_image);
        addView(mImageView);

        ViewUtils.addRule(mImageView, 11, -1);
        ViewUtils.addRule(mImageView, 10, -1);
    }
}
