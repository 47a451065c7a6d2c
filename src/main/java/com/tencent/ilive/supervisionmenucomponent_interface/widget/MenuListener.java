package com.tencent.ilive.supervisionmenucomponent_interface.widget;

/**
 * Told when the supervision menu is shown and which entry was chosen.
 */
public interface MenuListener {
    void onOpen();

    void onItemSelected(MenuItem item);
}
