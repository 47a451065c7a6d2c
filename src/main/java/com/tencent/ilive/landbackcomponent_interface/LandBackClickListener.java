/*
 * Callback that LandBackComponentImpl invokes each time its button is clicked.
 */
package com.tencent.ilive.landbackcomponent_interface;

public interface LandBackClickListener {

    void onLandBackClick();
}
