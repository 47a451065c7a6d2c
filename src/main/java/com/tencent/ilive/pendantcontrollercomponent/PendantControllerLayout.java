/*
 * Holds the layout resource the controller inflates into its ViewStub.
 */
package com.tencent.ilive.pendantcontrollercomponent;

public final class PendantControllerLayout {
    public final static int layoutId = R.layout.pendant_controller_component_layout;
}
