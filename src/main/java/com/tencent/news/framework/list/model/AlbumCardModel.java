/*
 * Wraps an Item as a list entry whose only specialisation is a fixed view type. The constructor
 * and getViewType each first ask PatchRedirectCenter for a redirector under class id 5981, and a
 * registered patch takes over when one is present.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class AlbumCardModel extends NewsListItem {
    public AlbumCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5981, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5981, (short) 2);
        if (redirector != null) {
            // The patch must return a non-null Integer, because the cast result is unboxed to the
            // int return type.
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a patch the view type is always the ResourceIdBlockA.resIdC013 constant,
        // whatever the wrapped item holds.
        return ResourceIdBlockA.resIdC013;
    }
}
