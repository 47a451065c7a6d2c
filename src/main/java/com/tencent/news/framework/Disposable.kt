package com.tencent.news.framework

/**
 * 能够实现特定 cancel 或 dispose 动作
 */
public interface Disposable {
    /**
     * Cancels or releases the wrapped work; implementations here tolerate a null target.
     */
    public fun dispose()
}
