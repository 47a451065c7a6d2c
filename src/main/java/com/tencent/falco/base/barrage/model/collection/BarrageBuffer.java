/*
 * Holds barrage items waiting to be assigned to lanes and builds the lane array they are assigned
 * to. New batches land in incoming through addItems, while insertItem places single items into
 * items at a chosen position. drainItems hands the head of one of these lists to the dispatcher,
 * together with the channels, and returns what it took. createChannels and setDispatcher must run
 * before draining, because dispatch is called on the dispatcher field and receives the channels
 * field that createChannels sets. The lock guards insertItem, addItems and drainItems against each
 * other.
 */
package com.tencent.falco.base.barrage.model.collection;

import android.content.Context;

import com.tencent.falco.base.barrage.control.dispatcher.Dispatcher;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;
import com.tencent.falco.base.barrage.model.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 弹幕缓存类
 */
public class BarrageBuffer {

    public Dispatcher dispatcher;

    public Channel[] channels;

    public Context context;

    public volatile ArrayList<BarrageItem> items = new ArrayList<>();//供弹幕分配

    /**
     * drainItems prefers this list over items, so items is only drained once this list is empty.
     */
    public volatile ArrayList<BarrageItem> incoming = new ArrayList<>();//新进入的数据

    public ReentrantLock lock = new ReentrantLock();

    /**
     * Mode 4 makes createChannels build a single full-width channel; any other value splits the
     * width into lanes.
     */
    public int channelMode = 1;

    public BarrageBuffer(Context context, int channelMode) {
        this(context);
        this.channelMode = channelMode;
    }

    public void insertItem(int position, BarrageItem item) {
        lock.lock();
        try {
            // Once 200000 items are buffered, further inserts are dropped silently rather than
            // queued.
            if (items.size() < 200000) {//性能控制
                // A negative position means append at the tail; so does one past the current end,
                // since the list may have been drained since the caller chose it.
                if (position > -1) {
                    items.add(Math.min(position, items.size()), item);
                } else {
                    items.add(item);
                }
            }
        } finally {
            lock.unlock();
        }
    }


    public void release() {
        incoming.clear();
        items.clear();
        context = null;
    }

    public void reset() {

        // all items , train-data ;
        items.clear();

        // net data:
        incoming.clear();

        if (channels != null) {
            for (Channel c : channels) {
                c.waitingCount = 0;
                c.lastScroll = null;
                c.lastFixed = null;
            }
        }
    }

    public ArrayList<BarrageItem> drainItems() {
        lock.lock();
        try {

        if (isEmpty()) return null;

        ArrayList<BarrageItem> srcItems = null;
        // Only one list is drained per call, and incoming wins whenever it holds anything, so
        // items inserted by position wait until all incoming data has gone out.
        if (incoming.size() > 0) {
            srcItems = incoming;
        } else {
            srcItems = items;
        }

        ArrayList<BarrageItem> itemsDrained = new ArrayList<>();
        int copyCount = srcItems.size() > 60 ? 60 : srcItems.size();
        // copyCount is recomputed after each removal and stays positive while the list is
        // non-empty, so the loop takes items from the head until the chosen list is empty; 75
        // incoming items yield one list of 75 and leave items untouched.
        while (copyCount > 0) {
            BarrageItem item = srcItems.get(0);
            dispatcher.dispatch(item, channels);
            itemsDrained.add(item);
            srcItems.remove(0);
            copyCount = srcItems.size() > 60 ? 60 : srcItems.size();
        }

        // Returns null rather than an empty list when nothing was taken.
        return itemsDrained.size() > 0 ? itemsDrained : null;
        } finally {
            lock.unlock();
        }
    }

    public Channel[] allocateChannels(int laneHeight, int laneWidth) {
        return createChannels(laneHeight, laneWidth, 40);
    }

    /**
     * @param laneHeight 车道高
     * @param laneWidth  车道宽
     * @param itemHeight 弹幕行高
     * @return channel[] 车道数
     */
    public Channel[] createChannels(int laneHeight, int laneWidth, int itemHeight) {
        if (itemHeight <= 0) { //行高无效时使用默认值 40
            itemHeight = 40;
        }
        // TODO 计算行数需要调整，需要根据弹幕播放区域*播放行占比。
        int laneSize = ChannelUtils.getLaneSize(context, itemHeight);// 单条车道的尺寸
        // Integer division drops the remainder: a laneWidth of 400 with a laneSize of 50 gives 8
        // channels, and a laneWidth below laneSize gives an empty array.
        int laneCount = laneWidth / laneSize;// 计算车道数
        // 模式 4 只使用一条车道，其余模式按行划分车道
        if (channelMode != 4) {
            channels = new Channel[laneCount];
            for (int i = 0; i < laneCount; i++) {
                Channel c = new Channel();
                // Each channel keeps the passed laneHeight in laneX, laneSize in laneWidth and its
                // offset i * laneSize in laneHeight, so the 8 channels above get offsets 0, 50, up
                // to 350.
                c.laneX = laneHeight;
                c.laneWidth = laneSize;
                c.laneHeight = i * laneSize;
                channels[i] = c;
            }
        }else {
            channels = new Channel[1];
            Channel c = new Channel();
            c.laneX = laneHeight;
            c.laneWidth = laneWidth;
            c.laneHeight = 0;
            channels[0] = c;
        }
        return channels;
    }

    public boolean isEmpty() {
        return incoming.size() == 0 && items.size() == 0;
    }

    public void addItems(List<BarrageItem> items) {
        lock.lock();
        try {
            incoming.addAll(items);
        } finally {
            lock.unlock();
        }
    }

    public BarrageBuffer(Context context) {
        // Only the application context is stored, so the buffer does not hold the caller's
        // context; the argument must be non-null.
        this.context = context.getApplicationContext();
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
