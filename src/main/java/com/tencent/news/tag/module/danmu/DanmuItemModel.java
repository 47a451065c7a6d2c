/*
 * Wraps a news Item as a list entry for the danmu view: it reports the danmu layout as its view
 * type, which DanmuItemRegister matches to build a DanmuHolder, and reports a max count of 8.
 * Every method defers to a patch redirector when one is present.
 */
package com.tencent.news.tag.module.danmu;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.template.R;

public class DanmuItemModel extends NewsListItem {

    public DanmuItemModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21193, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21193, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The layout id doubles as the view type, so createViewHolder in DanmuItemRegister must
        // compare against this same id.
        return R.layout.layout_danmu_view;
    }


    @NonNull
    @Override
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21193, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 8;
    }


}
