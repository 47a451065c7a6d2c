/*
 * A TopicChoiceFrameLayout for the search hot list that keeps the three standard view constructors
 * and changes one hook, setShowDividerForFirstOne. Each constructor calls its superclass first,
 * then hands off to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout;

public class SearchHotFrameLayout extends TopicChoiceFrameLayout {
    public SearchHotFrameLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7402, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public SearchHotFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7402, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attrs);
        }
    }

    public SearchHotFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7402, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override // com.tencent.news.topic.topic.choice.TopicChoiceFrameLayout
    public void setShowDividerForFirstOne() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7402, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        } else {
            // The top divider on the item decoration is set from isDividerForFirstOne, so a false
            // result turns it off as well as a true one turning it on.
            mBaseRecyclerItemDecoration.setTopEnabled(isDividerForFirstOne());
        }
    }
}
