/*
 * Receives download events keyed by an id: start with total length, progress, completion with a
 * path, or error.
 */
package com.tencent.news.audioplay.player.nativeplayer.download;

public interface DownloadCallback {

    void onProgress(String id, long process);

    void onStart(String id, long totalLength);

    void onComplete(String id, String path);

    void onError(String id);
}
