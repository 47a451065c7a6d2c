package com.tencent.news.ui;

/**
 * An RxBus event that carries nothing. Asks the main page to start its periodic work again (MainHomeManager: the widget refresh and the channel-view timer).
 */
public class StartRefreshEvent {
}
