/*
 * Carries a result code, an error message and a list of Item entries, and can be sent as a
 * Parcelable or written with Java serialization. writeToParcel writes ret, errmsg and the list in
 * that order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order, so the two must change together. Unless redirected, getNewslist never returns null. Every
 * member first consults PatchRedirectCenter and, if a redirector is returned, runs it instead of
 * its own body.
 */
package com.tencent.news.pubweibo.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLatestWeiboResult
  implements Parcelable, Serializable
{
  /**
   * Parcel readers use this to rebuild instances; because it is static, Java serialization neither
   * writes nor restores it.
   */
  public static final Parcelable.Creator<GetLatestWeiboResult> CREATOR;
  private static final long serialVersionUID = 4972298100256669097L;
  private String errmsg;
  private List<Item> newslist;
  private int ret;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)13);
    if (redirector != null)
    {
      redirector.redirect((short)13);
      // a patched static initialiser leaves CREATOR unset
      CREATOR = null;
    }
    else
    {
      // This is a raw Creator whose interface methods return Object; each one forwards to a typed
      // helper below after its own redirect check.
      CREATOR = new Parcelable.Creator()
      {
        {
          IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(24957, (short)1);
          if (initRedirector != null) {
            initRedirector.redirect((short)1, this);
          }
        }
        
        @Override
        public Object createFromParcel(Parcel parcel)
        {
          IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24957, (short)5);
          if (redirector != null) {
            return redirector.redirect((short)5, this, parcel);
          }
          // The call runs createFromParcel, then createResult, then the Parcel constructor, which
          // consumes the fields in writeToParcel's order.
          return createResult(parcel);
        }
        
        @Override
        public Object[] newArray(int size)
        {
          IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24957, (short)4);
          if (redirector != null) {
            return (Object[])redirector.redirect((short)4, this, size);
          }
          return createArray(size);
        }
        
        public GetLatestWeiboResult createResult(Parcel parcel)
        {
          IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24957, (short)2);
          if (redirector != null) {
            return (GetLatestWeiboResult)redirector.redirect((short)2, this, parcel);
          }
          return new GetLatestWeiboResult(parcel);
        }
        
        public GetLatestWeiboResult[] createArray(int size)
        {
          IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24957, (short)3);
          if (redirector != null) {
            return (GetLatestWeiboResult[])redirector.redirect((short)3, this, size);
          }
          return new GetLatestWeiboResult[size];
        }
      };
    }
  }
  
  public GetLatestWeiboResult()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)10);
    if (redirector != null)
    {
      redirector.redirect((short)10, this);
      // Returning here skips the list creation, so newslist stays null until getNewslist supplies
      // an empty one.
      return;
    }
    newslist = new ArrayList<>();
  }
  
  public GetLatestWeiboResult(Parcel parcel)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)11);
    if (redirector != null)
    {
      redirector.redirect((short)11, this, parcel);
      return;
    }
    // This empty list is replaced two lines later by the list read from the parcel.
    newslist = new ArrayList<>();
    // Reads must follow writeToParcel exactly: int ret, then the errmsg string, then the typed
    // Item list; any reordering shifts every later read.
    ret = parcel.readInt();
    errmsg = parcel.readString();
    // If the writer passed a null list, createTypedArrayList returns null, which getNewslist later
    // turns into an empty list.
    newslist = parcel.createTypedArrayList(Item.CREATOR);
  }
  
  @Override
  public int describeContents()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)8);
    if (redirector != null) {
      return ((Integer)redirector.redirect((short)8, this)).intValue();
    }
    return 0;
  }
  
  public String getErrmsg()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)4);
    if (redirector != null) {
      return (String)redirector.redirect((short)4, this);
    }
    return errmsg;
  }
  
  public List<Item> getNewslist()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)6);
    if (redirector != null) {
      return (List)redirector.redirect((short)6, this);
    }
    // This lazily replaces a null list, whether it was left by setNewslist(null), a redirected
    // constructor or a parcel that held null, so callers can iterate without a check.
    if (newslist == null) {
      newslist = new ArrayList<>();
    }
    return newslist;
  }
  
  public int getRet()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)2);
    if (redirector != null) {
      return ((Integer)redirector.redirect((short)2, this)).intValue();
    }
    return ret;
  }
  
  public boolean isSuccess()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)1);
    if (redirector != null) {
      return ((Boolean)redirector.redirect((short)1, this)).booleanValue();
    }
    // Success means ret is exactly 0; errmsg is not consulted.
    return ret == 0;
  }
  
  public void setErrmsg(String errmsg)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)5);
    if (redirector != null)
    {
      redirector.redirect((short)5, this, errmsg);
      return;
    }
    this.errmsg = errmsg;
  }
  
  public void setNewslist(List<Item> newslist)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)7);
    if (redirector != null)
    {
      redirector.redirect((short)7, this, newslist);
      return;
    }
    // This stores the caller's list itself, so later changes the caller makes show up here; null
    // is accepted.
    this.newslist = newslist;
  }
  
  public void setRet(int ret)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)3);
    if (redirector != null)
    {
      redirector.redirect((short)3, this, ret);
      return;
    }
    this.ret = ret;
  }
  
  @Override
  public String toString()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)12);
    if (redirector != null) {
      return (String)redirector.redirect((short)12, this);
    }
    // toString prints the list size, not its items: ret 0, errmsg null and three items give
    // GetLatestWeiboResult{ret=0, errmsg='null', newslist=3}.
    StringBuilder builder = new StringBuilder().append("GetLatestWeiboResult{ret=").append(ret).append(", errmsg='").append(errmsg).append('\'').append(", newslist=");
    List<Item> newslist = this.newslist;
    // It reads the field, not getNewslist, so a null list stays null and prints as null, while an
    // empty list prints 0.
    return builder.append(newslist != null ? (Object)Integer.valueOf(newslist.size()) : "null").append('}').toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24958, (short)9);
    if (redirector != null)
    {
      redirector.redirect((short)9, this, parcel, flags);
      return;
    }
    parcel.writeInt(ret);
    parcel.writeString(errmsg);
    // writeTypedList accepts a null list and records it, so the reader gets null back.
    parcel.writeTypedList(newslist);
  }
}
