/*
 * Implements NewsTabProvider by forwarding each call to a static helper. Search visibility comes
 * from SearchEntryHelper. The splash expand flag is written through ViewCollapserKt and read
 * through InterceptionViewSlideWrapper. Every method first asks PatchRedirectCenter for a
 * redirector under the class key and its own method key. When one is returned, the call goes to it
 * with this and the arguments, and the local body is skipped.
 */
package com.tencent.news.tab.news;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.search.SearchEntryHelper;
import com.tencent.news.ui.view.InterceptionViewSlideWrapper;
import com.tencent.news.ui.view.ViewCollapserKt;

@Service(service = NewsTabProvider.class)
public class NewsTabProviderImpl implements NewsTabProvider {

    public NewsTabProviderImpl() {
        // The redirector receives the new instance; the constructor has no other body, so nothing
        // is skipped here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10461, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isSearchShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10461, (short) 3);
        if (redirector != null) {
            // The redirected result is unboxed from Boolean, so a redirector returning null here
            // throws a NullPointerException.
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return SearchEntryHelper.getSearchPageVisible();
    }

    @Override
    public void setExpandAtSplash(Context context, boolean expand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10461, (short) 4);
        if (redirector != null) {
            // Arguments are packed into an Object array with expand boxed, and the early return
            // skips the collapse call entirely.
            redirector.redirect((short) 4, new Object[]{this, context, Boolean.valueOf(expand)});
            return;
        }
        ViewCollapserKt.collapseStatusView(context, expand);
    }

    @Override
    public boolean isExpandAtSplash(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10461, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, context);
        }
        return InterceptionViewSlideWrapper.isExpandAtSplash(context);
    }
}
