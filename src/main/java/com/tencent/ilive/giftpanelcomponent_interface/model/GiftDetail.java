/*
 * Plain record of one gift as returned by GiftPanelController.getGiftDetail; the constructor sets
 * no field, so numbers start at 0 and strings at null.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

//礼物详情返回
public class GiftDetail {
    public long giftId;
    public String giftName;
    public String smallIcon;
    public String bigIcon;
    public int price;
    public String tagUrl;
    public long timestamp;

    public GiftDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33445, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
