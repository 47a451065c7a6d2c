package com.tencent.qqlive.tvkplayer.api;

/**
 * One track of a play as the app sees it: its type (3: subtitle), its name, and whether it is
 * selected.
 */
public class TVKTrackInfo {

    private final int trackType;
    private final String trackName;
    private boolean selected;

    public TVKTrackInfo(int trackType, String trackName) {
        this.trackType = trackType;
        this.trackName = trackName;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getTrackName() {
        return trackName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
