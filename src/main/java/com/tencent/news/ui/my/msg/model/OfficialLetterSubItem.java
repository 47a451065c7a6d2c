/*
 * One typed piece of an official letter. The type checks below decide how OfficialLetterItem
 * renders or previews m_value, and a sub-item whose type matches none of them is ignored there.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class OfficialLetterSubItem implements Serializable {
  private static final long serialVersionUID = -6623913800354106541L;

  /**
   * These are matched case-sensitively, while link, title and copy are matched ignoring case. So
   * "IMG" counts as none of the types, but "LINK" still counts as a link.
   */
  public static final String IMAGE_MODE = "img";
  public static final String TXT_MODE = "txt";

  private String m_type;
  /**
   * The payload whose meaning depends on m_type: an image URL, plain text, a "[text](url)" link, a
   * title, or text offered for copying.
   */
  public String m_value;

  /**
   * Either argument may be null. With a null type every check returns false, and a null value is
   * skipped by OfficialLetterItem.toChatMsg.
   */
  public OfficialLetterSubItem(String type, String value) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(238, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, type, value);
      return;
    }
    this.m_type = type;
    this.m_value = value;
  }

  public boolean isImg() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(238, (short) 3);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 3, this);
    }
    return IMAGE_MODE.equals(m_type);
  }

  public boolean isTxt() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(238, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, this);
    }
    return TXT_MODE.equals(m_type);
  }

  public boolean isLink() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(238, (short) 4);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 4, this);
    }
    // link: 当前内容为链接文本
    return "link".equalsIgnoreCase(m_type);
  }

  public boolean isTitle() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(238, (short) 5);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 5, this);
    }
    return "title".equalsIgnoreCase(m_type);
  }

  public boolean isCopy() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(238, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, this);
    }
    return "copy".equalsIgnoreCase(m_type);
  }
}
