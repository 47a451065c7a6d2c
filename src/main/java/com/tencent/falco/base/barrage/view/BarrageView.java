package com.tencent.falco.base.barrage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.falco.base.barrage.control.dispatcher.ChannelDispatcher;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.BarrageEngine;

import java.util.ArrayList;

/**
 * The view barrages run across. Its engine lays the added items into lanes that fill the view;
 * the engine's render thread calls {@link #lockDraw()} while items are queued, and the view then
 * draws the engine's items on the UI thread.
 */
public class BarrageView extends View {

    public BarrageEngine engine;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The engine, made on first use; lanes follow the view's size. */
    public BarrageEngine getEngine() {
        if (engine == null) {
            engine = new BarrageEngine(getContext(), this);
            engine.setDispatcher(new ChannelDispatcher(getContext()));
            if (getWidth() > 0 && getHeight() > 0) {
                engine.refreshChannels(getWidth(), getHeight());
            }
        }
        return engine;
    }

    /** Queues an item after those waiting; the engine starts with the first one. */
    public void add(BarrageItem item) {
        BarrageEngine barrageEngine = getEngine();
        barrageEngine.start();
        barrageEngine.insert(-1, item);
    }

    /** Asked by the render thread: draw the current items on the next frame. */
    public void lockDraw() {
        postInvalidate();
    }

    /** Whether items that take touches (enabled ones) are on the view. */
    public boolean hasCanTouchDanMus() {
        if (engine == null || engine.collection == null) {
            return false;
        }
        ArrayList<BarrageItem> items = new ArrayList<>(engine.collection.items);
        for (BarrageItem item : items) {
            if (item != null && item.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (engine != null && w > 0 && h > 0) {
            engine.refreshChannels(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (engine != null && engine.collection != null) {
            engine.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }
}
