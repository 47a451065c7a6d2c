package com.tencent.news.event;

/**
 * An RxBus event that carries nothing: the main page is shown (after the splash).
 */
public class MainShowEvent {
}
