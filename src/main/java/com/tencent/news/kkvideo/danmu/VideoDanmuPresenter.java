/*
 * Video-scene presenter: danmu are bound only while a filter is enabled and accepts the current
 * item, and only for switch events whose scene is "video". The user's toggle is read from and
 * saved to PrefsHelper. VideoDanmuReceiver wraps each provider in a DanmuProxy and sends it to the
 * host's video view through DanmuDispatcher, and SwitchStateDispatcher forwards switch states the
 * same way. danmuStarted keeps repeated start attempts from rebinding. scheduleStart can defer a
 * start on the TaskBridge dispatcher, and unbindDanmu cancels that pending task, removes the
 * comment listener and clears the flag.
 */
package com.tencent.news.kkvideo.danmu;

import androidx.annotation.NonNull;

import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.danmu.DanmuProxy;
import com.tencent.news.video.danmu.api.DanmuControl;
import com.tencent.news.video.danmu.api.DanmuProvider;
import com.tencent.news.video.danmu.api.DanmuReceiver;
import com.tencent.news.video.danmu.api.DanmuSwitch;
import com.tencent.news.video.view.controllerview.dispatcher.DanmuDispatcher;

import kotlin.jvm.functions.Function1;

public class VideoDanmuPresenter extends BaseDanmuPresenter {
    /**
     * The same instance is posted by scheduleStart and removed by unbindDanmu and release, so at
     * most one delayed start is pending.
     */
    public Runnable delayedStartTask = new NamedPriorityTask() {
        @Override
        public void run() {
            tryStartDanmu();
        }
    };

    /** 是否打开了过滤器 */
    public boolean filterEnabled = false;
    /** 过滤器根据传入的item判断是否能在该item下使用弹幕功能 */
    public Function1<Item, Boolean> itemFilter;
    /** 开始播放弹幕的标记位 */
    public boolean danmuStarted = false;

    /**
     * A null host is allowed; both dispatchers then send to a null video view.
     */
    public VideoDanmuPresenter(VideoDanmuHost host) {
        super(new VideoDanmuReceiver(host), new SwitchStateDispatcher(host), "Video");
    }

    @Override
    public int getInitialSwitchState() {
        // 0 is the value initSwitchState checks first, so it yields switchState 0 whatever the
        // item or the user's toggle.
        return 0;
    }

    @Override
    public int getUserActionState() {
        return PrefsHelper.getVideoDanmuState();
    }

    @Override
    @NonNull
    public DanmuController createProducer() {
        return new VideoDanmuProducer2();
    }

    @Override
    public void release() {
        super.release();
        TaskBridge.getDispatcher().removeCallbacks(delayedStartTask);
        danmuStarted = false;
    }

    @Override
    public boolean acceptsAction(@NonNull DanmuSwitch.DanmuSwitchState event) {
        return "video".equals(event.getScene());
    }

    @Override
    public void saveSwitchState(int state) {
        PrefsHelper.saveVideoDanmuState(state);
    }

    @Override
    public void setItem(Item item, String vid) {
        // Both conditions are required: a disabled filter resets even for an item the filter would
        // accept.
        if (filterEnabled && passesFilter(item)) {
            danmuStarted = false;
            super.setItem(item, vid);
        } else {
            // 注意：如果过滤器没有打开，就算传入的item满足条件，也不开始
            reset();
        }
    }

    /**
     * Enabling starts nothing by itself; a later setItem, scheduleStart or tryStartDanmu is
     * needed.
     */
    public void setFilter(boolean enabled, Function1<Item, Boolean> filter) {
        this.filterEnabled = enabled;
        this.itemFilter = filter;
        // 一旦过滤条件失效，停止播放弹幕
        if (!enabled) {
            unbindDanmu();
        }
    }

    public final boolean passesFilter(Item item) {
        // A null item or a missing filter counts as not passing.
        return item != null && itemFilter != null && itemFilter.invoke(item);
    }

    public void scheduleStart(int delay) {
        TaskBridge.getDispatcher().removeCallbacks(delayedStartTask);
        // The pending task is removed first so only the latest request survives; a delay of zero
        // or less starts synchronously.
        if (delay <= 0) {
            tryStartDanmu();
        } else {
            TaskBridge.getDispatcher().postDelayed(delayedStartTask, delay);
        }
    }

    @Override
    public boolean tryStartDanmu() {
        // Returns false without touching bindings when the filter is disabled, the current item
        // fails it, or danmu are already bound.
        if (!filterEnabled || !passesFilter(currentItem) || danmuStarted) return false;

        // Unbinding first removes any earlier receiver and comment listener, so the adds below are
        // not duplicated.
        unbindDanmu();
        // In any state other than 3, the call ends unbound and returns false.
        if (switchState == 3) {
            // 1、注册评论监听
            CommentController.getInstance().addCommentListener(producer.getCommentManager());
            // 2、绑定弹幕容器
            producer.addReceiver(danmuReceiver);
            danmuStarted = true;
        }
        return danmuStarted;
    }

    @Override
    public void unbindDanmu() {
        super.unbindDanmu();
        // unbind弹幕会把之前正在延迟的弹幕播放取消
        TaskBridge.getDispatcher().removeCallbacks(delayedStartTask);
        CommentController.getInstance().removeCommentListener(producer.getCommentManager());
        danmuStarted = false;
    }

    public static class SwitchStateDispatcher implements DanmuSwitch {
        public VideoDanmuHost host;
        public SwitchStateDispatcher(VideoDanmuHost host) {
            this.host = host;
        }
        @Override
        public void setSwitchState(int state) {
            // The state is forwarded unchanged, whether 0, 1, 2 or 3.
            DanmuDispatcher.sendDanmuSwitch(host == null ? null : host.getVideoView(), state);
        }
    }

    public static class VideoDanmuReceiver implements DanmuReceiver {
        public VideoDanmuHost host;
        public VideoDanmuReceiver(VideoDanmuHost host) {
            this.host = host;
        }

        @Override
        public DanmuControl onReceiveDanmu(@NonNull DanmuProvider provider) {
            // The proxy is both sent to the view and returned as the DanmuControl, so whoever
            // stops the returned control stops through the same proxy.
            DanmuProxy proxy = new DanmuProxy(provider);
            DanmuDispatcher.sendDanmu(host == null ? null : host.getVideoView(), proxy);
            return proxy;
        }
    }

    public interface VideoDanmuHost {
        TNVideoView getVideoView();
    }
}
