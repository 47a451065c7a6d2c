package com.tencent.news.event;

/**
 * An RxBus event that carries nothing: the main page has drawn its first frame.
 */
public class FirstDrawEvent {
}
