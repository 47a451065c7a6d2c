/*
 * Exposes the introduction example layout id, taken from the shared base UI resources.
 */
package com.tencent.ilive.introductioncomponent;

public final class IntroductionLayoutIds {
    public static final int layoutId = com.tencent.ilive.ilivebase.ui.R.layout.ilivesdk_introduction_example;
}
