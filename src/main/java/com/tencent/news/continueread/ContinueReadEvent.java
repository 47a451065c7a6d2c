package com.tencent.news.continueread;

/**
 * Posted on RxBus when the continue-reading bar is tapped; the top channel list then scrolls back
 * to the read position.
 */
public class ContinueReadEvent {
}
