/*
 * Cell model for a medal row. It keeps BaseWeiboCellModel's behaviour and changes only the view
 * type, to userResIdQ02, unless redirector key 4126 supplies another.
 */
package com.tencent.news.framework.list.model.medal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel;
import com.tencent.news.model.pojo.Item;

public class MedalItem extends BaseWeiboCellModel {
    public MedalItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4126, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4126, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : UserResIdsC.userResIdQ02;
    }
}
