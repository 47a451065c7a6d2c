/*
 * Tracks how long the app stays in the foreground each day and keeps the running total in
 * preferences under "app_today_used_ms", in the form date@milliseconds. onForeground stamps the
 * start of a visible period. onBackground measures the span since that stamp and folds it into the
 * stored total through addToTodayTimes2, which starts the count over when the stored date is not
 * today. getTodayTimes reads the stored total and adds any foreground span still open. All state
 * is static, and every method first defers to a PatchRedirectCenter redirector when one is
 * present.
 */
package com.tencent.news.managers;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

public class AppUsageTimer
{
  public static boolean isInBackground;
  public static long lastBackgroundTime;
  public static long lastForegroundTime;
  /**
   * The date string from the last onForeground, or from class load; onBackground compares it with
   * the current date to detect that the day has changed.
   */
  public static String todayDate;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 8);
    if (redirector != null)
    {
      redirector.redirect((short) 8);
    }
    else
    {
      todayDate = DateUtils2.formatDate(System.currentTimeMillis());
      lastForegroundTime = 0L;
      lastBackgroundTime = 0L;
      isInBackground = false;
    }
  }
  
  public static void addToTodayTimes2(long msAdd)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 5);
    boolean found = false;
    if (redirector != null) {
      redirector.redirect((short) 5, new Object[] { Long.valueOf(msAdd) });
      return;
    }
    log("->addToTodayTimes(" + msAdd + ")");
    // A missing value, a value without "@", or one that splits into fewer than two parts falls
    // through to overwriting the total with msAdd.
    String saved = PrefsHelper.getConfigString("app_today_used_ms");
    if ((!StringUtil.isEmpty(saved)) && (saved.contains("@")))
    {
      String[] parts = saved.split("@");
      if (parts.length > 1)
      {
        String savedDate = parts[0];
        String savedMs = parts[1];
        if (DateUtils2.formatDate(System.currentTimeMillis()).equalsIgnoreCase(savedDate))
        {
          long todayMs;
          try
          {
            todayMs = Long.parseLong(savedMs);
          }
          catch (Exception e)
          {
            SLog.logException(e);
            todayMs = 0L;
          }
          // A stored total of zero, or one that failed to parse, counts as no data, so the total
          // restarts at msAdd. Example: "D@60000" on day D with msAdd 5000 becomes "D@65000"; a
          // stored date from an earlier day gives today@5000.
          if (todayMs > 0L)
          {
            saveTodayTimes(todayMs + msAdd);
            log("isSpHaveTodayData=true, find result:" + todayMs);
            found = true;
          }
        }
      }
    }
    if (!found)
    {
      saveTodayTimes(msAdd);
      log("isSpHaveTodayData=false, will write msAdd");
    }
  }
  
  /**
   * Returns today's stored total, plus the open foreground span while isInBackground is false.
   * Example: stored 60000 and onForeground 10 s ago gives 70000; in the background only the stored
   * value is returned.
   */
  public static long getTodayTimes()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 2);
    if (redirector != null) {
      return (Long) redirector.redirect((short) 2);
    }
    String saved = PrefsHelper.getConfigString("app_today_used_ms");
    if ((!StringUtil.isEmpty(saved)) && (saved.contains("@")))
    {
      String[] parts = saved.split("@");
      if ((parts.length > 1) && (DateUtils2.formatDate(System.currentTimeMillis()).equalsIgnoreCase(parts[0])))
      {
        long todayMs;
        try
        {
          todayMs = Long.parseLong(parts[1]);
        }
        catch (Exception e)
        {
          SLog.logException(e);
          todayMs = 0L;
        }
        if (todayMs > 0L)
        {
          // While in foreground, add the time elapsed since the last foreground switch.
          return !isInBackground
              ? todayMs + (lastForegroundTime > 0L && System.currentTimeMillis() > lastForegroundTime
                  ? System.currentTimeMillis() - lastForegroundTime : 0L)
              : todayMs;
        }
      }
    }
    // With no usable stored total for today, only the open foreground span counts; before the
    // first onForeground, lastForegroundTime is 0 and the result is 0.
    if ((!isInBackground) && (lastForegroundTime > 0L) && (System.currentTimeMillis() > lastForegroundTime)) {
      return System.currentTimeMillis() - lastForegroundTime;
    }
    return 0L;
  }
  
  public static void onBackground()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4);
      return;
    }
    log("->background:");
    isInBackground = true;
    // If the date changed since onForeground, the span start moves to the time parsed back from
    // today's date string, so time before it is not added; if parsing fails, the old start is
    // kept.
    if (!todayDate.equalsIgnoreCase(DateUtils2.formatDate(System.currentTimeMillis())))
    {
      log("day changed!");
      long dayStart;
      try
      {
        dayStart = DateUtils2.parseDate(DateUtils2.formatDate(System.currentTimeMillis()));
      }
      catch (Exception e)
      {
        SLog.logException(e);
        dayStart = 0L;
      }
      if (dayStart > 0L) {
        lastForegroundTime = dayStart;
      }
    }
    lastBackgroundTime = System.currentTimeMillis();
    // Calls need to alternate with onForeground: lastForegroundTime is not cleared here, so a
    // second onBackground in a row would add the span from the same start again.
    if ((lastBackgroundTime > 0L) && (lastForegroundTime > 0L) && (lastBackgroundTime > lastForegroundTime))
    {
      long msAdd = lastBackgroundTime - lastForegroundTime;
      addToTodayTimes2(msAdd);
      log("will add ms:" + msAdd + "/lastBackground" + lastBackgroundTime);
    }
  }
  
  public static void onForeground()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3);
      return;
    }
    isInBackground = false;
    todayDate = DateUtils2.formatDate(System.currentTimeMillis());
    lastForegroundTime = System.currentTimeMillis();
    log("->foreground, lastForeground:" + lastForegroundTime);
  }
  
  /**
   * The current date is stamped on each write, so the saved total is filed under today whenever
   * its span began.
   */
  public static void saveTodayTimes(long todayMs)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, new Object[] { Long.valueOf(todayMs) });
      return;
    }
    PrefsHelper.saveString("app_today_used_ms", DateUtils2.formatDate(System.currentTimeMillis()) + "@" + String.valueOf(todayMs));
  }
  
  // Logging hook; does nothing unless patched.
  public static void log(String message)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14829, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, message);
    }
  }
}
