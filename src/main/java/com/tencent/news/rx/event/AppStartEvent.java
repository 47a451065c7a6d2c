package com.tencent.news.rx.event;

/**
 * A sticky RxBus event that carries nothing: the app's start work is done (the main page takes it
 * off the bus once it has reacted).
 */
public class AppStartEvent {
}
