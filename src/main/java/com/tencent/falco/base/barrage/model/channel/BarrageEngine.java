/*
 * Wires the barrage pipeline together and forwards calls to its parts. The constructors build the
 * channel pool, then initComponents creates the renderer first because both the render thread and
 * the controller take it. Items go in through the controller, channel sets come from the pool and
 * are handed to the renderer, and draw goes to the render thread. start runs the thread and the
 * controller's handler only while started is unset, and release stops both and sets collection to
 * null, so methods that use collection must not follow release.
 */
package com.tencent.falco.base.barrage.model.channel;

import android.content.Context;
import android.graphics.Canvas;

import com.tencent.falco.base.barrage.control.dispatcher.Dispatcher;
import com.tencent.falco.base.barrage.control.speed.SpeedListener;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.collection.BarrageBuffer;
import com.tencent.falco.base.barrage.model.collection.BarrageRenderer;
import com.tencent.falco.base.barrage.model.collection.BarrageController;
import com.tencent.falco.base.barrage.model.collection.RenderThread;
import com.tencent.falco.base.barrage.model.painter.BarrageItemPainter;
import com.tencent.falco.base.barrage.view.BarrageView;

import java.util.List;

public class BarrageEngine {

    public BarrageBuffer channelPool;

    public BarrageController scheduler;

    public RenderThread drawer;

    public BarrageRenderer collection;

    public boolean started;

    public BarrageEngine(Context context, BarrageView view) {
        channelPool = new BarrageBuffer(context);
        initComponents(context, view);
    }

    /**
     * mode is handed to the BarrageBuffer constructor; the rest of the setup matches the other
     * constructor.
     */
    public BarrageEngine(Context context, BarrageView view, int mode) {
        channelPool = new BarrageBuffer(context, mode);
        initComponents(context, view);

    }

    /**
     * 初始化节点
     * @param context
     * @param view
     * */
    public final void initComponents(Context context, BarrageView view) {
        collection = new BarrageRenderer(context);
        drawer = new RenderThread(collection, view);
        scheduler = new BarrageController(channelPool, collection);
    }

    /**
     * 外部调用函数，插入消息
     * @param type 插入位置，小于0时追加到末尾
     * @param item 弹幕实体
     * */
    public void insert(int type, BarrageItem item) {
        scheduler.postItem(type, item);
    }

    public void start() {
        if (!started) {
            started = true;
            drawer.start();
            scheduler.createHandler();
        }
    }

    /**
     * 结束提交消息，结束绘制
     * */
    public void release() {
        // started is cleared first, so a later start call runs drawer.start and createHandler
        // again.
        started = false;
        drawer.quit();
        scheduler.release();
        collection = null;
    }

    /**
     * 注册回调
     * */
    public void applyPainter(BarrageItemPainter painter, int type) {
        collection.registerPainter(painter, type);
    }

    public void addItems(List<BarrageItem> items) {
        scheduler.addItems(items);
    }

    /**
     * 重置，清楚所有分类别消息队列，和消息列表
     * */
    public void reset() {
        channelPool.reset();
        collection.clear();
    }

    public void refreshChannels(int channelHeight, int margin) {
        // Both refresh methods get a new Channel array from the pool and replace the renderer's
        // channels with it; refreshChannelsAt also passes a mode.
        Channel[] channels = channelPool.allocateChannels(channelHeight, margin);
        collection.setChannels(channels);
    }

    public void refreshChannelsAt(int mode, int channelHeight, int margin) {
        Channel[] channels = channelPool.createChannels(mode, channelHeight, margin);
        collection.setChannels(channels);
    }

    public void setDispatcher(Dispatcher dispatcher) {
        channelPool.setDispatcher(dispatcher);
    }

    public void setCollectionFrozen(boolean frozen) {
        collection.updatePainters(frozen);
    }

    public void setCollectionSuspended(boolean suspended) {
        collection.notifyPainters(suspended);
    }

    public void setSpeedListener(SpeedListener listener) {
        collection.onSpeedChanged(listener);
    }

    public void draw(Canvas canvas) {
        drawer.draw(canvas);
    }

    public void invalidate() {
        // invalidate pauses the render thread, and stopDrawing below resumes it.
        drawer.pause();
    }

    public void stopDrawing() {
        drawer.resumeDrawing();
    }
}
