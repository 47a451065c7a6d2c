/*
 * Component contract for a back button: click listener, clickability, visibility and a state
 * object, on top of UIOuter.
 */
package com.tencent.ilive.landbackcomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

public interface LandBackComponent extends UIOuter {

    void setListener(LandBackClickListener clickListener);

    void setClickable(boolean clickable);

    void setState(LandBackState state);

    void setVisible(boolean visible);

}
