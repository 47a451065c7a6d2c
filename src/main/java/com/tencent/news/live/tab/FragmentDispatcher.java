/*
 * Hands fragments on to a replaceable callback. LiveDetailSubFragment.dispatchToHandler finds this
 * object as its page operator handler and passes itself in here.
 */
package com.tencent.news.live.tab;

import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;

import rx.functions.Action1;

public class FragmentDispatcher implements ListFrameworkMarker {

    public void dispatchFragment(Fragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23748, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, fragment);
            return;
        }
        // With no callback set, the fragment is silently dropped.
        if (callback == null) {
            return;
        }
        callback.call(fragment);
    }

    /**
     * Assigned by the owner and may be replaced or cleared at any time.
     */
    public Action1<Fragment> callback;
}
