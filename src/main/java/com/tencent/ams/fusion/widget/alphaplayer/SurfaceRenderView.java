/*
 * Wraps a SurfaceView as a RenderView. setConfig sets layering and a transparent pixel format and
 * registers this view as its own holder callback. After that, surface creation and destruction
 * update the available flag and are forwarded to the SurfaceCallback. Since the holder callback is
 * added only in setConfig, neither the flag nor the SurfaceCallback changes until setConfig has
 * run.
 */
package com.tencent.ams.fusion.widget.alphaplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    public boolean available;
    public RenderView.SurfaceCallback surfaceCallback;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        available = true;
        if (surfaceCallback != null) {
            // Passes the view's current size; sizes the holder later reports through
            // surfaceChanged are ignored.
            surfaceCallback.onSurfaceAvailable(surfaceHolder.getSurface(),
                    getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        available = false;
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceDestroyed(surfaceHolder.getSurface());
        }
    }

    @Override
    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public Object getSurface2() {
        return getHolder().getSurface();
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // A null config keeps the view on top, matching PlayerConfig's default of true.
        setZOrderOnTop(config == null || config.isZOrderOnTop());
        if (config != null && config.isMediaOverlay()) {
            setZOrderMediaOverlay(true);
        }
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
