// Stand-in for Weibo's SDK (outside code, not served): how a share ended; every method may be left out.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    default void onShareCancelled() {
    }

    default void onShareFailed() {
    }
}
