/*
 * Tracks which entries of a hot-list module were tapped, using sig-value flags and extra data on
 * Item objects, and expands the module in the list once its body was clicked.
 * markHotListModuleItems tags the first n entries with a back-reference to the module item and
 * flags the last shown entry as the expand entry. markBodyClickItemClicked later flags a tapped
 * entry. expandHotListModule checks that flag, follows the back-reference, sets the module's
 * expand flag, hides hot-word expand views and reloads the adapter. Each method first offers the
 * call to a PatchRedirectCenter redirector keyed by 26900 and its own index.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.listitem.view.SearchHotWordExpandView;
import com.tencent.news.ui.view.ExpandViewProvider;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class HotListModuleUtils {
    /**
     * Walks at most n entries of the module's news list. Entries whose index position is at or
     * below zero get their 1-based position. When b is true, each unmarked entry gets the
     * body-click flag and the module item as extra data. When b2 is true and the list is longer
     * than n, the last walked entry becomes the expand entry. Example: 5 entries, n=3, b2=true
     * gives missing positions 1 to 3, and the entry at index 2 gets the expand flag.
     */
    public static void markHotListModuleItems(final Item item, final int n, final boolean b, final boolean b2) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)2, new Object[] { item, n, b, b2 });
            return;
        }
        if (item == null || item.getNewsModule() == null) {
            return;
        }
        final List<Item> newslist = item.getNewsModule().getNewslist();
        if (newslist != null && newslist.size() > 0) {
            int i = 0;
            Item item2 = null;
            // With n at or below zero no entry is walked and item2 stays null, so the expand step
            // below is skipped.
            while (i < newslist.size() && i < n) {
                item2 = newslist.get(i);
                if (item2.getIndexPosition() <= 0) {
                    item2.setIndexPosition(i + 1);
                }
                // The hasSigValue check keeps the first back-reference stored on an entry instead
                // of re-pointing it at this module item.
                if (b && !item2.hasSigValue("is_hot_list_module_body_click_item")) {
                    item2.setSigValue("is_hot_list_module_body_click_item");
                    item2.putExtraData("is_hot_list_module_body_click_item", (Object)item);
                }
                // Clearing the flag on each walked entry drops one left by an earlier call with a
                // smaller n, since that entry now lies inside the walked range.
                if (item2.hasSigValue("is_hot_list_module_expand_item")) {
                    item2.removeSigValue("is_hot_list_module_expand_item");
                }
                ++i;
            }
            // n below the list size means some entries stay hidden, so item2, the last entry the
            // loop touched, carries the expand flag and a reference to the module.
            if (b2 && n < newslist.size() && item2 != null) {
                item2.setSigValue("is_hot_list_module_expand_item");
                item2.putExtraData("is_hot_list_module_expand_item", (Object)item);
            }
        }
    }
    
    /**
     * Returns the first module entry that passes isHotListBodyClicked. It returns null when the
     * module list is empty or no entry qualifies, and list order decides when several are flagged.
     */
    public static Item findClickedBodyItem(final Item item) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)5);
        if (patchRedirector != null) {
            return (Item)patchRedirector.redirect((short)5, (Object)item);
        }
        final List<Item> moduleItemList = ListModuleHelper.getModuleItemList(item);
        if (CollectionUtils.isEmpty((List)moduleItemList)) {
            return null;
        }
        for (int i = 0; i < moduleItemList.size(); ++i) {
            final Item item2 = moduleItemList.get(i);
            if (isHotListBodyClicked(item2)) {
                return item2;
            }
        }
        return null;
    }
    
    @Nullable
    public static ListDebugAdapter getListAdapter(final ListItemHost listItemHost) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)6);
        if (patchRedirector != null) {
            return (ListDebugAdapter)patchRedirector.redirect((short)6, (Object)listItemHost);
        }
        if (listItemHost != null && listItemHost.getListAdapter() != null) {
            final RecyclerView.Adapter<?> listAdapter = (RecyclerView.Adapter<?>)listItemHost.getListAdapter();
            if (listAdapter instanceof ListDebugAdapter) {
                return (ListDebugAdapter)listAdapter;
            }
        }
        return null;
    }
    
    /**
     * Follows the back-reference stored by markHotListModuleItems and returns it only if that item
     * still has a news module, otherwise null.
     */
    public static Item getHotListBodyClickItem(final Item item) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)8);
        if (patchRedirector != null) {
            return (Item)patchRedirector.redirect((short)8, (Object)item);
        }
        final Item item2 = ItemClassifier.getExtraDataAs(item, "is_hot_list_module_body_click_item", Item.class);
        if (item2 != null && item2.getNewsModule() != null) {
            return item2;
        }
        return null;
    }
    
    /**
     * Adds the clicked flag only to entries already carrying the body-click flag, so entries
     * outside a marked module are left untouched.
     */
    public static void markBodyClickItemClicked(final Item item) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)3, (Object)item);
            return;
        }
        if (item != null && item.hasSigValue("is_hot_list_module_body_click_item")) {
            item.setSigValue("is_hot_list_module_body_click_item_clicked");
        }
    }
    
    public static boolean isHotListBodyClicked(final Item item) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)7);
        if (patchRedirector != null) {
            return (boolean)patchRedirector.redirect((short)7, (Object)item);
        }
        // Both flags are required, so the clicked flag alone does not count.
        return item != null && item.hasSigValue("is_hot_list_module_body_click_item_clicked") && item.hasSigValue("is_hot_list_module_body_click_item");
    }
    
    /**
     * Visits only the child views currently attached to the recycler view, so holders off screen
     * are not reached. Each holder exposing an ExpandViewProvider has its search hot-word view
     * told to hide for the given module item.
     */
    public static void hideHotWordViews(final Item item, final ListItemHost listItemHost) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)9);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)9, (Object)item, (Object)listItemHost);
            return;
        }
        if (item == null || listItemHost == null) {
            return;
        }
        final AbsPullRefreshRecyclerView recyclerView = listItemHost.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            final ExpandViewProvider expandViewProvider = findInstanceInHolder(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)), ExpandViewProvider.class);
            if (expandViewProvider != null) {
                final SearchHotWordExpandView searchHotWordExpandView = expandViewProvider.getExpandView();
                if (searchHotWordExpandView != null) {
                    searchHotWordExpandView.hideView(item);
                }
            }
        }
    }
    
    /**
     * Checks the holder, then its itemView, then the itemView's tag, and returns the first that is
     * an instance of clazz, so a holder implementing the type wins over its view. A null holder or
     * itemView gives null.
     */
    public static <C> C findInstanceInHolder(final RecyclerView.ViewHolder viewHolder, final Class<C> clazz) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)10);
        if (patchRedirector != null) {
            return (C)patchRedirector.redirect((short)10, (Object)viewHolder, (Object)clazz);
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            for (final Object o : new Object[] { viewHolder, viewHolder.itemView, viewHolder.itemView.getTag() }) {
                if (clazz.isInstance(o)) {
                    return clazz.cast(o);
                }
            }
        }
        return null;
    }
    
    /**
     * Does nothing unless the entry passes isHotListBodyClicked and both a ListDebugAdapter and a
     * module back-reference exist. The entry's clicked flag is removed afterwards, so a repeat
     * call is a no-op until the entry is marked clicked again.
     */
    public static void expandHotListModule(final Item item, final ListItemHost listItemHost) {
        final IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(26900, (short)4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)4, (Object)item, (Object)listItemHost);
            return;
        }
        if (!isHotListBodyClicked(item)) {
            return;
        }
        final ListDebugAdapter listAdapter = getListAdapter(listItemHost);
        if (listAdapter == null) {
            return;
        }
        final Item hotListBodyClickItem = getHotListBodyClickItem(item);
        if (hotListBodyClickItem == null) {
            return;
        }
        // The expand flag is set before hot-word views are hidden and the list is reloaded, so the
        // rebind below already sees the module as expanded.
        hotListBodyClickItem.setSigValue("is_hot_list_module_expand");
        hideHotWordViews(hotListBodyClickItem, listItemHost);
        item.removeSigValue("is_hot_list_module_body_click_item_clicked");
        listAdapter.reloadItemsWith(true);
    }
}
