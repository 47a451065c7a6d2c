/*
 * Supplies a cover for the Weibo video player that has one background image and a loading progress
 * bar. A cover set by URL is not loaded: the image is cleared and a placeholder colour is painted
 * instead. Only a Bitmap cover is displayed. Whenever the progress bar is shown, the image is
 * cleared back to that placeholder, and play-button clicks are not wired to anything.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.video.VideoIds;
import com.tencent.news.video.VideoLayouts;
import com.tencent.news.video.view.coverview.CoverView;

public class WeiboVideoViewCover extends CoverView {


    public ImageView mBackground;


    public WeiboVideoViewCover(Context context) {
        super(context);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_COVER_WEIBO;
    }

    /**
     * Inflates the Weibo cover layout into this view, finds the background image and progress bar,
     * and sets the inherited flags that turn off the cover animation and show the progress bar at
     * the start.
     */
    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(VideoLayouts.weiboVideoCover, this, true);
        mBackground = (ImageView) findViewById(VideoIds.coverBackground);
        mProgressBar = findViewById(ResIds.loadingProgress);
        allowCoverAnim = false;
        initShowProgressBar = true;
    }

    @Override
    public void setCoverImage(String url) {
        // The url argument is ignored; any earlier image is removed so that only the placeholder
        // colour shows.
        mBackground.setImageDrawable(null);
        SkinUtil.setBackgroundRes(mBackground, ResColors.coverPlaceholder);
    }

    @Override
    public void setCoverImageState(boolean isShouldShow) {
        if (mBackground != null) {
            if (isShouldShow) {
                mBackground.setVisibility(View.VISIBLE);
            } else {
                mBackground.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setProgressBarState(boolean isShouldShow) {
        super.setProgressBarState(isShouldShow);
        // Showing the progress bar also removes a Bitmap set through setCoverImage, so the
        // placeholder colour is seen while loading.
        if (isShouldShow) {
            mBackground.setImageDrawable(null);
            SkinUtil.setBackgroundRes(mBackground, ResColors.coverPlaceholder);
        }
    }

    @Override
    public void setCoverImage(Bitmap icon) {
        mBackground.setImageBitmap(icon);
    }

    /**
     * Left empty, so a play-click listener passed in is dropped and the cover starts no playback.
     */
    @Override
    public void setOnPlayClickListener(View.OnClickListener onPlayClickListener) {
    }
}
