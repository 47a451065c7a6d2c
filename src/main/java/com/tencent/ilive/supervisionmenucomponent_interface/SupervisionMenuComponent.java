package com.tencent.ilive.supervisionmenucomponent_interface;

import androidx.fragment.app.FragmentManager;

import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuListener;
import com.tencent.ilive.uicomponent.UIOuter;

import java.util.List;

/**
 * The supervision menu (ban, unban, remove from the room): a bottom sheet of entries about one
 * user.
 */
public interface SupervisionMenuComponent extends UIOuter {
    void bindContext(SupervisionMenuContext context);

    void showMenu(FragmentManager fragmentManager, List<MenuItem> items, MenuListener listener);

    /** The same, with the user's name and head above the entries. */
    void showMenu(FragmentManager fragmentManager, List<MenuItem> items, long uid, MenuListener listener);
}
