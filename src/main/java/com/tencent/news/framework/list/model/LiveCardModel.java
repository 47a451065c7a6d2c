/*
 * Wraps an Item as a list entry with a fixed view type that reports loading, enabled and disabled
 * all as true. It uses ListItemHolder.DEFAULT_SIZE for both span sizes. Each of its seven methods
 * first looks up a redirector under class id 5973 with its own index from 2 to 8, and a registered
 * patch's return value replaces the default. The constructor also runs any patch at index 1 after
 * super(item).
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;

public class LiveCardModel extends NewsListItem {
    public LiveCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a patch the view type is always ResourceIdBlockA.resIdB015, independent of item
        // content.
        return ResourceIdBlockA.resIdB015;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Both span getters return the same ListItemHolder constant; a patch at index 5 changes
        // only the legacy one, and index 6 only the default one.
        return ListItemHolder.DEFAULT_SIZE;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return ListItemHolder.DEFAULT_SIZE;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // isEnabled and isDisabled both return true here, so callers see both flags set unless a
        // patch overrides index 4 or 7.
        return true;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5973, (short) 8);
        if (redirector != null) {
            // The patch at index 8 receives the Context as well as the model, matching this
            // method's argument.
            return (Integer) redirector.redirect((short) 8, this, context);
        }
        return resolveHeight(context);
    }
}
