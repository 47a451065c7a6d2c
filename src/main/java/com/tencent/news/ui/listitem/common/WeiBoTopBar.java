/*
 * Renders an item's up labels as a bar of small labels inflated from the weibo top-bar layout.
 * Each label becomes either a fixed-size image or a text view appended to the label container.
 * setData accepts only items that are not forwarded weibos and passes their label array to
 * updateUI. updateUI hides the bar when the array is empty and otherwise rebuilds the container
 * from scratch on each call.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.gallery.common.GalleryLabelHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class WeiBoTopBar extends FrameLayout {

    /**
     * Side length of the square image labels; dp values are turned into pixels once, when the
     * class loads.
     */
    public static final int LABAL_HEIGHT = DimenUtils.dp(12);
    /**
     * Already in pixels and applied with COMPLEX_UNIT_PX, so the text size is not converted a
     * second time.
     */
    public static final int TEXT_SIZE = DimenUtils.dp(13);
    public static final int LABAL_MARGIN_RIGHT = DimenUtils.dp(4);
    private Context mContext;
    private LinearLayout mLabalContainer;
    /**
     * Set only by setData; a direct call to updateUI leaves it unchanged.
     */
    private Item mCurrentItem;

    public WeiBoTopBar(@NonNull Context context) {
        this(context, null);
    }

    public WeiBoTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiBoTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflaterUtils.inflate(mContext, WeiboLayoutIds.weibo_top_bar, this);

        mLabalContainer = findViewById(WeiboViewIds.label_container);
    }

    /**
     * A null or forwarded item hides the bar; only a later updateUI with labels makes it visible
     * again.
     */
    public void setData(Item item) {
        if (item != null && !item.isForwardedWeibo()) {
            mCurrentItem = item;
            updateUI(mCurrentItem.getUp_labelList());
        } else {
            ViewUtils.setVisibilityValue(this, GONE);
        }
    }

    /**
     * On an empty array the bar is hidden and the old label views stay in the container until the
     * next non-empty call clears them. Null entries are skipped, so an array of only nulls leaves
     * the bar visible but empty.
     */
    public void updateUI(ListItemLeftBottomLabel[] labels) {
        if (CollectionUtils.isEmptyArray(labels)) {
            setVisibility(GONE);
            return;
        }

        mLabalContainer.removeAllViews();
        setVisibility(VISIBLE);
        for (ListItemLeftBottomLabel label : labels) {
            if (label != null) {
                if (label.isImageMode()) {
                    AsyncImageView image = createLabelImage();
                    GalleryLabelHelper.bindImageLabel(false, image, label);
                    mLabalContainer.addView(image);
                } else {
                    TextView text = createLabelText();
                    GalleryLabelHelper.bindTextLabel(mContext, text, label, 0, true);
                    mLabalContainer.addView(text);
                }
            }
        }
    }

    private AsyncImageView createLabelImage() {
        AsyncImageView labelImage = new AsyncImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LABAL_HEIGHT, LABAL_HEIGHT);
        layoutParams.setMargins(0, 0, LABAL_MARGIN_RIGHT, 0);
        labelImage.setLayoutParams(layoutParams);
        return labelImage;
    }

    private TextView createLabelText() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, LABAL_MARGIN_RIGHT, 0);
        textView.setLayoutParams(layoutParams);
        // Drops the extra font padding so text labels stay close to the 12dp height of the image
        // labels beside them.
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
        return textView;
    }
}
