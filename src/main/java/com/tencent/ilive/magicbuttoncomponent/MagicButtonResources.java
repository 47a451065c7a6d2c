/*
 * Holds the layout resource id that onCreate sets on the stub before inflating.
 */
package com.tencent.ilive.magicbuttoncomponent;

public final class MagicButtonResources {

    public static final int layoutId = 2131495966;
}
