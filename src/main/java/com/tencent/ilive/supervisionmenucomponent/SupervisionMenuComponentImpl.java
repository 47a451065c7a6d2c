package com.tencent.ilive.supervisionmenucomponent;

import androidx.fragment.app.FragmentManager;

import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuComponent;
import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuContext;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuListener;
import com.tencent.ilive.uicomponent.UIBaseComponent;

import java.util.List;

/**
 * The supervision menu of the live room: a half-screen list of actions (ban, kick, report, ...)
 * over a user. With a uid the menu's header shows that user, fetched through the bound context.
 */
public class SupervisionMenuComponentImpl extends UIBaseComponent implements SupervisionMenuComponent {
    public static final String TAG = "SupervisionMenuDialog";

    public SupervisionMenuContext menuContext;

    @Override
    public void bindContext(SupervisionMenuContext context) {
        this.menuContext = context;
    }

    @Override
    public void showMenu(FragmentManager fragmentManager, List<MenuItem> items, MenuListener listener) {
        showMenu(fragmentManager, items, 0, listener);
    }

    @Override
    public void showMenu(FragmentManager fragmentManager, List<MenuItem> items, long uid, MenuListener listener) {
        if (fragmentManager == null || items == null || items.isEmpty()) {
            return;
        }
        SupervisionMenuDialog dialog = new SupervisionMenuDialog();
        dialog.setMenu(menuContext, items, uid, listener);
        dialog.show(fragmentManager, TAG);
        if (listener != null) {
            listener.onOpen();
        }
    }
}
