/*
 * Binds a HealthMsgDataHolder's string into a RoseHealthMsgView row. Because
 * FullVideoHealthMsgView extends RoseHealthMsgView, this covers both the normal and the full-video
 * variant.
 */
package com.tencent.news.live.tab.comment.cell.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.live.tab.comment.cell.dataholder.HealthMsgDataHolder;

public class HealthMsgViewHolder extends BaseViewHolder<ListItemHolder> {
    public HealthMsgViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23803, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    /**
     * The cast requires that only HealthMsgDataHolder items reach this holder; any other type
     * throws ClassCastException.
     */
    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onBindContent(ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23803, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dataHolder);
            return;
        }
        bindHealthMsg((HealthMsgDataHolder) dataHolder);
    }

    public void bindHealthMsg(HealthMsgDataHolder healthMsgDataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23803, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, healthMsgDataHolder);
            return;
        }
        // If the item view is not a RoseHealthMsgView, the bind is skipped without error. A null
        // message is handled inside setMsg.
        if (this.itemView instanceof RoseHealthMsgView) {
            ((RoseHealthMsgView) this.itemView).setMsg(healthMsgDataHolder.getData());
        }
    }
}
