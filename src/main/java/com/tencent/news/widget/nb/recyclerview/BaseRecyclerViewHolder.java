package com.tencent.news.widget.nb.recyclerview;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.FixedTypeViewHolder;

public abstract class BaseRecyclerViewHolder extends FixedTypeViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // When a patch redirector is registered for this constructor it is handed the view, but
        // the super call has already run, so the holder stays bound to itemView either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28354, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    /**
     * The screen's smallest width changed (the adapter tells each shown holder, then rebinds all):
     * the item is measured again. Holders whose sizes follow the width override this.
     */
    public void onSmallestScreenWidthChanged(int smallestScreenWidth) {
        itemView.requestLayout();
    }
}
