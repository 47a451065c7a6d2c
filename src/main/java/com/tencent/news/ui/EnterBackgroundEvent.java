package com.tencent.news.ui;

/**
 * Posted on the RxBus when the app goes to the background (BackgroundEventTask); subscribers such
 * as the image pipeline trim their memory caches on it.
 */
public class EnterBackgroundEvent {
}
