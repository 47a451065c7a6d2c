/*
 * A serialisable set of resource-download settings whose no-arg constructor fills in defaults: two
 * preload channel names, resumable download on, three threads and pool sizes of 2 and 4. When a
 * PatchRedirectCenter redirector exists, the constructor hands off and returns early, so the
 * fields keep Java defaults (null, false, 0) unless the redirector sets them.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ResDownloadConfig  implements Serializable
{
  private static final long serialVersionUID = 8781434704952234457L;
  public String[] preLoadChannelSelected;
  public boolean continueDownload;
  public int threadCount;
  public int corePoolSizeIn1Min;
  public int corePoolSize;
  
  public ResDownloadConfig()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35204, (short) 1);
    if (redirector != null)
    {
      redirector.redirect((short) 1, this);
      return;
    }
    this.preLoadChannelSelected = new String[] { "news_news_reading", "news_news_ac" };
    this.continueDownload = true;
    this.threadCount = 3;
    this.corePoolSizeIn1Min = 2;
    this.corePoolSize = 4;
  }
}
