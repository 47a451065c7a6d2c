package com.tencent.news.ui;

import com.tencent.news.rx.event.ChannelChangeEvent;

import rx.functions.Action1;

/**
 * MainHomeManager's subscriber for channel changes (a channel moved in the navigation): the main
 * page reads the current channel again.
 */
public class ChannelEventAction implements Action1<ChannelChangeEvent> {
    public final MainHomeManager host;

    public ChannelEventAction(MainHomeManager host) {
        this.host = host;
    }

    @Override
    public void call(ChannelChangeEvent event) {
        host.checkChannelChange();
    }
}
