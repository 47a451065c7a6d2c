package com.tencent.news.ui.integral.model;

/**
 * Single-method callback through which a UserPoint result is handed to a listener.
 */
public interface UserPointCallback {
    void onUserPointReceived(UserPoint userPoint);
}
