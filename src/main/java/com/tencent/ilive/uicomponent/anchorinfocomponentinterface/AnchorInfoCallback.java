package com.tencent.ilive.uicomponent.anchorinfocomponentinterface;

/**
 * Hears the taps on the anchor info bar.
 */
public interface AnchorInfoCallback {
    /** The anchor's avatar was tapped (the room opens the anchor's card). */
    void onClickUserHead();

    /** The follow button was tapped. */
    void onFollowClick();

    /** The area with the room's figures was tapped. */
    void onDataShowAreaClick();
}
