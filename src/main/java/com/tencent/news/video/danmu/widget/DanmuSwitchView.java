/*
 * Shows a danmu on/off switch image whose look and click behaviour follow an integer state from 0
 * to 3. setSwitchState maps the state to visibility, image and alpha. The click listener set up in
 * init moves between the on (3) and off (1) states, publishes a DanmuSwitchState carrying the
 * current scene on RxBus, and then passes the new value to the click callback; states 0 and 2 only
 * invoke the callback with null. canShow works as a master gate: while it is false, setSwitchState
 * hides the view and leaves the stored state unchanged. Each method first asks PatchRedirectCenter
 * for a redirector and, when one is returned, hands the call over and skips its own body.
 */
package com.tencent.news.video.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoLayoutIds;
import com.tencent.news.video.danmu.api.DanmuSwitch;
import com.tencent.news.video.danmu.api.Scene;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

/**
 * 弹幕开关
 */
public class DanmuSwitchView extends ImageView implements DanmuSwitch {

  public static final String TAG = "DanmuSwitchView";

  /**
   * Gate checked by setSwitchState; every constructor sets it to true, so the view can appear
   * until setCanShow(false) is called.
   */
  private boolean canShow;
  /**
   * Read when the state becomes 2 to choose the alpha, and sent with every on/off event; set it
   * before setSwitchState(2), because a later change does not restyle the view.
   */
  @Scene
  private String scene;
  /**
   * 0：不显示
   * 1：关弹幕
   * 2：点击只回调，video 场景半透明
   * 3：开弹幕
   */
  private int switchState;
  /**
   * Receives null for clicks in states 0 and 2, false after switching off and true after switching
   * on; when it is null, clicks still toggle the state and publish the event.
   */
  private Action1<Boolean> clickAction;
  private boolean isFullScreen;
  private Item item;
  private String channleId;


  public DanmuSwitchView(Context context) {
    super(context);
    // When a redirector is returned for this id, the constructor hands over and returns before the
    // defaults are set and before init, so no click listener is attached.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
      return;
    }
    canShow = true;
    switchState = 0;
    isFullScreen = false;
    init();
  }

  public DanmuSwitchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, context, attrs);
      return;
    }
    canShow = true;
    switchState = 0;
    isFullScreen = false;
    init();
  }

  public DanmuSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
      return;
    }
    canShow = true;
    switchState = 0;
    isFullScreen = false;
    init();
  }

  private void init() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this);
      return;
    }
    setOnClickListener(new OnClickListener() {
      {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17725, (short) 1);
        if (redirector != null) {
          redirector.redirect((short) 1, this, DanmuSwitchView.this);
        }
      }

      @Override
      public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17725, (short) 2);
        if (redirector != null) {
          redirector.redirect((short) 2, this, view);
          return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // States 0 and 2 leave the state untouched and only notify the callback with null.
        if (switchState == 0) {
          if (clickAction != null) {
            clickAction.call(null);
          }
        } else if (switchState == 2) {
          if (clickAction != null) {
            clickAction.call(null);
          }
        } else if (switchState == 3) {
          //点击关弹幕
          switchState = 1;
          // Off: the field is set to 1 before the bus event carrying false is published, then the
          // view is restyled for state 1 and the callback gets false.
          RxBus.getDefault().publish(new DanmuSwitchState(false, scene));
          setSwitchState(switchState);
          if (clickAction != null) {
            clickAction.call(false);
          }
        } else if (switchState == 1) {
          //点击打开弹幕
          RxBus.getDefault().publish(new DanmuSwitchState(true, scene));
          // Unlike the off branch, the event for true is published before the field moves to 3;
          // the view is then restyled and the callback gets true.
          switchState = 3;
          setSwitchState(switchState);
          if (clickAction != null) {
            clickAction.call(true);
          }
        }
        EventCollector.getInstance().onViewClicked(view);
      }
    });
  }

  /**
   * Only stores the flag; visibility changes on the next setSwitchState call, not here.
   */
  public void setCanShow(boolean canShow) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, canShow);
      return;
    }
    this.canShow = canShow;
  }

  public void setClickAction(Action1<Boolean> action) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, action);
      return;
    }
    this.clickAction = action;
  }


  public void setIsFullScreen(boolean isFullScreen){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, isFullScreen);
      return;
    }
    this.isFullScreen = isFullScreen;
  }

  public void setReportData(Item item, String channelId){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 10);
    if (redirector != null) {
      redirector.redirect((short) 10, this, item, channelId);
      return;
    }
    this.item = item;
    this.channleId = channelId;
  }

  public void setScene(String scene) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, scene);
      return;
    }
    this.scene = scene;
  }

  @Override
  public void setSwitchState(int switchState) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17726, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, this, switchState);
      return;
    }
    // With canShow false the view is hidden and the requested state is dropped, so the field keeps
    // its previous value.
    if (!canShow) {
      ViewUtils.setVisibilityValue(this, View.GONE);
      return;
    }
    this.switchState = switchState;
    // Values outside 0 to 3 are stored but match no case, so visibility, image and alpha stay as
    // they were, and a click then does nothing except the event-collector calls.
    switch (switchState) {
      case 0: {
        ViewUtils.setVisibilityValue(this, View.GONE);
        break;
      }
      case 1: {
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        setImageResource(VideoLayoutIds.videoListLayout);
        setAlpha(1.0F);
        break;
      }
      case 2: {
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        setImageResource(VideoLayoutIds.videoListLayout);
        // Half transparency applies only when scene equals "video" at the moment of this call; any
        // other or null scene gives full opacity.
        if("video".equals(scene)){
          setAlpha(0.5F);
        }else{
          setAlpha(1.0F);
        }
        break;
      }
      case 3: {
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        // State 3 uses a different image resource from states 1 and 2, which share one.
        setImageResource(VideoLayoutIds.videoDetailLayout);
        setAlpha(1.0F);
        break;
      }
    }
  }
}
