/*
 * Keeps the queue of barrage items handed over for drawing and paints them through painters chosen
 * by item type. The constructor registers four default painters and sets their skip-overflow flag
 * to false. Each draw walks at most the first 60 queued items: attached items are placed into
 * their channel and drawn if placed, unplaced ones move to the tail, and detached ones are
 * dropped. setChannels must be called before drawing, since each item's channel index is looked up
 * in that array.
 */
package com.tencent.falco.base.barrage.model.collection;

import android.content.Context;
import android.graphics.Canvas;

import com.tencent.falco.base.barrage.control.speed.SpeedListener;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;
import com.tencent.falco.base.barrage.model.painter.BarrageItemPainter;
import com.tencent.falco.base.barrage.model.painter.BitmapBarragePainter;
import com.tencent.falco.base.barrage.model.painter.ReverseScrollPainter;
import com.tencent.falco.base.barrage.model.painter.ScrollPainter;
import com.tencent.falco.base.barrage.model.painter.SimpleTextPainter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 弹幕渲染类
 */
public final class BarrageRenderer {

    /**
     * Keyed by the value of BarrageItem.getType, which getPainter uses to pick the painter for
     * each item.
     */
    public HashMap<Integer, BarrageItemPainter> painters = new HashMap<>();

    public Channel[] channels;

    public volatile ArrayList<BarrageItem> items = new ArrayList<>();//供渲染器渲染

    public BarrageRenderer(Context context) {
        context.getApplicationContext();
        registerDefaultPainters();
        updatePainters(false);
    }

    public void registerPainter(BarrageItemPainter painter, int painterId) {
        if(painter == null) {
            return;
        }
        // Ids are unique: registering a default id, or the same id twice, throws instead of
        // replacing the painter; a null painter is ignored.
        if (painters.containsKey(painterId)) {
            throw new IllegalArgumentException("Already has the key of painter");
        }
        painters.put(painterId, painter);
    }

    public void clear() {
        items.clear();

        //将车道的数据清空
        if (channels != null) {
            for (Channel c : channels) {
                // Resetting the waiting count and the last scroll and fixed items lets placeItem treat each lane
                // as empty again.
                c.waitingCount = 0;
                c.lastScroll = null;
                c.lastFixed = null;
            }
        }
    }


    //供外部方法使用
    //渲染器根据渲染队列里的弹幕数据 进行渲染工作
    public void draw(Canvas canvas) {
        //TODO 避免items运行过程中被外部数据修改
        drawItems(items, canvas);
    }

    /**
     * 绘制队列前面的弹幕，未绑定车道的弹幕移到队尾
     * @param items  需要渲染的弹幕数组
     * @param canvas 画布
     */
    public final synchronized void drawItems(ArrayList<BarrageItem> items, Canvas canvas) {
        if (items == null || items.size() == 0) return;
        ArrayList<BarrageItem> needReArrangeList = new ArrayList<>();
        final int MAX_SIZE = 60;//对最多60个弹幕 下发执行操作
        // The bound is re-read each pass because removals shrink the list; with 100 items of which
        // item 0 is detached, the loop still visits 60 items, ending at what was index 60.
        for (int i = 0; i < (items.size() > MAX_SIZE ? MAX_SIZE : items.size()); i++) {// 对前60个item分配车道，渲染车道添加item和移除item的操作
            /**
             * NOTE: 考虑在 item 的index 为一定值，如100 左右，我们认为没必要再继续绘制下去了，
             * 因为正常观察时不可能很快读过 100条弹幕
             * */
            BarrageItem item = items.get(i);
            if (item.isAttached()) {//如果Item没有在Adapter中没有拿掉的话进入
                BarrageItemPainter painter = getPainter(item);
                // getChannelIndex must be a valid index into channels.
                Channel channel = channels[item.getChannelIndex()];
                // isDispatched is checked only after placeItem has had its chance to bind the item
                // to this lane.
                channel.placeItem(item);
                if (item.isDispatched()) {//如果弹幕被绑定在车道上
                    drawItem(item, painter, canvas, channel);
                } else {//如果未被绑定在车道上
                    // Step back so the item that slides into slot i is still visited; this
                    // item is appended back to the tail after the loop.
                    items.remove(i);
                    i--;
                    needReArrangeList.add(item);//添加到需要重新排序的一个集合中
                }
            } else {
                //item被绘制后并且没有下发给渲染线程,将此item 从渲染队列中删除
                items.remove(i);//异常的数据进行清理
                i--;
            }
        }
        //未绑定车道的弹幕放回队尾
        if (needReArrangeList.size() > 0) {
            //赋值给items 进行绘制。
            items.addAll(needReArrangeList);
        }
    }

    public final BarrageItemPainter getPainter(BarrageItem item) {
        int painterId = item.getType();
        return painters.get(painterId);
    }

    public void updatePainters(boolean manager) {
        Iterator<Integer> iterator = painters.keySet().iterator();
        while (iterator.hasNext()) {
            // Only painters registered at the time of the call receive the flag.
            painters.get(iterator.next()).setSkipOverflow(manager);
        }
    }

    public void notifyPainters(boolean isHidden) {
        Iterator<Integer> iterator = painters.keySet().iterator();
        while (iterator.hasNext()) {
            // As with updatePainters, painters registered later do not receive this flag.
            painters.get(iterator.next()).setHidden(isHidden);
        }
    }

    public final void registerDefaultPainters() {
        BarrageItemPainter scrollPainter = new ScrollPainter();
        BarrageItemPainter reverseScrollPainter = new ReverseScrollPainter();
        BarrageItemPainter topPainter = new SimpleTextPainter();
        BarrageItemPainter bitmapPinter = new BitmapBarragePainter();
        // Default ids: 1 scroll, 2 reverse scroll, 3 plain text, 6 bitmap.
        painters.put(2, reverseScrollPainter);
        painters.put(1, scrollPainter);
        painters.put(3, topPainter);
        painters.put(6, bitmapPinter);//图片绘制
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public void onSpeedChanged(SpeedListener speedListener) {
    }

    //自身实现画布绘制
    public final void drawItem(BarrageItem item, BarrageItemPainter painter, Canvas canvas,
            Channel channel) {
        painter.render(canvas, item, channel);
    }

    public void addItems(ArrayList<BarrageItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Appends without merging, so a new batch lands behind items still waiting from earlier
        // batches.
        this.items.addAll(items);
    }

    public void setChannels(Channel[] channels) {
        this.channels = channels;
    }
}
