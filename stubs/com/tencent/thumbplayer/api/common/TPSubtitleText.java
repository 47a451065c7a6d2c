package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's text subtitle (data type 0): the text to show.
 */
public class TPSubtitleText extends TPSubtitleData {

    private final String text;

    public TPSubtitleText(String text) {
        super(0);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
