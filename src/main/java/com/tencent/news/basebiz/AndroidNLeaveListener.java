/*
 * Declares one no-argument callback, onAndroidNActivityLeave, for implementers.
 */
package com.tencent.news.basebiz;

public interface AndroidNLeaveListener {

    void onAndroidNActivityLeave();

}
