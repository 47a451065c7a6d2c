/*
 * A FrameLayout mask whose dispatchTouchEvent reports every touch as handled without passing it to
 * children, so it blocks input both below and inside it. Each constructor and method first asks
 * PatchRedirectCenter for a redirector under id 17014 with its own index. When one is returned,
 * that redirector supplies the behaviour or result in place of the defaults.
 */
package com.tencent.news.kkvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 遮罩 view，dispatchTouchEvent 消费所有的 touch 事件，下方的 view 不会再收到 touch 事件。
 */
public class KkFullScreenMaskView extends FrameLayout {
  public KkFullScreenMaskView(Context context) {
    super(context);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17014, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, (Object) this, (Object) context);
    }
  }

  @Override
  public boolean hasOverlappingRendering(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17014, (short) 5);
    // Returning false tells the framework it may skip the offscreen layer it would otherwise use
    // to draw this view with partial alpha.
    return redirector != null ? ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue() : false;
  }

  public KkFullScreenMaskView(Context context, AttributeSet attributeSet) {
    // Delegates to the three-argument constructor, so redirector index 3 is consulted before index
    // 2.
    this(context, attributeSet, 0);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17014, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
    }
  }

  public KkFullScreenMaskView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17014, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17014, (short) 4);
    // Returns true without calling super, so even child views added to this mask get no touch
    // events unless a redirector decides otherwise.
    return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this, (Object) motionEvent)).booleanValue() : true;
  }
}
