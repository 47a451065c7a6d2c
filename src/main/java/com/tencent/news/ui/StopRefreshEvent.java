package com.tencent.news.ui;

/**
 * An RxBus event that carries nothing. Asks the main page to stop its periodic work (MainHomeManager: resets the channel-view timer and cancels the widget refresh).
 */
public class StopRefreshEvent {
}
