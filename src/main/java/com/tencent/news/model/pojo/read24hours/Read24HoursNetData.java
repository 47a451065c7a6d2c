package com.tencent.news.model.pojo.read24hours;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class Read24HoursNetData extends BaseListRefreshData {
    private static final long serialVersionUID = -970337014117978349L;
    public String adList;
    public HotSpot24HourInfo hotSpot24HourInfo;

    public Read24HoursNetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26232, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.news.model.pojo.BaseListRefreshData
    public List<Item> getCalItems() {
        // A registered redirector supplies the item list instead, so the copy below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26232, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // Returns a new list each call, so callers can modify it without altering newslist;
        // CollectionUtils.addAllIfAny is relied on to cope with a null newslist.
        ArrayList<Item> arrayList = new ArrayList<>();
        CollectionUtils.addAllIfAny(arrayList, this.newslist);
        return arrayList;
    }
}
