/*
 * One horizontal lane with its x (laneX) and y (laneHeight). placeItem accepts an item only by
 * comparing it with the last item of the same kind on this lane: lastScroll for types 1, 3 and 6,
 * lastFixed for type 2; other types are never marked dispatched here. waitingCount counts scroll
 * items turned away and is read by ChannelDispatcher.findChannel to prefer lanes with nothing
 * waiting.
 */
package com.tencent.falco.base.barrage.model.channel;

import com.tencent.falco.base.barrage.model.BarrageItem;

public class Channel {

    public BarrageItem lastScroll;

    public BarrageItem lastFixed;

    /**
     * Largest gap, in position units, that still blocks a new item.
     */
    public int minSpacing = 300;

    public int laneX;//泳道的横坐标

    public int laneWidth;

    public int laneHeight;//泳道的纵坐标

    public volatile int waitingCount = 0;

    /**
     * 只根据本轨道上最近一条同类弹幕判断能否放入当前弹幕，
     * 滚动类弹幕放不下时记入等待计数
     * */
    public void placeItem(BarrageItem item) {
        if (item.isDispatched()) {
            return;
        }

        if (item.getType() == 1
                || item.getType() == 3
                || item.getType() == 6) {
            // 上一条滚动弹幕到当前轨道右边缘的距离
            int distance = (lastScroll != null ?
                    (int) (laneX - lastScroll.getPositionX() - lastScroll.getWidth()) : 0);
            // Example: laneX 1080 and a last item at x 600, 200 wide, give a gap of 280, not above
            // 300, so the item waits; a detached last item never blocks.
            if (lastScroll != null && lastScroll.isAttached() && distance <= minSpacing) {
                // The queued flag keeps retries of the same item from counting twice.
                if (!item.queued) {
                    waitingCount++;
                    item.queued = true;
                }
                return;
            }

            // 处理当前轨道
            item.setDispatched(true);
            lastScroll = item;
            // Only items that waited release a count; never drops below zero.
            if (item.queued && waitingCount > 0) waitingCount--;
            return;
        }

        if (item.getType() == 2) {
            // For fixed items the distance is just the last item's x, and a blocked fixed item is
            // not counted as waiting.
            int distance = lastFixed != null ? (int) lastFixed.getPositionX() : 0;
            if (lastFixed != null && lastFixed.isAttached() && distance <= minSpacing) {
                return;
            }
            item.setDispatched(true);
            lastFixed = item;
        }
    }
}
