/*
 * Flattens lists or arrays of line-item providers into one list of context-info entries, for
 * callers that build a combined list from nested providers. Both overloads walk the providers in
 * order and append to the list the caller passes in, so the returned list is that same instance,
 * now mutated. For each non-null provider, the provider itself is added first when it also
 * implements IContextInfoProvider, then its own items follow.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Iterator;
import java.util.List;

public class ItemCalLineHelper {
    public ItemCalLineHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35694, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Worked example: list [] and providers [A, null, B], where A also implements
     * IContextInfoProvider with items [a1, a2] and B does not, with items [b1], gives [A, a1, a2,
     * b1].
     */
    public static <T extends ICalLineItemsProvider> List<IContextInfoProvider> addAll(List<IContextInfoProvider> list, List<T> providers) {
        // A hotfix patch, when installed, replaces this method's body
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35694, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, list, providers);
        }
        // A null list or null providers skips all work and returns the list argument unchanged,
        // which may itself be null.
        if (list != null && providers != null) {
            Iterator<T> it = providers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                T provider = it.next();
                if (provider != null) {
                    if (provider instanceof IContextInfoProvider) {
                        list.add((IContextInfoProvider) provider);
                    }
                    list.addAll(provider.getCalItems());
                }
            }
        }
        return list;
    }

    /**
     * Array form with the same ordering and null rules as the List overload.
     */
    public static <T extends ICalLineItemsProvider> List<IContextInfoProvider> addAll(List<IContextInfoProvider> list, T[] providers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35694, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, list, providers);
        }
        if (list != null && providers != null) {
            int length = providers.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                T provider = providers[index];
                if (provider != null) {
                    if (provider instanceof IContextInfoProvider) {
                        list.add((IContextInfoProvider) provider);
                    }
                    list.addAll(provider.getCalItems());
                }
                index++;
            }
        }
        return list;
    }
}
