/*
 * Video cover used for a live-room entry. It reports its own pool view type, always hides the play
 * button, and goes back to the view pool instead of clearing references.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.video.view.coverview.CoverView;

/**
 * 腾讯直播播间封面
 */
public class TLLiveCover extends CoverView {
    public TLLiveCover(Context context) {
        super(context);
    }

    public TLLiveCover(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TLLiveCover(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_COVER_TL_LIVE;
    }


    @Override
    public void initView(Context context) {
        // The flag is set before super.initView so that the parent's setup already sees the play
        // button as hidden.
        mAwaysHidePlayButton = true;
        super.initView(context);
    }

    @Override
    public void clearReference() {
        // Does not call super. The view is handed to ViewPoolUtils for reuse under
        // VIDEO_COVER_TL_LIVE.
        ViewPoolUtils.recycle(this);
    }
}
