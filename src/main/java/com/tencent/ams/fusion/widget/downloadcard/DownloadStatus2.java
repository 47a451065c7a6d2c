package com.tencent.ams.fusion.widget.downloadcard;

/**
 * Where the app's download stands, as the card's button shows it: 0 not started, 1 downloading
 * (with its progress in percent), 2 paused, 3 and 6 downloaded (to install), 5 installed (to
 * open), 7 failed.
 */
public class DownloadStatus2 {

    private final int status;
    private final float progress;

    public DownloadStatus2(int status, float progress) {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public float getProgress() {
        return progress;
    }
}
