package com.tencent.news.rx.event;

/**
 * An RxBus event that carries nothing: a channel was moved in the navigation (a sub channel put in
 * front), so the main page reads its current channel again.
 */
public class ChannelChangeEvent {
}
