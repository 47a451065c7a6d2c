/*
 * Shows an image-only label. The constructor adds one AsyncImageView, and setData sizes it to the
 * label's pixel width and height and loads its image, or hides the whole view for a null label. It
 * reports view type 1, which TLLabelListView compares with the pool's resolved type before
 * rebinding this view in place.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

public class TLPicLabelView extends FrameLayout implements LabelItemView {
    private Context mContext;
    public AsyncImageView mPic;

    public TLPicLabelView(@NonNull Context context) {
        this(context, null);
    }

    public TLPicLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TLPicLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (mPic == null) {
            mPic = new AsyncImageView(mContext);
        }
        addView(mPic);
    }

    @Override
    public View getView() {
        return LabelViewHelper.asView(this);
    }

    @Override
    public int getViewType() {
        return 1;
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
        // getCheckedNightImgUrl is used when SkinHelper reports the default theme, and getImgUrl
        // otherwise.
        String textUrl = SkinHelper.isDefaultTheme() ? label.getCheckedNightImgUrl() : label.getImgUrl();
        AsyncImageView.LoadParams params = new AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl(textUrl)
                .build();
        mPic.setUrl(params);
    }

}
