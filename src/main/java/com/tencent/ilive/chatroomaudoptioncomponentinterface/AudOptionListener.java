/*
 * Callbacks an audio option component uses to read and set mic and speaker state and report
 * visibility changes.
 */
package com.tencent.ilive.chatroomaudoptioncomponentinterface;

public interface AudOptionListener {

    boolean isMicEnabled();

    boolean isSpeakerEnabled();

    void onMicClicked();

    void onSpeakerClicked();

    void onOptionShown();

    void onOptionHidden();

    boolean isOptionVisible();

    void setMicEnabled(boolean isEnabled);

    void onOptionReset();
}
