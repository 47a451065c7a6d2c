/*
 * Process-wide singleton that holds the registered tab entry buttons and broadcasts status changes
 * to them. It is created on the first getInstance call through a holder class. It then subscribes
 * to splash options on RxBus and registers itself as a channel data observer. A channel update
 * refreshes every button, while splash and tab-show events reach only TabEntryButton instances.
 * The copy-on-write list lets buttons be added or removed while a broadcast is iterating.
 */
package com.tencent.news.submenu.widget;

import com.tencent.news.framework.entry.SplashAdApi;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.ChannelDataHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

/**
 * 频道Tab顶部按钮和页面的交互控制类
 */
public class TabEntryHub implements IChannelDataObserver {
    /**
     * Each loop iterates a snapshot, so adding or removing buttons mid-broadcast does not throw.
     */
    private List<StatusRefreshable> buttons;

    private TabEntryHub() {
        this.buttons = new CopyOnWriteArrayList<>();

        RxBus.getDefault().toObservable(SplashAdApi.SplashOptions.class)
                .subscribe(new Action1<SplashAdApi.SplashOptions>() {
                    @Override
                    public void call(SplashAdApi.SplashOptions splashOptions) {
                        handleSplash(splashOptions);
                    }

                    private void handleSplash(SplashAdApi.SplashOptions splashOptions) {
                        for (StatusRefreshable button : buttons) {
                            // Other StatusRefreshable kinds do not take splash status.
                            if (!(button instanceof TabEntryButton)) {
                                continue;
                            }

                            ((TabEntryButton) button).dispatchSplashStatus(splashOptions.showSplash);
                        }
                    }
                });

        ChannelDataHelper.addChannelObserver(this);
    }

    public static TabEntryHub getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void onChannelDataUpdate(int triggerType) {
        // The trigger type is ignored; any channel data update refreshes all buttons.
        updateAllButtons();
    }

    public void addButton(StatusRefreshable button) {
        // Null and already-registered buttons (by equals) are skipped, so each button gets a
        // broadcast once.
        if (button != null && !buttons.contains(button)) {
            buttons.add(button);
        }
    }

    public void dispatchTabShowStatus2(@ChannelTabId String tabId, boolean isShow) {
        for (StatusRefreshable button : buttons) {
            if (!(button instanceof TabEntryButton)) {
                continue;
            }

            ((TabEntryButton) button).dispatchTabShowStatus(tabId, isShow);
        }
    }

    public void removeButton(StatusRefreshable button) {
        if (button == null) {
            return;
        }

        buttons.remove(button);
    }

    /**
     * Calls updateButtonStatus on each registered button, whatever its type.
     */
    public void updateAllButtons() {
        for (StatusRefreshable button : buttons) {
            button.updateButtonStatus();
        }
    }

    /**
     * The JVM initializes this holder class only on first access, so INSTANCE is built once,
     * lazily, under class-loading locking.
     */
    private static class InstanceHolder {
        private static final TabEntryHub INSTANCE = new TabEntryHub();

        public static TabEntryHub getInstance() {
            return INSTANCE;
        }
    }
}
