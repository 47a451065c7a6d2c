/*
 * Holds the server reply for the official letter box: a return code, a message, and
 * OfficialLetterData. getNewsMsg turns it into one message-list row, using the box owner from
 * user_map and the first letter as the preview. tranToPrivateLetterMode converts each letter into
 * a ChatMsg through OfficialLetterItem.tarceToPrivateLetterMode. Both return null unless data
 * exists and data.isAvailable() is true.
 */
package com.tencent.news.ui.my.msg.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.NewsMsg;
import com.tencent.news.model.pojo.NewsMsgList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 官方私信列表结构
 */
public class OfficialLetterResponse implements Serializable {
  private static final long serialVersionUID = -1309482110833763974L;
  public String ret; // 返回码
  public String info; // 提示信息
  public OfficialLetterData data; // 官方私信列表数据

  public OfficialLetterResponse(String ret) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(237, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, ret);
      return;
    }
    this.ret = ret;
  }

  /**
   * ret is "-1" and data is null, so isSuccess is false and both conversions return null.
   */
  public static OfficialLetterResponse simpleError() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(237, (short) 2);
    if (redirector != null) {
      return (OfficialLetterResponse) redirector.redirect((short) 2);
    }
    return new OfficialLetterResponse("-1");
  }


  /**
   * 绑定用户信息
   */
  public void bindUserInfo() {
    // Does nothing when data is missing.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(237, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this);
      return;
    }
    if (data != null) {
      data.bindUserInfo();
    }
  }

  /**
   * 转换为私信列表item的数据模型
   */
  public NewsMsg getNewsMsg() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(237, (short) 3);
    if (redirector != null) {
      return (NewsMsg) redirector.redirect((short) 3, this);
    }
    if (data == null || !data.isAvailable()) {
      return null;
    }

    // The row's sender is whoever user_map holds under box_uid. If that entry is absent, no row is
    // produced.
    GuestInfo guestInfo = data.user_map.get(data.box_uid);
    if (guestInfo == null) {
      return null;
    }

    // The letter at index 0 supplies the preview text and time.
    OfficialLetterItem lastItem = data.msg_list.get(0);

    NewsMsg msg = new NewsMsg();
    msg.nick = guestInfo.getNick();
    msg.uin = guestInfo.getUin();
    msg.head = guestInfo.getHead_url();
    msg.msg = lastItem.getOuterMsg();
    msg.time = lastItem.ctime;
    // The unread count is turned into a string by concatenation.
    msg.newCount = "" + data.unread_cnt;
    msg.isOfficialLetter = true;
    return msg;
  }

  public boolean isSuccess() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(237, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, this);
    }
    // Only the exact string "0" counts as success; a null ret gives false.
    return "0".equals(ret);
  }


  /**
   * 转换成普通私信模式
   */
  public NewsMsgList tranToPrivateLetterMode(Context context) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(237, (short) 4);
    if (redirector != null) {
      return (NewsMsgList) redirector.redirect((short) 4, this, context);
    }
    if (data == null || !data.isAvailable()) {
      return null;
    }
    NewsMsgList newsMsgList = new NewsMsgList();
    newsMsgList.ret = ret;
    // The boolean has_next is mapped to the "1"/"0" string that NewsMsgList uses.
    newsMsgList.anymore = data.has_next ? "1" : "0";
    newsMsgList.userInfo = data.user_map.values().toArray(new GuestInfo[0]);
    newsMsgList.data = new ArrayList<>();
    newsMsgList.boxSuid = data.box_suid;
    // Null letters and letters that convert to null are skipped, so data may be shorter than
    // msg_list.
    for (OfficialLetterItem item : this.data.msg_list) {
      if (item == null) continue;
      ChatMsg chatMsg = item.tarceToPrivateLetterMode(context);
      if (chatMsg != null) {
        newsMsgList.data.add(chatMsg);
      }
    }
    return newsMsgList;
  }
}
