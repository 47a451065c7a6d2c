/*
 * Holds the data list and current index for a marquee, which steps through items with moveToNext
 * and binds each one to a TextView through bindItemView. Data enters through updateData. That
 * method resets the index when the new list differs by equals, then notifies registered observers
 * with optional NotifyOptions. Empty lists are logged and dropped without any notification.
 */
package com.tencent.news.widget.nb.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.utils.LogUtil;
import com.tencent.news.ui.view.AdapterObservable;
import com.tencent.news.ui.view.AdapterObserver;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;

import java.util.List;

/**
 * 跑马灯 adapter
 *
 * @param <T> data type
 */
public abstract class MarqueeAdapter<T> {

    public static class NotifyOptions {
        /**
         * 标识是否需要把列表滚动到第一个item position
         */
        public boolean resetPosition = false;

        /**
         * 标识是否强制刷新
         */
        public boolean forceRefresh = false;

        /**
         * 标识是否把列表滚动到targetPosition
         */
        public Integer targetPosition = null;
    }

    public int currentIndex = 0;
    public boolean loop = true;
    /**
     * 是否有数据改变,重置状态
     */
    public boolean resetOnChange = true;
    /**
     * 滚动间隔时间
     */
    public int interval = -1;

    public AdapterObservable observable = new AdapterObservable();

    @Nullable
    public List<T> dataList;

    public MarqueeAdapter() {

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void moveToNext() {
        // Wraps after the last index: with three items the index goes 0, 1, 2, 0. dataList must be
        // set before this is called.
        currentIndex = currentIndex >= dataList.size() - 1 ? 0 : ++currentIndex;
    }

    /**
     * 绑定数据
     */
    public void setData(List<T> dataList) {
        updateData(dataList, null);
    }

    /**
     * 高级更新数据用来处理是否滚动到指定位置
     */
    public void updateData(List<T> dataList, @Nullable NotifyOptions options) {
        // A list equal by equals to the current one keeps the current index; a null current list
        // always counts as a change.
        boolean dataChanged = this.dataList == null || !this.dataList.equals(dataList);
        if (dataChanged) {
            currentIndex = 0;
            resetOnChange = true;
        }
        // The reset above has already run, so an empty list sets currentIndex to 0 while the old
        // dataList stays and no observer is notified.
        if (CollectionUtils.isEmpty(dataList)) {
            LogUtil.log("MarqueeAdapter", "数据为空，请检查！");
            return;
        }
        this.dataList = dataList;
        // Observers receive the options, which are null when the call comes from setData or
        // setDataLooping.
        observable.dispatch(options);
    }

    public void setDataLooping(List<T> dataList, boolean loop) {
        // loop is set before updateData so observers notified there already see the new value.
        this.loop = loop;
        updateData(dataList, null);
    }

    /**
     * 返回数据数量
     */
    public int getDataCount() {
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * 返回要显示的数据
     */
    public T getCurrentItem() {
        return getItem(currentIndex);
    }

    /**
     * 返回要显示的数据
     */
    public T getItem(int itemIndex) {
        // Delegates to CollectionUtils.safeGet instead of calling get directly, so a null list or
        // out-of-range index does not go through List.get.
        return CollectionUtils.safeGet(dataList, itemIndex);
    }

    /**
     * 批量绑定 view，默认空实现
     */
    public void bindViews(List<TextView> textViewList, int currentPosition) {
    }

    /**
     * 绑定 view 上的数据和事件
     */
    public abstract void bindItemView(TextView view, int itemIndex);

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isResetOnChange() {
        return resetOnChange;
    }

    public void setResetOnChange(boolean resetOnChange) {
        this.resetOnChange = resetOnChange;
    }

    public int getInterval() {
        // Zero or negative values, including the default -1, fall back to the remotely configured
        // marquee interval.
        return interval > 0 ? interval : RemoteValues.getMarqueeInterval();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void addObserver(AdapterObserver observer) {
        // An IllegalStateException during registration is logged instead of being thrown to the
        // caller.
        try {
            this.observable.registerObserver(observer);
        } catch (IllegalStateException e) {

            LogFacade.error("MarqueeAdapter", String.format("registerDataSetObserver error msg is %s", e.getMessage()));
        }
    }

}
