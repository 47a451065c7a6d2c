/*
 * A UI component contract for audio options: register a listener, enable options by audio
 * permission, refresh or hide them.
 */
package com.tencent.ilive.chatroomaudoptioncomponentinterface;

import com.tencent.ilive.uicomponent.UIOuter;

public interface AudOptionComponent extends UIOuter {

    void setOptionListener(AudOptionListener listener);

    void setOptionEnabled(boolean hasAudioPermission);

    void refreshOptions();

    void hideOptions();


}
