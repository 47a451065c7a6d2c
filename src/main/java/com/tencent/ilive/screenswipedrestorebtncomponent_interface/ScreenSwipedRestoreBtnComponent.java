/*
 * The contract a restore-button component implements: set a click listener and a state callback,
 * then show or hide the button.
 */
package com.tencent.ilive.screenswipedrestorebtncomponent_interface;

import android.view.View;

import com.tencent.ilive.uicomponent.UIOuter;

public interface ScreenSwipedRestoreBtnComponent extends UIOuter {

    void setOnClickListener(View.OnClickListener l);

    void setRestoreListener(RestoreBtnState callback);

    void show();

    void hide();
}
