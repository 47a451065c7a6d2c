/*
 * Supplies one panel tab's look and identity: icon resource id, title, subtitle, tab type and tab
 * id.
 */
package com.tencent.ilive.giftpanelcomponent_interface.callback;

public interface GiftResProvider {
    int getIconResId();

    CharSequence getTitle();

    CharSequence getSubtitle();

    int getTabType();

    int getTabId();
}
