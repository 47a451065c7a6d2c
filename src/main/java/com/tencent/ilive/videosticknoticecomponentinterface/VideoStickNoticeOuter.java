/*
 * Calls for showing, hiding and setting the text of a notice view.
 */
package com.tencent.ilive.videosticknoticecomponentinterface;

import com.tencent.ilive.uicomponent.UIOuter;

public interface VideoStickNoticeOuter extends UIOuter {
    void hide();

    void setText(String text);

    void show();
}
