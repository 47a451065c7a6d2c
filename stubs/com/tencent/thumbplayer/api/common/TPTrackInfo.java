package com.tencent.thumbplayer.api.common;

/**
 * Stand-in for the player engine's description of one track of the media: its name, its type
 * (3: subtitle) and whether the engine plays it now.
 */
public class TPTrackInfo {

    private final String name;
    private final int trackType;
    private boolean selected;

    public TPTrackInfo(String name, int trackType, boolean selected) {
        this.name = name;
        this.trackType = trackType;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getTrackType() {
        return trackType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
