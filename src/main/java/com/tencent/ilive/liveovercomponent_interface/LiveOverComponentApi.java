/*
 * Declares what a live-over component exposes on top of UIOuter. Callers hand it action, close and
 * retry listeners, the anchor list, an OverInfo of room and text fields, an OverViewState and an
 * overlay marker. OverInfo and OverViewState are plain holders whose constructors only run a
 * hot-patch lookup. The interface itself sets no order for these calls.
 */
package com.tencent.ilive.liveovercomponent_interface;

import com.tencent.ilive.morelivecomponent_interface.LiveAnchorData;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract interface LiveOverComponentApi
  extends UIOuter
{
  public abstract void setActionListener(ActionListener paramActionListener);
  
  public abstract void setAnchorList(@NotNull List<LiveAnchorData> paramList);
  
  public abstract void setCloseListener(OverCloseListener paramOverCloseListener);
  
  public abstract void setInfo(OverInfo paramOverInfo);
  
  public abstract void setRetryListener(RetryListener paramRetryListener);
  
  public abstract void setViewModel(OverViewState paramOverViewState);

  /**
   * Takes a LiveOverInterfaceMarker, which declares no methods, so any object implementing that
   * marker is accepted.
   */
  public abstract void bindOverlay(LiveOverInterfaceMarker overlay);
  
  /**
   * Declares no methods, so any implementation satisfies it.
   */
  public static abstract interface ActionListener {}
  
  public static abstract interface OverCloseListener
  {
    public abstract void onClose();
  }
  
  public static class OverInfo
  {
    /**
     * The constructor assigns none of these fields, so they stay null until the caller sets them.
     */
    public RoomInfo2 anchorInfo;
    public String content;
    public String subtitle;
    public String title;
    
    public OverInfo()
    {
      // Hot-patch hook: a registered patch may take over this constructor
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33282, (short) 1);
      if (redirector != null) {
        redirector.redirect((short) 1, this);
      }
    }
  }
  
  public static class OverViewState
  {
    public OverViewState()
    {
      // Hot-patch hook: a registered patch may take over this constructor
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33283, (short) 1);
      if (redirector != null) {
        redirector.redirect((short) 1, this);
      }
    }
  }
  
  public static abstract interface RetryListener
  {
    public abstract void onRetry();
  }
}
