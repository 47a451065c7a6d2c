/*
 * Pooled, serializable record of one event notice, holding an event code string, a group key, a
 * user cookie and a retry count. obtain hands out a pooled instance or a new one, callers fill its
 * fields through the static access$ helpers, and recycle clears the task and returns it to a pool
 * of at most five. The pool list and its lock are static and shared by all instances, and every
 * method first defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.managers;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the instance fields take part in serialization; the static pool and its lock do not.
 */
public class EventNoticeManager$EventNoticeTask
  implements Serializable
{
  /**
   * Event codes are strings; getEventCode returns whichever one was last stored through
   * access$102.
   */
  public static final String EVENT_CODE_BACKGROUND = "3";
  public static final String EVENT_CODE_FOREGROUND = "4";
  public static final String EVENT_CODE_LOGIN = "1";
  public static final String EVENT_CODE_LOGOUT = "2";
  public static final String EVENT_CODE_READER_CLEARREDDOT = "6";
  public static final String EVENT_CODE_READER_TABCLICK = "7";
  public static final String EVENT_CODE_VIDEO_DANMU = "8";
  public static final String EVENT_CODE_VIDEO_FLOAT = "9";
  private static final int MAX_POLL_SIZE = 5;
  /**
   * An empty array used only as the monitor for every read and change of mTaskPool, in both obtain
   * and recycle.
   */
  private static final byte[] mPoolLock;
  private static ArrayList<EventNoticeManager$EventNoticeTask> mTaskPool;
  private String mEvnet;
  private String mGroupKey;
  private int mRetryTimes;
  private String mUserCookie;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 15);
    if (redirector != null)
    {
      redirector.redirect((short) 15);
      // The pool fields are set only when no redirector takes over class initialization.
      mPoolLock = null;
    }
    else
    {
      mPoolLock = new byte[0];
      mTaskPool = new ArrayList<>();
    }
  }
  
  public EventNoticeManager$EventNoticeTask()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
  
  /**
   * The access$ helpers read or write private fields on behalf of other code; each setter returns
   * the value it stored.
   */
  public static String access$000(EventNoticeManager$EventNoticeTask task)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 7);
    if (redirector != null) {
      return (String) redirector.redirect((short) 7, task);
    }
    return task.mGroupKey;
  }
  
  public static String access$002(EventNoticeManager$EventNoticeTask task, String mGroupKey)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 10);
    if (redirector != null) {
      return (String) redirector.redirect((short) 10, task, mGroupKey);
    }
    task.mGroupKey = mGroupKey;
    return mGroupKey;
  }
  
  public static String access$100(EventNoticeManager$EventNoticeTask task)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 8);
    if (redirector != null) {
      return (String) redirector.redirect((short) 8, task);
    }
    return task.mEvnet;
  }
  
  public static String access$102(EventNoticeManager$EventNoticeTask task, String mEvnet)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 12);
    if (redirector != null) {
      return (String) redirector.redirect((short) 12, task, mEvnet);
    }
    task.mEvnet = mEvnet;
    return mEvnet;
  }
  
  public static int access$200(EventNoticeManager$EventNoticeTask task)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 13);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 13, task);
    }
    return task.mRetryTimes;
  }
  
  public static int access$202(EventNoticeManager$EventNoticeTask task, int mRetryTimes)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 9);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 9, task, mRetryTimes);
    }
    task.mRetryTimes = mRetryTimes;
    return mRetryTimes;
  }
  
  /**
   * Post-increment: returns the count before adding one. Example: with mRetryTimes 2 it yields 2
   * and leaves 3.
   */
  public static int access$208(EventNoticeManager$EventNoticeTask task)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 14);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 14, task);
    }
    return task.mRetryTimes++;
  }
  
  public static String access$302(EventNoticeManager$EventNoticeTask task, String mUserCookie)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 11);
    if (redirector != null) {
      return (String) redirector.redirect((short) 11, task, mUserCookie);
    }
    task.mUserCookie = mUserCookie;
    return mUserCookie;
  }
  
  /**
   * Takes the oldest pooled task from the front of the list, or builds a new one when the pool is
   * empty. A reused task has had its cookie, retry count and group key cleared, but it keeps the
   * event code it held before, until access$102 sets a new one.
   */
  public static EventNoticeManager$EventNoticeTask obtain()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 2);
    if (redirector != null) {
      return (EventNoticeManager$EventNoticeTask) redirector.redirect((short) 2);
    }
    synchronized (mPoolLock)
    {
      if (mTaskPool.size() == 0) {
        return new EventNoticeManager$EventNoticeTask();
      }
      EventNoticeManager$EventNoticeTask task = mTaskPool.remove(0);
      return task;
    }
  }
  
  private void reset()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this);
      return;
    }
    this.mUserCookie = null;
    this.mRetryTimes = 0;
    this.mGroupKey = null;
  }
  
  public String getEventCode()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 5);
    if (redirector != null) {
      return (String) redirector.redirect((short) 5, this);
    }
    return this.mEvnet;
  }
  
  public String getUserCookie()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 6);
    if (redirector != null) {
      return (String) redirector.redirect((short) 6, this);
    }
    return this.mUserCookie;
  }
  
  /**
   * After recycle the task can be handed to another obtain caller, so it must not be used again;
   * recycling it twice would put it in the pool twice.
   */
  public void recycle()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14839, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
      return;
    }
    reset();
    synchronized (mPoolLock)
    {
      // At most five tasks are kept; any extra task is not stored and is left for garbage
      // collection. The bound is the literal 5, equal to MAX_POLL_SIZE.
      if (mTaskPool.size() < 5) {
        mTaskPool.add(this);
      }
      return;
    }
  }
}
