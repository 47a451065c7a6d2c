/*
 * View holder for topic rows: onBindContent narrows the framework's ListItemHolder to
 * SpecialTopicCell and passes it to bindTopicCell, whose only work goes through the redirector
 * under key 9908.
 */
package com.tencent.news.special.cell;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

public class SpecialTopicViewHolder extends BaseViewHolder {
    public SpecialTopicViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9908, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9908, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder);
            return;
        }
        // The cast assumes this holder is only paired with SpecialTopicCell rows; any other model
        // type throws ClassCastException here.
        bindTopicCell((SpecialTopicCell) holder);
    }

    public void bindTopicCell(SpecialTopicCell data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9908, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
        }
    }
}
