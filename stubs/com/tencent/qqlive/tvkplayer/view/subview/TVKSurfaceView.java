package com.tencent.qqlive.tvkplayer.view.subview;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for the player SDK's surface view that frames are drawn into (a renderer): a plain
 * SurfaceView, placed over or in the media layer as asked, that tells its callback of the surface.
 * No frames are drawn.
 */
public class TVKSurfaceView extends SurfaceView implements a_2 {
    private a_3 viewCallBack;

    public TVKSurfaceView(Context context, boolean isZOrderOnTop, boolean isZOrderMediaOverlay) {
        super(context);
        if (isZOrderOnTop) {
            setZOrderOnTop(true);
        } else if (isZOrderMediaOverlay) {
            setZOrderMediaOverlay(true);
        }
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                a_3 callBack = viewCallBack;
                if (callBack != null) {
                    callBack.ʻ(holder.getSurface(), getWidth(), getHeight());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                a_3 callBack = viewCallBack;
                if (callBack != null) {
                    callBack.ʽ(holder.getSurface(), width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                a_3 callBack = viewCallBack;
                if (callBack != null) {
                    callBack.ʼ(holder.getSurface());
                }
            }
        });
    }

    @Override
    public void setViewCallBack(a_3 callBack) {
        viewCallBack = callBack;
    }
}
