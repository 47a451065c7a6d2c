package com.tencent.falco.base.barrage;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.falco.base.barrage.model.channel.BarrageEngine;
import com.tencent.falco.base.barrage.view.BarrageView;

/**
 * The barrage view of the live room. Its lanes run as long as the channel width that all barrage
 * views share (the longer side of the screen, so that they hold after a rotation), or the view's
 * own width while none is set; as many lanes as fit the view's height.
 */
public class DanMuView extends BarrageView {

    /** The lane length of every barrage view (px); 0 until set. */
    public static int sDanmuChannelWidth;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setsDanmuChennelWidth(int width) {
        sDanmuChannelWidth = width;
    }

    /** Makes the engine and lays out its lanes, ready for the first item. */
    public void prepare() {
        getEngine();
        refreshLanes(getWidth(), getHeight());
    }

    /** Lets a paused engine draw again, at once. */
    public void forceWake() {
        if (engine != null) {
            // The engine's stopDrawing resumes its render thread.
            engine.stopDrawing();
        }
        postInvalidate();
    }

    /** Drops the queued and running items. */
    public void clearData() {
        if (engine != null && engine.collection != null) {
            engine.reset();
        }
        postInvalidate();
    }

    /** Stops the engine's thread and handler; a later item makes a new engine. */
    public void release() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLanes(w, h);
    }

    private void refreshLanes(int width, int height) {
        BarrageEngine barrageEngine = engine;
        int length = sDanmuChannelWidth > 0 ? sDanmuChannelWidth : width;
        if (barrageEngine != null && barrageEngine.collection != null && length > 0 && height > 0) {
            barrageEngine.refreshChannels(length, height);
        }
    }
}
