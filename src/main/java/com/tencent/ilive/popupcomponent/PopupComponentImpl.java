/*
 * Keeps an ordered list of popup items tagged by an integer position and edits that list in place.
 * Each public mutator finds items by their position tag, then inserts, removes, retitles or
 * refills one of them. context comes from onCreate and is needed by fillItem, so onCreate must
 * come before any dismiss or setPosition call that creates or refills an item. mode, set by
 * setPosition, decides what fillItem writes. Every method first offers the call to a patch
 * redirector and runs its own body only when none is returned.
 */
package com.tencent.ilive.popupcomponent;

import android.content.Context;
import android.view.View;

import com.tencent.ilive.popupcomponent_interface.PopupCallback;
import com.tencent.ilive.popupcomponent_interface.PopupComponent;
import com.tencent.ilive.popupcomponent_interface.PopupItem;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class PopupComponentImpl extends UIBaseComponent implements PopupComponent {
    public Context context;
    /**
     * Owned list that is never replaced; setItems copies into it and getItems returns this same
     * instance, so a caller's edits to the returned list change the component's state.
     */
    public ArrayList<PopupItem> items;
    /**
     * A value of 1 makes fillItem use the position-5 tag and text; any other value selects
     * position 4.
     */
    public int mode;

    public PopupComponentImpl() {
        // 热补丁重定向：存在补丁时由补丁接管
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, root);
            return;
        }
        super.onCreate(root);
        context = root.getContext();
    }

    @Override
    public void setCallback(PopupCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, callback);
        }
    }

    @Override
    public void setItems(List<PopupItem> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, items);
            return;
        }
        // The list is cleared before copying, so a null argument throws only after the old items
        // are already gone.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public List<PopupItem> getItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        return items;
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        boolean hasLog = false;
        // Builds a candidate with position 1; it is inserted only if no item with position 1
        // exists, so repeated calls add at most one.
        PopupItem item = new PopupItem();
        item.title = "管理记录";
        item.position = 1;

        for (PopupItem i : items) {
            if (i.position == item.position) {
                hasLog = true;
                break;
            }
        }
        if (!hasLog) {
            // Inserted at index 1, the second slot; this needs at least one item already present,
            // since an empty list throws IndexOutOfBoundsException here.
            items.add(1, item);
        }
    }

    @Override
    public void clearItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Only the first item with position 1 is removed; breaking right after remove keeps the
        // iterator from throwing ConcurrentModificationException.
        for (PopupItem item : items) {
            if (item.position == 1) {
                items.remove(item);
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Removes the first position-2 item, if any; the break keeps the for-each loop from
        // touching the modified list.
        for (PopupItem item : items) {
            if (item.position == 2) {
                items.remove(item);
                break;
            }
        }
    }

    @Override
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, title);
            return;
        }
        // Retitles only the first position-2 item; if there is none, the title is dropped.
        for (PopupItem item : items) {
            if (item.position == 2) {
                item.title = title;
                break;
            }
        }
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        boolean hasCancel = false;
        int index = -1;

        // One pass records whether a position 4 or 5 item exists and the index of the last
        // position-3 item.
        for (int i = 0; i < items.size(); i++) {
            PopupItem item = items.get(i);

            if (item.position == 4 || item.position == 5) {
                hasCancel = true;
            }
            if (item.position == 3) {
                index = i;
            }
        }
        if (!hasCancel) {
            PopupItem item = new PopupItem();

            fillItem(item);
            if (index != -1) {
                // The new item goes right after the last position-3 item, otherwise at the end;
                // for example, positions [1,3,2] give index 1 and the insert lands at 2.
                items.add(index + 1, item);
            } else {
                items.add(item);
            }
        }
    }

    @Override
    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, position);
            return;
        }
        // Stored before refilling so that fillItem reads the new mode.
        mode = position;

        // Only the first item tagged 4 or 5 is refilled, which may switch its tag between 4 and 5
        // and change its title.
        for (PopupItem item : items) {
            if (item.position == 4 || item.position == 5) {
                fillItem(item);
                break;
            }
        }
    }

    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Drops the first item tagged 4 or 5, the same slot that dismiss and setPosition manage.
        for (PopupItem item : items) {
            if (item.position == 4 || item.position == 5) {
                items.remove(item);
                break;
            }
        }
    }

    public final void fillItem(PopupItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        // Mode 1 yields position 5 with modeOneTextId; any other mode, for example 0, yields
        // position 4 with modeTwoTextId. context must already be set by onCreate.
        boolean isModeOne = mode == 1;

        item.title = context.getString(isModeOne ? PopupIds.modeOneTextId : PopupIds.modeTwoTextId);
        item.position = isModeOne ? 5 : 4;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, enabled);
            return;
        }
        int index = -1;
        boolean has = false;

        // Finds the position-7 item and the index of the last position-3 item; when disabling, the
        // first position-7 item is removed and the loop stops.
        for (int i = 0; i < items.size(); i++) {
            PopupItem it = items.get(i);
            if (it.position == 7) {
                if (!enabled) {
                    items.remove(it);
                    break;
                }
                has = true;
            }
            if (it.position == 3) {
                index = i;
            }
        }
        // Enabling adds an untitled position-7 item after the last position-3 item, or at the end
        // if there is none; an existing position-7 item is left alone.
        if (!has && enabled) {
            PopupItem item = new PopupItem();
            item.position = 7;
            if (index != -1) {
                items.add(index + 1, item);
            } else {
                items.add(item);
            }
        }
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 15);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 15, this);
        }
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33493, (short) 16);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 16, this);
        }
        return null;
    }
}
