/*
 * Keeps three playback flags for a serializable model, and reading the playing state depends on
 * canPlay.
 */
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class PlayStatus implements Serializable {
    private static final long serialVersionUID = -1791111940073759671L;
    private boolean canPlay;
    private boolean isFullVersion;
    private boolean isPlaying;

    public PlayStatus() {
    }

    public boolean canPlay() {
        return this.canPlay;
    }

    public boolean isFullVersion() {
        return this.isFullVersion;
    }

    /**
     * Returns true only when canPlay is also true. After setPlaying(true) with canPlay false, this
     * returns false, but the stored flag stays true and takes effect once setCanPlay(true) is
     * called.
     */
    public boolean isPlaying() {
        return this.canPlay && this.isPlaying;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setFullVersion(boolean isFullVersion) {
        this.isFullVersion = isFullVersion;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
