/*
 * Holds FavorId, Item and String arrays plus a ret string, and exposes the items to
 * ICalLineItemsProvider users as a list. The array getters replace null with an empty array and
 * store it, so on their local path they never return null. Those getters hand back the internal
 * arrays rather than copies. Each method checks PatchRedirectCenter (class id 35636) first.
 */
package com.tencent.news.model.pojo;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavorItemsByLoadMore implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 7125843012142820267L;
    private FavorId[] ids;
    private Item[] listitems;
    private String[] listitems_lost;
    private String ret;

    public FavorItemsByLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // Reads the field directly instead of going through getListitems, so it does not store the
        // empty-array default. The list is new on each call, so adding to or removing from it
        // leaves the array untouched.
        ArrayList arrayList = new ArrayList();
        CollectionUtils.addAllArray(arrayList, this.listitems);
        return arrayList;
    }

    public FavorId[] getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 7);
        if (redirector != null) {
            return (FavorId[]) redirector.redirect((short) 7, this);
        }
        // The empty array is stored, so later calls return that same instance instead of
        // allocating again.
        if (this.ids == null) {
            this.ids = new FavorId[0];
        }
        return this.ids;
    }

    public Item[] getListitems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 3);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 3, this);
        }
        if (this.listitems == null) {
            this.listitems = new Item[0];
        }
        return this.listitems;
    }

    public String[] getListitems_lost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 4);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 4, this);
        }
        if (this.listitems_lost == null) {
            this.listitems_lost = new String[0];
        }
        return this.listitems_lost;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35636, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // The output depends on call history. Before any getter runs, Gson leaves the null arrays
        // out, but once getIds, getListitems or getListitems_lost has run, the stored empty arrays
        // print as [].
        return new Gson().toJson(this);
    }
}
