/*
 * Carries a hot event's id and name in Serializable form and converts between it and HotEvent. The
 * constructor and copyToWBEventItem read getCmsId and title, and toHotEvent writes them back
 * through setCmsId and title. Each method hands its work to a redirector when PatchRedirectCenter
 * returns one.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.search.HotEvent;

import java.io.Serializable;

public class WBEventItem implements Serializable {
  public String eventId;
  public String eventName;


  public WBEventItem(HotEvent hotEvent) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36161, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this, hotEvent);
    } else {
      copyToWBEventItem(hotEvent, this);
    }
  }

  public static void copyToWBEventItem(HotEvent source, WBEventItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36161, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, source, target);
      return;
    }
    // A null on either side leaves target untouched, so building from a null HotEvent gives a null
    // eventId and eventName.
    if (source != null && target != null) {
      target.eventId = source.getCmsId();
      target.eventName = source.title;
    }
  }

  public static HotEvent toHotEvent(WBEventItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36161, (short) 3);
    if (iPatchRedirector != null) {
      return (HotEvent) iPatchRedirector.redirect((short) 3, target);
    }
    // A null argument yields null rather than an empty HotEvent.
    HotEvent hotEvent = null;

    if (target != null) {
      hotEvent = new HotEvent();
      hotEvent.setCmsId(target.eventId);
      hotEvent.title = target.eventName;
    }

    return hotEvent;
  }
}
