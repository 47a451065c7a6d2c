/*
 * Layout id that LandBackComponentImpl sets on its ViewStub before inflating.
 */
package com.tencent.ilive.landbackcomponent;

public final class LandBackLayoutIds {
    public static final int layoutId = com.tencent.ilive.landbackcomponent.R.layout.ilive_landback_component_layout;
}
