/*
 * Adapts a user's medals into recycler rows and drives the medal editing flow. Three lists share
 * state: sourceMedals holds the full snapshot, medals the subset currently shown, and items the
 * holders built from medals. Every change goes through setMedals and then refreshItems, which
 * rebuilds items through MedalItemFactory and hands them to replaceData. medals must already be
 * filled before the first prepareEditing, because that call is when restoreFromSource takes the
 * snapshot. The lists share the same MedalInfo objects, so editing flags and display state set
 * through one list are seen through all of them.
 */
package com.tencent.news.ui.medal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseArrayList;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.ui.medal.data.MedalItemFactory;
import com.tencent.news.ui.medal.data.MedalListItem;
import com.tencent.news.ui.medal.view.MedalViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class MedalManagementList extends BaseRecyclerAdapter {

    /**
     * Medal chosen by the last setDisplayedMedal call; it stays null until that method runs with
     * an in-range position.
     */
    public MedalInfo displayMedal;
    public List<ListItemHolder> items;
    public List<MedalInfo> medals;
    /**
     * Snapshot of the first non-empty medals list, filled only by restoreFromSource and read by
     * prepareEditing and resetEditing.
     */
    public List<MedalInfo> sourceMedals;

    public MedalManagementList() {
        super("medal_management", null, new MedalViewHolderCreator());
        // Every method asks PatchRedirectCenter for a redirector by class id and method index;
        // when one exists the call goes to it and the local body is skipped, so here the three
        // lists are created only on the local path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        sourceMedals = new BaseArrayList<>();
        medals = new BaseArrayList<>();
        items = new BaseArrayList<>();
    }

    @Override
    public void bindData(RecyclerViewHolderEx holderEx, Object item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, holderEx, item, Integer.valueOf(position)});
            return;
        }
        // Every item must be a ListItemHolder, or this cast throws ClassCastException.
        bindItemData(holderEx, (ListItemHolder) item, position);
    }

    @Override
    public void bindItemData(RecyclerViewHolderEx holderEx, ListItemHolder item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, holderEx, item, Integer.valueOf(position)});
            return;
        }
        super.bindItemData(holderEx, item, position);
    }

    public final void restoreFromSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Copies only while the snapshot is empty, so the first call captures medals and later
        // calls keep that snapshot even after medals has been filtered.
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(sourceMedals)) {
            com.tencent.news.utils.lang.CollectionUtils.addAllIfAny(sourceMedals, medals);
        }
    }

    public MedalInfo getMedalInfoAt(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 12);
        if (redirector != null) {
            return (MedalInfo) redirector.redirect((short) 12, this, position);
        }
        // Returns null for any row whose holder is not a MedalListItem.
        ListItemHolder item = (ListItemHolder) getItem(position);
        if (item instanceof MedalListItem) {
            return ((MedalListItem) item).getMedalInfo();
        }
        return null;
    }

    public String getDisplayingMedalUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Scans a copy of medals for the first medal marked as displaying and returns its image
        // URL; an empty list or no displaying medal gives an empty string.
        List<MedalInfo> medals = new ArrayList<>(this.medals);
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(medals)) {
            return "";
        }

        for (int i = 0; i < medals.size(); i++) {
            MedalInfo medalInfo = medals.get(i);
            if (medalInfo.isDisplaying()) {
                return medalInfo.getMedalImageUrl();
            }
        }

        return "";
    }

    public MedalInfo getDisplayMedal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 11);
        if (redirector != null) {
            return (MedalInfo) redirector.redirect((short) 11, this);
        }
        return displayMedal;
    }

    public void resetEditing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The copy is shallow, so setting editing type 0 here also clears the flags on the same
        // MedalInfo objects held by sourceMedals and medals.
        List<MedalInfo> medals = new ArrayList<>(sourceMedals);
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(medals)) {
            for (int i = 0; i < medals.size(); ++i) {
                MedalInfo info = medals.get(i);
                info.setEditingType(0);
            }
        }
        setMedals(medals).refreshItems();
    }

    public void prepareEditing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        restoreFromSource();
        List<MedalInfo> targetMedals = new ArrayList<>();
        // Keeps only gained medals and marks each one: a displaying medal gets editing type 2, any
        // other gets 1. With source A (gained, displaying), B (not gained) and C (gained), the
        // shown list becomes A=2, C=1.
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(sourceMedals)) {
            for (int i = 0; i < sourceMedals.size(); ++i) {
                MedalInfo medalInfo = sourceMedals.get(i);
                if (medalInfo.isGained()) {
                    targetMedals.add(medalInfo);
                    if (medalInfo.isDisplaying()) {
                        medalInfo.setEditingType(2);
                    } else {
                        medalInfo.setEditingType(1);
                    }
                }
            }
        }
        setMedals(targetMedals).refreshItems();
    }

    public final ListItemHolder createItem(int position, MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 5);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 5, this, position, medalInfo);
        }
        return MedalItemFactory.createMedalItem(medalInfo);
    }

    public void setDisplayedMedal(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, position);
            return;
        }
        // Marks only the medal at position as displayed. With A, B, C and position 1, B gets type
        // 2 and display "1" and becomes displayMedal, while A and C get type 1 and "0". An
        // out-of-range position marks none and leaves displayMedal unchanged.
        List<MedalInfo> medals = new ArrayList<>(this.medals);
        List<MedalInfo> targetMedals = new ArrayList<>();
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(medals)) {
            for (int i = 0; i < medals.size(); ++i) {
                MedalInfo medalInfo = medals.get(i);
                if (i == position) {
                    displayMedal = medalInfo;
                    medalInfo.setEditingType(2);
                    medalInfo.setDisplay("1");
                } else {
                    medalInfo.setEditingType(1);
                    medalInfo.setDisplay("0");
                }
                targetMedals.add(medalInfo);
            }
        }
        setMedals(targetMedals).refreshItems();
    }

    public void refreshItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // items is cleared and refilled in place, so the same list instance goes to replaceData on
        // every refresh, with one holder per medal in order.
        items.clear();
        ArrayList<MedalInfo> medals = new ArrayList<>(this.medals);
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(medals)) {
            for (int i = 0; i < medals.size(); ++i) {
                MedalInfo medalInfo = medals.get(i);
                ListItemHolder itemModel = createItem(i, medalInfo);
                items.add(itemModel);
            }
        }

        replaceData(items, -1);
    }

    public MedalManagementList setMedals(List<MedalInfo> medals) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4506, (short) 3);
        if (redirector != null) {
            return (MedalManagementList) redirector.redirect((short) 3, this, medals);
        }
        // Clears before copying, so passing this.medals itself would leave it empty; every caller
        // here passes a fresh list. Returns this so refreshItems can be chained.
        this.medals.clear();
        com.tencent.news.utils.lang.CollectionUtils.addAllIfAny(this.medals, medals);
        return this;
    }
}
