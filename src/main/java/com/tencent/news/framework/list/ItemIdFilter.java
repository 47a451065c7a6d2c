/*
 * Acts as an Rx predicate that keeps items whose id, read through ItemStaticMethod.safeGetId,
 * equals the id given at construction. call casts its argument to Item and delegates to matches.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Func1;

public class ItemIdFilter implements Func1 {
    public String id;

    public ItemIdFilter(String str) {
        // When a redirector is present it takes over, and the id field is not assigned by this
        // body.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25910, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, str);
        } else {
            this.id = str;
        }
    }

    @Override
    public Object call(Object obj) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25910, (short) 3);
        if (patchRedirector != null) {
            return patchRedirector.redirect((short) 3, this, obj);
        }
        return matches((Item) obj);
    }

    public Boolean matches(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25910, (short) 2);
        if (patchRedirector != null) {
            return (Boolean) patchRedirector.redirect((short) 2, this, item);
        }
        // The outcome for null or empty ids, and for a null item passed to safeGetId, rests on how
        // StringUtil.isEqualNonEmpty and safeGetId handle them.
        return StringUtil.isEqualNonEmpty(this.id, ItemStaticMethod.safeGetId(item));
    }
}
