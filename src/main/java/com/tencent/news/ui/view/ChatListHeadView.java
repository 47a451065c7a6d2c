/*
 * Inflates a fixed header layout straight into itself and adds no behaviour or fields of its own.
 * Unlike the other chat views, each constructor calls its matching super constructor and then init
 * instead of chaining. Every constructor therefore inflates the layout once, unless a redirector
 * takes the call, in which case init is skipped.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.msg.MsgStyleIds;

public class ChatListHeadView extends RelativeLayout {
    public ChatListHeadView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(282, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public ChatListHeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(282, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init(context);
    }

    public ChatListHeadView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(282, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(282, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // attachToRoot true makes the inflated views children of this layout, and no field keeps a
        // reference to them.
        LayoutInflater.from(context).inflate(MsgStyleIds.chatListHead, this, true);
    }
}
