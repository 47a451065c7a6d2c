/*
 * A VideoView whose size can be pinned: after setVideoSize, onMeasure reports that width and
 * height and ignores the parent's constraints.
 */
package com.tencent.ams.splash.view;

import android.content.Context;
import android.widget.VideoView;

public class AdSystemVideoView extends VideoView
{

    private int  mVideoHeight;
    private int  mVideoWidth;
    private boolean isSet;

    public AdSystemVideoView(Context context)
    {

        super(context);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // Until setVideoSize runs, normal VideoView measuring applies; the flag is never cleared.
        if(isSet) {
            setMeasuredDimension(mVideoWidth, mVideoHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setVideoSize(int width, int height) {
        isSet = true;
        mVideoWidth = width;
        mVideoHeight = height;
    }
}
