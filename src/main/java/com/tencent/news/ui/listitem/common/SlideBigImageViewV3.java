/*
 * A sliding big-image variant that binds through the base class with its own layout. After the
 * base title binding, it restyles the title using a size from getTitleSize.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.news.LayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.video.view.coverview.CoverImageBinder;

public class SlideBigImageViewV3 extends SlideBigImageViewBase {

    public SlideBigImageViewV3(Context context) {
        super(context);
    }

    public SlideBigImageViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBigImageViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.C010;
    }

    @Override
    public int type() {
        return 8;
    }

    /**
     * Reads a pixel size from a dimension resource; being public, a subclass can override it to
     * change the styling in setTitle.
     */
    public int getTitleSize() {
        return com.tencent.news.utils.view.DimenUtils.getDimensionPixelSize(ResourceIds.slide_title_text_size_v3);
    }

    @Override
    public void setTitle(Item item) {
        super.setTitle(item);
        // Runs after the base binding, so this styling is the last applied to the title.
        SkinHelper.setTextAppearanceRes(mTitle, getTitleSize());
    }

    @Override
    @Nullable
    public CoverImageBinder getCoverImageProvider() {
        return VideoCoverProviders.getCoverImageProvider(this);
    }
}
