/*
 * Wraps a health-message string as a list item. Here isMine selects between two view types whose
 * constants are also the layouts inflated by RoseHealthMsgView and FullVideoHealthMsgView.
 */
package com.tencent.news.live.tab.comment.cell.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveAnimIds;

public class HealthMsgDataHolder extends BaseDataHolder<String> {
    public HealthMsgDataHolder(String str, boolean z) {
        super(str, z);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, str, Boolean.valueOf(z)});
        }
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23788, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // true gives FULL_VIDEO_HEALTH_MSG, the value FullVideoHealthMsgView.getLayoutId returns.
        // false gives HEALTH_MSG, the value RoseHealthMsgView.getLayoutId returns.
        return this.isMine ? LiveAnimIds.FULL_VIDEO_HEALTH_MSG : LiveAnimIds.HEALTH_MSG;
    }
}
