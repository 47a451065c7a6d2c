/*
 * Callback pair signalling when an ad starts and when it stops.
 */
package com.tencent.news.video.videointerface;

public interface AdStateListener {

    void onAdStart();

    void onAdStop();
}
