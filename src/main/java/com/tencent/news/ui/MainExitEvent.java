package com.tencent.news.ui;

/**
 * An RxBus event that carries nothing. Posted when the main page exits (MainHomeManager's exit path, after the caches and trackers are saved).
 */
public class MainExitEvent {
}
