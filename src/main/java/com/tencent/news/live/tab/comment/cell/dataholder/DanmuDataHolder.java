/*
 * Wraps a danmu model object as a list item with one fixed view type. The model's class has the
 * same simple name as this class but lives in another package, so it is written fully qualified.
 */
package com.tencent.news.live.tab.comment.cell.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveLayouts;

public class DanmuDataHolder extends BaseDataHolder<com.tencent.news.live.danmu.model.DanmuDataHolder> {
    public DanmuDataHolder(com.tencent.news.live.danmu.model.DanmuDataHolder danmuData) {
        // isMine is always false here because getViewType never reads it.
        super(danmuData, false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, danmuData);
        }
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23787, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LiveLayouts.danmuItem;
    }
}
