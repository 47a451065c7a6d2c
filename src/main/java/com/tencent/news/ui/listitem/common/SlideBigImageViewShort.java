/*
 * A short variant of the sliding big-image item. It binds through the base class but uses its own
 * layout and hides the video icon after init. It never shows the look-more entry and gives the
 * title a fixed short text size after the base title binding.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.LayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.behavior.title.size.FixedTitleSize;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.view.coverview.CoverImageBinder;

import rx.functions.Action0;

public class SlideBigImageViewShort extends SlideBigImageViewBase {

    public SlideBigImageViewShort(Context context) {
        super(context);
    }

    public SlideBigImageViewShort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBigImageViewShort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.C008;
    }

    @Override
    public int type() {
        return 3;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Hidden once, after the base init has found the views; nothing in this class shows it
        // again.
        ViewUtils.setVisibilityValue(mVideoIcon, View.GONE);
    }

    @Override
    public void setLookMoreClick(Item item, Action0 clickAction) {
        // 热点模块 更多 入口 隐藏
        ViewUtils.setVisibleOrGone(mHotSpotLookMore, false);
    }

    @Override
    public void setTitle(Item item) {
        super.setTitle(item);
        // Applied after super.setTitle, so the fixed size replaces the size the base styling left.
        new FixedTitleSize(ResourceIds.slide_title_text_size_short).styleTextView(mTitle);
    }

    @Override
    @Nullable
    public CoverImageBinder getCoverImageProvider() {
        return VideoCoverProviders.getCoverImageProvider(this);
    }
}
