/*
 * Holds one item's id, join count, sub count and type. The values are set through the
 * four-argument constructor or the setters and read back through the getters. Each member first
 * asks PatchRedirectCenter for a redirector under class id 35559 and its own index; when one is
 * returned, the call goes to it instead of the body. The sub count is kept as a string, and
 * getSubCountInt converts it on request.
 */
package com.tencent.news.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class SubSimpleItem {
	public String itemId;
	public long tpJoinCount;
	public String subCount;
	public int type;

  /**
   * Leaves every field at its Java default, null for the strings and 0 for the numbers. Nothing
   * follows the redirect call, so no return is needed.
   */
  public SubSimpleItem() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  /**
   * The long and int are boxed with Long.valueOf and Integer.valueOf because the redirector takes
   * objects. After a redirect the fields keep their defaults unless the redirector sets them.
   */
  public SubSimpleItem(String itemId, long tpJoinCount,String subCount, int type) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, itemId, Long.valueOf(tpJoinCount), subCount, Integer.valueOf(type));
      return;
    }
    this.itemId = itemId;
    this.tpJoinCount = tpJoinCount;
    this.subCount = subCount;
    this.type = type;
  }

  /**
   * Passes itemId through StringUtil.nullToEmpty instead of returning it directly, unlike
   * getSubCount, which returns its field raw.
   */
  public String getId()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 3);
    if (redirector != null) {
      return (String) redirector.redirect((short) 3, this);
    }
    return StringUtil.nullToEmpty(this.itemId);
  }

  public String getSubCount() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 4);
    if (redirector != null) {
      return (String) redirector.redirect((short) 4, this);
    }
    return this.subCount;
  }

  /**
   * Converts subCount on every call with StringUtil.parseIntSafe, passing 0 as the second
   * argument. The field itself is not changed, so getSubCount still returns the original text.
   */
  public int getSubCountInt() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 5);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 5, this);
    }
    return StringUtil.parseIntSafe(this.subCount, 0);
  }

  /**
   * This getter and setTpjoincount use indices 10 and 11, while setType uses 9, so the indices do
   * not follow declaration order.
   */
  public long getTpjoincount() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 10);
    if (redirector != null) {
      return (Long) redirector.redirect((short) 10, this);
    }
    return this.tpJoinCount;
  }

  public int getType() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 6);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 6, this);
    }
    return this.type;
  }

  public void setId(String id)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, id);
      return;
    }
    this.itemId = id;
  }

  public void setSubCount(String subCount) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, subCount);
      return;
    }
    this.subCount = subCount;
  }

  public void setTpjoincount(long tpJoinCount)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 11);
    if (redirector != null) {
      redirector.redirect((short) 11, this, tpJoinCount);
      return;
    }
    this.tpJoinCount = tpJoinCount;
  }

  public void setType(int type) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35559, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, this, type);
      return;
    }
    this.type = type;
  }
}
