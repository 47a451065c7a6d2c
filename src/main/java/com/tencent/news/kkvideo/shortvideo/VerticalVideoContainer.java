package com.tencent.news.kkvideo.shortvideo;

/**
 * The vertical video container's contracts: the bridge to its player view that
 * VerticalVideoContainerHelper's hooks take, and the listener that VerticalContainerDispatcher
 * hands an index to.
 */
public final class VerticalVideoContainer {
    private VerticalVideoContainer() {
    }

    public interface PlayerViewBridge {
    }

    public interface VerticalPlayListener {
    }
}
