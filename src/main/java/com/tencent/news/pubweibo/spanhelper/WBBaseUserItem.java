/*
 * Holds a user's identity and display fields in Serializable form and converts them to and from
 * GuestInfo. copyToWBUserItem fills an existing item, the GuestInfo constructor relies on it, and
 * toGuestInfo builds a new GuestInfo from the same nine fields. Every method first asks
 * PatchRedirectCenter for a redirector, and when one is returned it hands its work to redirect
 * instead of running the code below.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;

public class WBBaseUserItem implements Serializable {
  private static final long serialVersionUID = -7593430145620926949L;

  public String coral_uid;

  public String head_url;

  public String mediaid;
  public String nick;
  public String openid;
  public String vip_icon; // 大V图标

  public String uin;
  public String suid;

  public int vip_type;


  public WBBaseUserItem() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36160, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this);
    } else {
      // suid starts as an empty string rather than null, while the other strings stay null and
      // vip_type stays 0.
      this.suid = "";
    }

  }

  public static void copyToWBUserItem(GuestInfo source, WBBaseUserItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36160, (short) 3);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 3, source, target);
      return;
    }
    // A null source or target makes the copy a no-op and leaves target unchanged; otherwise suid
    // is overwritten with whatever getSuid returns.
    if (source != null && target != null) {
      target.uin = source.getUin();
      target.coral_uid = source.getCoral_uid();
      target.openid = source.getOpenid();
      target.mediaid = source.getMediaid();
      target.nick = source.getNick();
      target.head_url = source.getHead_url();
      target.vip_type = source.vip_type;
      target.vip_icon = source.getVip_icon();
      target.suid = source.getSuid();
    }
  }

  public static GuestInfo toGuestInfo(WBBaseUserItem item) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36160, (short) 4);
    if (iPatchRedirector != null) {
      return (GuestInfo) iPatchRedirector.redirect((short) 4, item);
    }
    // Returns null for a null item and a fresh GuestInfo otherwise. head_url goes through
    // setHeadUrl, while the other fields are assigned directly.
    GuestInfo guestInfo = null;

    if (item != null) {
      guestInfo = new GuestInfo();
      guestInfo.uin = item.uin;
      guestInfo.coral_uid = item.coral_uid;
      guestInfo.openid = item.openid;
      guestInfo.mediaid = item.mediaid;
      guestInfo.nick = item.nick;
      guestInfo.setHeadUrl(item.head_url);
      guestInfo.vip_type = item.vip_type;
      guestInfo.vip_icon = item.vip_icon;
      guestInfo.suid = item.suid;
    }

    return guestInfo;
  }

  public WBBaseUserItem(GuestInfo guestInfo) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36160, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, guestInfo);
      return;
    }
    this.suid = "";
    copyToWBUserItem(guestInfo, this);
  }
}
