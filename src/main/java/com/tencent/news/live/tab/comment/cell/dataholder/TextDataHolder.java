/*
 * Wraps a plain string as a list item with the fixed TEXT_CELL view type.
 */
package com.tencent.news.live.tab.comment.cell.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveAnimIds;

public class TextDataHolder extends BaseDataHolder<String> {
    public TextDataHolder(String str) {
        // isMine is passed as false because getViewType never reads it.
        super(str, false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23789, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

    @Override // com.tencent.news.list.framework.ListItemHolder
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23789, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LiveAnimIds.TEXT_CELL;
    }
}
