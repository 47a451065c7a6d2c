/*
 * A blank poster card that binds no item data and only holds another view. The constructor tags
 * skin attributes, inflates the layout, scales its root and sets full-width, wrap-height layout
 * params. setInnerView inserts the caller's view into the poster container, and getSupplyBitmap
 * captures the whole card.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.utils.view.ViewScaleKt;

public class PosterShareEmptyCardView extends FrameLayout implements ScreenCaptureDoodleView.DoodleSource, PosterCard {
    private View mRoot;
    private ViewGroup mPosterContainer;

    public PosterShareEmptyCardView(@NonNull Context context) {
        this(context, null);
    }

    public PosterShareEmptyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterShareEmptyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinInternalHelper.setSkinAttrTag(this, context, attrs);
        initViews();
        // Set after inflation so the card fills its parent's width and takes the height of its
        // content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void adaptDensity() {
        ViewScaleKt.adaptView(mRoot);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ShareLayoutIds.emptyCardLayout, this, true);
        mRoot = findViewById(ResIds.root);
        mPosterContainer = findViewById(ShareIds.posterContainer);
        adaptDensity();
    }

    /**
     * Unlike the other cards, this one returns the doodle root without changing its background.
     */
    @Override
    public View getDoodleView() {
        return findViewById(ResIds.doodleRoot);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Left empty on purpose: this card's content comes only from setInnerView.
     */
    @Override
    public void setData(Item pojo) {
    }

    @Override
    public void setInnerView(View view) {
        // A null view is ignored, so the container stays as it was.
        if (view == null) {
            return;
        }
        // The inserted view fills the container's width and sizes its own height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Index 0 places the view before any children the layout already holds, so it draws first.
        mPosterContainer.addView(view, 0);
    }

    @Override
    @Nullable
    public Bitmap getSupplyBitmap() {
        return ScreenCaptureHelper2.captureView(this);
    }
}
