package com.tencent.ilive.linkmicaudiencecomponent_interface;

/**
 * Told which link-mic button the viewer tapped.
 */
public interface LinkMicAudienceClickListener {
    void onLinkMicClick(ClickType type);

    enum ClickType {
        STATR_LINK,
        STOP_LINK
    }
}
