/*
 * Wraps an Item as a list entry whose view type is an int passed at construction and whose
 * visibility is the inverse of a compact flag. The two-argument constructor delegates to the
 * three-argument one with compact false. As a result, the three-argument redirector (index 2) runs
 * before the two-argument one (index 1). The other overrides return fixed defaults: enabled and
 * loading true, and both span sizes 0.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class IndexedCardModel extends NewsListItem {

    /**
     * Set from the constructor's position argument and returned unchanged by getViewType; for
     * example, new IndexedCardModel(item, 7) yields view type 7.
     */
    public int position5;
    /**
     * When true, isVisible returns false; the two-argument constructor leaves it false, so such
     * cards are visible.
     */
    public boolean compact;

    public IndexedCardModel(Item item, int position) {
        this(item, position, false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, position);
        }
    }

    public IndexedCardModel(Item item, int position, boolean compact) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 2);
        if (redirector != null) {
            // A patch takes over initialisation of the fields
            redirector.redirect((short) 2, new Object[]{this, item, Integer.valueOf(position), Boolean.valueOf(compact)});
            return;
        }
        // Reached only without a patch. When the patch path returns early, position5 stays 0 and
        // compact stays false unless the patch itself assigns them.
        position5 = position;
        this.compact = compact;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return position5;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return true;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Example: a card built with compact true is hidden, and one built through the
        // two-argument constructor is shown.
        return !compact;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Both span getters return 0 here, unlike LiveCardModel, which uses
        // ListItemHolder.DEFAULT_SIZE.
        return 0;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26029, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return 0;
    }
}
