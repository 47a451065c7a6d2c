/*
 * A RoseHealthMsgView that inflates the full-video layout and pads only the top edge, while
 * keeping setMsg unchanged. Both overrides are called from the base constructor's init chain,
 * before this class's own constructor body runs.
 */
package com.tencent.news.live.tab.comment.cell.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveAnimIds;

public class FullVideoHealthMsgView extends RoseHealthMsgView {
    public FullVideoHealthMsgView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Returns the same constant that HealthMsgDataHolder reports as its view type when isMine is
     * true.
     */
    @Override // com.tencent.news.live.tab.comment.cell.viewholder.RoseHealthMsgView
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23790, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return LiveAnimIds.FULL_VIDEO_HEALTH_MSG;
    }

    @Override // com.tencent.news.live.tab.comment.cell.viewholder.RoseHealthMsgView
    public void initPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23790, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Example: with FULL_MSG_PADDING of 12 px, the view gets top 12 and left, right and bottom
        // 0, unlike the base class, which also pads left and right.
        setPadding(0, FULL_MSG_PADDING, 0, 0);
    }

    public FullVideoHealthMsgView(Context context, @Nullable AttributeSet attributeSet) {
        // By the time this redirector check runs, the base constructor has already inflated and
        // padded the view.
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23790, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public FullVideoHealthMsgView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23790, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
