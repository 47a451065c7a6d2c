/*
 * View id constants for the comment effect panel's root, title, content, icon, text and close
 * views.
 */
package com.tencent.ilive.liveswiftcommenteffectcomponent;

public final class EffectViewIds {

    public static final int effectCloseView = 2131306050;

    public static final int effectContentView = 2131304166;

    public static final int effectIconView = 2131304167;

    public static final int effectRootView = 2131304164;

    public static final int effectTextView = 2131306051;

    public static final int effectTitleView = 2131304165;

}
