/*
 * Acts as an Rx predicate that keeps only items equal, by Item.equals, to the item given at
 * construction. call casts its argument to Item and delegates to matches.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import rx.functions.Func1;

public class ItemMatchFilter implements Func1 {
    public Item item;

    public ItemMatchFilter(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25908, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, item);
        } else {
            this.item = item;
        }
    }

    @Override
    public Object call(Object obj) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25908, (short) 3);
        if (patchRedirector != null) {
            return patchRedirector.redirect((short) 3, this, obj);
        }
        return matches((Item) obj);
    }

    public Boolean matches(Item candidate) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25908, (short) 2);
        if (patchRedirector != null) {
            return (Boolean) patchRedirector.redirect((short) 2, this, candidate);
        }
        // A null candidate is rejected before equals is called. Equality is decided by the
        // candidate's own equals method, with the stored item as its argument.
        return candidate != null && candidate.equals(this.item);
    }
}
