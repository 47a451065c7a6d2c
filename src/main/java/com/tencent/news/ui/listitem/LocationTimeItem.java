/*
 * Weibo cell that shows one line of text joining the item's location name and a relative time,
 * separated by " · ". initViews finds the text view inside the container. setItemData hands the
 * item to the base cell first and then rebuilds the line with updateLocationTime. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, forwards the call to
 * it and skips the local body.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.type.AbsWeiboItemCell;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class LocationTimeItem extends AbsWeiboItemCell {
    /**
     * Found in initViews. updateLocationTime writes into it, so the views must be initialized
     * before data is set.
     */
    public TextView infoView;

    public LocationTimeItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5622, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5622, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // Runs after the base cell has taken the new data, because the text is read from
        // this.item.
        updateLocationTime();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5622, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return WeiboLayoutIds.locationTimeLayout;
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5622, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        super.initViews(context);
        this.infoView = (TextView) this.container.findViewById(WeiboViewIds.locationTimeText);
    }

    public final void updateLocationTime() {
        String str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5622, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Missing location info or an empty name gives an empty prefix, so the line then holds
        // only the time.
        if (this.item.getXy() != null && !StringUtil.isEmpty(this.item.getXy().getLocationname())) {
            str = this.item.getXy().getLocationname() + " · ";
        } else {
            str = "";
        }
        // timestamp is in seconds
        long cTimeFromTs10;
        try {
            // E.g. "90" becomes 90000 ms. A null or non-numeric value makes parseLong throw
            // NumberFormatException, which is mapped to 0.
            cTimeFromTs10 = 1000 * Long.parseLong(this.item.getTimestamp());
        } catch (NumberFormatException e) {
            cTimeFromTs10 = 0;
        }
        // Zero or negative times are left out, so without a usable timestamp only the location
        // part, or nothing, is shown.
        if (cTimeFromTs10 > 0) {
            str = str + TimeFormatUtil.formatRelativeTimeDefault(cTimeFromTs10);
        }
        ViewUtils.setTextValue(this.infoView, str);
    }
}
