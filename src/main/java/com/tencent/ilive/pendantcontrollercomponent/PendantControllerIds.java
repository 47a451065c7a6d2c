/*
 * Holds the resource id of the controller's collapsed-state image view.
 */
package com.tencent.ilive.pendantcontrollercomponent;

public final class PendantControllerIds {

    public final static int collapsedViewId = R.id.collapsed_view;
}
