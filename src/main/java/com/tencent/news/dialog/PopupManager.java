/*
 * Keeps the popups currently shown on one host context and decides whether a new one may appear.
 * getOrCreate returns the manager stored under DataKey.POPUP_MANAGER in the context, or in the
 * real activity behind a RealActivityProvider. Otherwise it builds a new one, which registers
 * itself there. showWithPriority runs showItem, which is gated by canShowItem; on success, each
 * listed popup is dismissed or paused on the main thread and the new item joins popupList.
 * dismissItem and dismissAll close and drop entries, while removeItem only drops them. When
 * PatchRedirectCenter supplies a redirector for a method's id, that method hands the call to it
 * and skips its body.
 */
package com.tencent.news.dialog;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manager to manage multiple popups on one activity
 */
public class PopupManager {
    /**
     * Popups that showed through showWithPriority. The list is copy-on-write, so each loop walks a
     * snapshot and entries can be removed mid-loop.
     */
    public CopyOnWriteArrayList<PopDialogItem> popupList;
    public Context hostContext;
    public PopupManager(Context context){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        popupList = null;
        hostContext = context;
        // Registering under DataKey.POPUP_MANAGER lets later getOrCreate calls on the same context
        // find this instance. A context that is both a DataStore and a RealActivityProvider gets
        // it stored in both places. The real activity is cast to DataStore, so it must implement
        // that interface.
        if (context instanceof DataStore) {
            ((DataStore) context).setValue(DataKey.POPUP_MANAGER, this);
        }
        if (context instanceof RealActivityProvider) {
            Context realActivity = ((RealActivityProvider) context).getRealActivity();
            ((DataStore) realActivity).setValue(DataKey.POPUP_MANAGER, this);
        }

        popupList = new CopyOnWriteArrayList<>();
    }

    public static PopupManager getOrCreate(Context context){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 1);
        if (redirector != null) {
            return (PopupManager) redirector.redirect((short) 1, context);
        }
        // Because of the else-if, a DataStore context is looked up directly even if it is also a
        // RealActivityProvider, whereas the constructor writes to both.
        PopupManager mgr = null;
        if (context instanceof DataStore) {
            mgr = (PopupManager) ((DataStore) context).getValue(DataKey.POPUP_MANAGER);
        }
        else if (context instanceof RealActivityProvider) {
            Context realActivity = ((RealActivityProvider) context).getRealActivity();
            mgr = (PopupManager) ((DataStore) realActivity).getValue(DataKey.POPUP_MANAGER);
        }


        // A context of neither kind is never stored into, so each call for it returns a fresh
        // manager.
        if (mgr == null) {
            mgr = new PopupManager(context);
        }
        return mgr;
    }

    /**
     * One of the rule is: If name is same, don't show twice.
     */
    public static Boolean hasSameName(String name, PopDialogItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, name, item);
        }
        // The name is non-null when this is called from canShowItem, and a listed item with a null
        // tag never matches.
        return name.equals(item.getTag());
    }

    public static void forceDismiss(PopDialogItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, item);
            return;
        }
        // Only closes the dialog; the item stays in popupList until dismissItem or removeItem
        // drops it.
        item.getPopUpView().dismissDialog();
    }

    public static void pauseByItem(PopDialogItem me, PopDialogItem other) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, me, other);
            return;
        }
        me.getPopUpView().onPauseByItem(other);
    }

    public boolean showItem(PopDialogItem item){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, item);
        }
        // Even when every check passes, the view's own showDialog result decides success.
        if (!canShowItem(item)) {
            return false;
        }
        return item.getPopUpView().showDialog(hostContext, item, this);
    }

    public boolean canShowItem(PopDialogItem item){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        // Each failed check returns false: a null item, a view that disallows real showing, the
        // same item already listed, a null tag, or a tag already shown.
        if (item == null) {
            return false;
        }

        if (!item.getPopUpView().enableRealShow()) {
            return false;
        }

        if (CollectionUtils.containsItem(popupList, item)) {
            return false;
        }


        String name = item.getTag();
        if (name == null) {
            return false;
        }
        if (CollectionUtils.any(popupList, co -> hasSameName(name, co))) {
            // name has been show
            return false;
        }


        // A listed popup that outranks the new item (comparePriority < 0) blocks it when it is in
        // the same group or is high priority, and the non-exposure is reported. Example: an
        // outranking high-priority popup in another group blocks the new one. An outranking popup
        // in another group without that flag does not.
        for (PopDialogItem popDialogItem : popupList) {
            if (item.comparePriority(popDialogItem) < 0){
                if (item.isSameGroup(popDialogItem) || popDialogItem.isHighPriority()) {
                    item.reportNoneExposure();
                    return false;
                }
            }
        }

        return true;
    }

    public void dismissItem(PopDialogItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        if (CollectionUtils.isEmpty(popupList)) {
            return;
        }

        // The dialog is closed before its entry is removed. An item that is not listed is left
        // untouched.
        if (CollectionUtils.containsItem(popupList, item)) {
            item.getPopUpView().dismissDialog();
            CollectionUtils.removeItem(popupList, item);
        }
    }

    public PopDialogItem findById(int priority){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 10);
        if (redirector != null) {
            return (PopDialogItem) redirector.redirect((short) 10, this, priority);
        }
        // Matches on getPriority(), returning the first listed popup with that value, or null when
        // there is none.
        for (PopDialogItem item : popupList) {
            if (item.getPriority() == priority) {
                return item;
            }
        }
        return null;
    }

    public CopyOnWriteArrayList<PopDialogItem> getPopupList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 9);
        if (redirector != null) {
            return (CopyOnWriteArrayList) redirector.redirect((short) 9, this);
        }
        return popupList;
    }

    public void dismissAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (CollectionUtils.isEmpty(popupList)) {
            return;
        }
        // Removals made by dismissItem do not disturb this loop, since it walks a snapshot.
        for (PopDialogItem popDialogItem : popupList) {
            dismissItem(popDialogItem);
        }
    }
    public void removeItem(PopDialogItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        if (CollectionUtils.containsItem(popupList, item)) {
            CollectionUtils.removeItem(popupList, item);
        }
    }

    public boolean showWithPriority(PopDialogItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24372, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        // When showItem fails, nothing is dismissed, paused or added.
        boolean result = showItem(item);
        if (result) {
            // dismiss it's old same groups
            for (PopDialogItem popDialogItem : popupList) {
                // A listed popup is dismissed when it is auto-dismissible, in the new item's group
                // and outranked by it, or when the new item is high priority and outranks it.
                // Every other listed popup is paused. Example: a high-priority new item dismisses
                // an outranked popup in another group even if that popup's autoDismiss is false.
                if ((popDialogItem.autoDismiss
                        && popDialogItem.isSameGroup(item)
                        && popDialogItem.comparePriority(item) < 0)
                        || (
                        item.isHighPriority()
                        && popDialogItem.comparePriority(item) < 0
                        )){
                    // this popup is low priority, that's why dismiss it
                    AppUtil.runOnMainThread(() -> forceDismiss(popDialogItem));
                    // The dismissal is reported at once, while the dialog closes later on the main
                    // thread.
                    popDialogItem.reportDismiss();
                } else {
                    // otherwise pause it while the new item shows
                    AppUtil.runOnMainThread(() -> pauseByItem(popDialogItem, item));
                }
            }

            LogFacade.warnMessage("PopManager", item.getTag() + " show success");
            // The item is added only after the loop, so it is never dismissed or paused by its own
            // show.
            CollectionUtils.addIfNotNull(popupList, item);
        }
        return result;
    }

}
