/*
 * Shows an album item's thumbnail in one of two child views. A Fresco drawee is used for images
 * and for other items whose cache path file exists. A plain ImageView is used for empty items and
 * for bitmaps taken from memory or loaded in the background. setImageInfo picks the branch and
 * showStyle switches which child is visible. Attach and detach events set mHasDetached, which the
 * background load reports as cancellation.
 */
package com.tencent.news.album.album.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.view.SimpleDraweeView;
import com.tencent.news.album.AlbumLayoutIds;
import com.tencent.news.album.AlbumViewIds;
import com.tencent.news.album.album.model.AlbumItem;
import com.tencent.news.album.utils.AlbumImageCache;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.pubweibo.utils.ImageLoadUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.io.File;

public class AlbumImageView extends RelativeLayout {

    public static final int DELAY = 200;
    private ImageView mImageView;
    private SimpleDraweeView mSimpleDraweeView;
    private AlbumItem mImageInfo;
    /**
     * Set on detach and cleared on attach or by setImageInfo; read by the load callback as its
     * cancellation flag.
     */
    private boolean mHasDetached = false;

    @Override
    public void onAttachedToWindow() {
        mHasDetached = false;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        mHasDetached = true;
        super.onDetachedFromWindow();
    }

    /**
     * Applied to both children so the setting holds whichever one showStyle makes visible.
     */
    public void setAdjustViewBounds(boolean bool) {
        mSimpleDraweeView.setAdjustViewBounds(bool);
        mImageView.setAdjustViewBounds(bool);
    }

    public AlbumImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AlbumImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlbumImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(@NonNull Context context) {
        initView(context);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(AlbumLayoutIds.LAYOUT_5, this, true);
        mImageView = findViewById(ResIds.IMAGE_VIEW);
        mSimpleDraweeView = findViewById(AlbumViewIds.ID_25);
    }

    /**
     * 设置ImageView
     */
    public void setImageInfo(AlbumItem imageInfo, int actualWidth, int actualHeight) {
        // Clearing the flag lets a view that was detached and is now reused start a load that is
        // not treated as cancelled.
        mHasDetached = false;
        mImageInfo = imageInfo;

        // A null item or an empty path shows the plain ImageView with its bitmap cleared.
        if (imageInfo == null || StringUtil.isEmpty(imageInfo.getFilePath())) {
            showStyle(true);
            mImageView.setImageBitmap(null);
            return;
        }

        if (imageInfo.isImage()) {
            showStyle(false);
            ImageLoadUtils.loadImage(mSimpleDraweeView, imageInfo.getFilePath(), actualWidth, actualHeight, false);
            return;
        }
        // For items that are not images, a file already at the mapped cache path is loaded through
        // the drawee the same way an image is.
        String path = ImageCachePaths.getImagePath(imageInfo.getFilePath());
        File temp = new File(path);
        if (temp.exists()) {
            showStyle(false);
            ImageLoadUtils.loadImage(mSimpleDraweeView, path, actualWidth, actualHeight, false);
            return;
        }

        // Otherwise uses the plain ImageView: a bitmap cached in memory is set at once, and a
        // video with no cached bitmap is cleared and then loaded in the background.
        showStyle(true);
        Bitmap bitmap = AlbumImageCache.getInstance().getBitmap(imageInfo.getFilePath());
        if (bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        } else if (imageInfo.isVideo()) {
            mImageView.setImageBitmap(null);
            getLocalImage();
        }
    }

    /**
     * onLoaded applies the bitmap only if the current item's path still matches, so a recycled
     * view ignores results meant for an earlier item.
     */
    private void getLocalImage() {
        AlbumImageCache.getInstance().loadBitmap(mImageInfo.getFilePath(), new AlbumImageCache.LoadCallback() {
            @Override
            public String getFilePath() {
                return mImageInfo == null ? "" : mImageInfo.getFilePath();
            }

            @Override
            public boolean isCancelled() {
                return mHasDetached;
            }

            @Override
            public void onLoaded(String path, Bitmap bitmap) {
                if (mImageInfo != null && StringUtil.isEqualNonEmpty(mImageInfo.getFilePath(), path)) {
                    mImageView.setImageBitmap(bitmap);
                    mImageView.invalidate();
                }
            }
        });
    }

    /**
     * Passing true shows the plain ImageView and hides the drawee; passing false does the reverse.
     */
    private void showStyle(boolean grid) {
        ViewUtils.setVisibleOrGone(mSimpleDraweeView, !grid);
        ViewUtils.setVisibleOrGone(mImageView, grid);
    }

    /**
     * Keeps both children scaled the same way.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        mSimpleDraweeView.setScaleType(scaleType);
        mImageView.setScaleType(scaleType);
    }
}
