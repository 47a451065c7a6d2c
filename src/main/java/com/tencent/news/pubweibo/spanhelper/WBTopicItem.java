/*
 * Holds a topic's id, name and type in Serializable form and converts between it and TopicItem.
 * The TopicItem constructor fills the new item through copyToWBTopicItem, and toTopicItem builds a
 * TopicItem back from the three fields. Each method hands its work to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.io.Serializable;

public class WBTopicItem implements Serializable {
  private static final long serialVersionUID = -2107188512141600806L;

  public String topicType;
  public String tpid;

  public String tpname;

  public WBTopicItem() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36165, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this);
    }

  }

  public WBTopicItem(TopicItem item) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36165, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, item);
      // Returning here skips the copy below, so when a redirector is present the fields hold only
      // what redirect sets.
      return;
    }
    copyToWBTopicItem(item, this);
  }

  public static void copyToWBTopicItem(TopicItem topicItem, WBTopicItem target) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36165, (short) 3);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 3, topicItem, target);
      return;
    }
    // Reads through getters; a null on either side leaves target unchanged.
    if (topicItem != null && target != null) {
      target.tpid = topicItem.getTpid();
      target.tpname = topicItem.getTpname();
      target.topicType = topicItem.getTopicType();
    }
  }

  public static TopicItem toTopicItem(WBTopicItem item) {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36165, (short) 4);
    if (iPatchRedirector != null) {
      return (TopicItem) iPatchRedirector.redirect((short) 4, item);
    }
    // A null argument gives null back; tpid and tpname go through setters, while topicType is
    // assigned directly.
    TopicItem topicItem = null;

    if (item != null) {
      topicItem = new TopicItem();
      topicItem.setTpid(item.tpid);
      topicItem.setTpname(item.tpname);
      topicItem.topicType = item.topicType;
    }

    return topicItem;
  }
}
