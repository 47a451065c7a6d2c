/*
 * Carries rose display settings: text strings, day and night background colours for the tab and
 * the page, and a list of RoseTxtStyle. Each string getter passes its field through
 * StringUtil.nullToEmpty, and getStyles builds its list on first use, so callers get a list rather
 * than null. The copy constructor duplicates another instance field by field and shares its style
 * list. The constructors and getters first ask PatchRedirectCenter for a redirector for class id
 * 32411 and their own index and hand the call to it when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class RoseCustomizedData implements Serializable{

  private static final long serialVersionUID = 1781912032429765987L;
  
  private String white_rose;
  private String red_rose;
  private String support_name;
  private String support_done_name;
  private String send_self;
  private String send_empty; 
  private String send_overtime;
  private String send_left;
  private String flower_desc;
  private String people_unit;
  private String tab_back;
  private String tab_back_night; 
  private String back;
  private String back_night;
  private ArrayList<RoseTxtStyle> styles;
  
  /**
   * Leaves every field null, so the string getters return whatever nullToEmpty gives for null and
   * getStyles a new empty list. Unlike the other members, it runs on after calling a redirector,
   * but the body is empty.
   */
  public RoseCustomizedData() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
  
  /**
   * Copies every field from customizedData; a null source leaves all fields null.
   */
  public RoseCustomizedData(RoseCustomizedData customizedData) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, customizedData);
      return;
    }
    if (customizedData != null) {
      white_rose = customizedData.white_rose;
      red_rose = customizedData.red_rose;
      support_name = customizedData.support_name;
      support_done_name = customizedData.support_done_name;
      send_self = customizedData.send_self;
      send_empty = customizedData.send_empty;
      send_overtime = customizedData.send_overtime;
      send_left = customizedData.send_left;
      flower_desc = customizedData.flower_desc;
      people_unit = customizedData.people_unit;
      tab_back = customizedData.tab_back;
      tab_back_night = customizedData.tab_back_night;
      back = customizedData.back;
      back_night = customizedData.back_night;
      // The list reference is assigned, not copied, so style changes through either object are
      // seen by both while the source list is non-null.
      this.styles = customizedData.styles;
    }  
  }
  
  public String getWhite_rose() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 3);
      if (redirector != null) {
          return (String) redirector.redirect((short) 3, this);
      }
      return StringUtil.nullToEmpty(white_rose);
  }

  public String getRed_rose() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 4);
      if (redirector != null) {
          return (String) redirector.redirect((short) 4, this);
      }
      return StringUtil.nullToEmpty(red_rose);
  }

  public String getSupport_name() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 5);
      if (redirector != null) {
          return (String) redirector.redirect((short) 5, this);
      }
      return StringUtil.nullToEmpty(support_name);
  }

  public String getSupport_done_name() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 6);
      if (redirector != null) {
          return (String) redirector.redirect((short) 6, this);
      }
      return StringUtil.nullToEmpty(support_done_name);
  }

  public String getSend_self() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 7);
      if (redirector != null) {
          return (String) redirector.redirect((short) 7, this);
      }
      return StringUtil.nullToEmpty(send_self);
  }

  public String getSend_empty() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 8);
      if (redirector != null) {
          return (String) redirector.redirect((short) 8, this);
      }
      return StringUtil.nullToEmpty(send_empty);
  }

  public String getSend_overtime() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 9);
      if (redirector != null) {
          return (String) redirector.redirect((short) 9, this);
      }
      return StringUtil.nullToEmpty(send_overtime);
  }

  public String getSend_left() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 10);
      if (redirector != null) {
          return (String) redirector.redirect((short) 10, this);
      }
      return StringUtil.nullToEmpty(send_left);
  }

  /**
   * 花的描述
   */
  public String getFlower_desc() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 11);
      if (redirector != null) {
          return (String) redirector.redirect((short) 11, this);
      }
      return StringUtil.nullToEmpty(flower_desc);
  }

  /**
   * 人群单位
   */
  public String getPeople_unit() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 12);
      if (redirector != null) {
          return (String) redirector.redirect((short) 12, this);
      }
      return StringUtil.nullToEmpty(people_unit);
  }

  /**
   * tab背景色： 日间
   */
  public String getTab_back() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 13);
      if (redirector != null) {
          return (String) redirector.redirect((short) 13, this);
      }
      return StringUtil.nullToEmpty(tab_back);
  }

  /**
   * tab背景色： 夜间
   */
  public String getTab_back_night() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 14);
      if (redirector != null) {
          return (String) redirector.redirect((short) 14, this);
      }
      return StringUtil.nullToEmpty(tab_back_night);
  }

  /**
   * 背景色： 日间
   */
  public String getBack() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 15);
      if (redirector != null) {
          return (String) redirector.redirect((short) 15, this);
      }
      return StringUtil.nullToEmpty(back);
  }

  /**
   * 背景色： 夜间
   */
  public String getBack_night() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 16);
      if (redirector != null) {
          return (String) redirector.redirect((short) 16, this);
      }
      return StringUtil.nullToEmpty(back_night);
  }

  /**
   * Creates and stores the list on first call so later calls return the same instance; a copy made
   * while the source list was null gets a list of its own.
   */
  public ArrayList<RoseTxtStyle> getStyles() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32411, (short) 17);
      if (redirector != null) {
          return (ArrayList) redirector.redirect((short) 17, this);
      }
      if (styles == null) {
          styles = new ArrayList<RoseTxtStyle>();
      }
      return styles;
  }
}
