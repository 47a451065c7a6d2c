/*
 * Carries danmu data and danmu switch changes to a BaseVideoUIController through the video UI
 * event bus. sendDanmu and sendDanmuSwitch build an event aimed at a TNVideoView, with code 9004
 * or 3000, and post it to VideoUiEventBus. handleEvent is the receiving side and hands the payload
 * to the controller. The payload type com.tencent.news.video.danmu.api.DanmuDispatcher is a
 * different class with the same simple name, so it is always written in full.
 */
package com.tencent.news.video.view.controllerview.dispatcher;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.ui.VideoUiEventBus;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.view.controllerview.BaseVideoUIController;

public class DanmuDispatcher extends BaseVideoDispatcher
{
    public DanmuDispatcher(BaseVideoUIController paramBaseVideoUIController)
    {
        super(paramBaseVideoUIController);
        // The superclass constructor has already stored the controller before the redirector is
        // consulted, and no return is needed because nothing follows.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18041, (short) 3);
        if (iPatchRedirector != null) {
          iPatchRedirector.redirect((short)3, this, paramBaseVideoUIController);
        }
    }
    
    public static void sendDanmu(TNVideoView paramTNVideoView, com.tencent.news.video.danmu.api.DanmuDispatcher paramDanmuData)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18041, (short) 1);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)1, paramTNVideoView, paramDanmuData);
            return;
        }
        VideoUiEvent localVideoUiEvent = VideoUiEvent.obtainWithTarget(9004, paramTNVideoView);
        // The payload travels untyped in data; handleEvent checks its type before using it.
        localVideoUiEvent.data = (paramDanmuData);
        VideoUiEventBus.postEvent(localVideoUiEvent);
    }
    
    public static void sendDanmuSwitch(TNVideoView paramTNVideoView, int paramInt)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18041, (short) 2);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)2, paramTNVideoView, paramInt);
            return;
        }
        VideoUiEvent localVideoUiEvent = VideoUiEvent.obtainWithTarget(3000, paramTNVideoView);
        localVideoUiEvent.arg1 = (paramInt);
        // Only the switch event sets stick; sendDanmu leaves it as obtainWithTarget returned it.
        localVideoUiEvent.stick = true;
        VideoUiEventBus.postEvent(localVideoUiEvent);
    }
    
    @Override
    @SuppressLint({"SwitchIntDef"})
    public void handleEvent(@NonNull VideoUiEvent paramVideoUiEvent)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18041, (short) 4);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)4, this, paramVideoUiEvent);
            return;
        }
        // The two codes handled here are the ones the static senders post, so a code changed on
        // one side must be changed on the other.
        switch (paramVideoUiEvent.what)
        {
        // Other codes are ignored, and the base class's LayerHelper.dispatchEvent is not called
        // for any event.
        default: 
          break;
        case 9004: 
          // Data that is not a danmu dispatcher is dropped without error.
          Object localObject = paramVideoUiEvent.data;
          if ((localObject instanceof com.tencent.news.video.danmu.api.DanmuDispatcher))
          {
            localObject = (com.tencent.news.video.danmu.api.DanmuDispatcher)localObject;
            this.controller.onReceiverDanmu((com.tencent.news.video.danmu.api.DanmuDispatcher)localObject);
            break;
          }
          break;
        case 3000: 
          // arg1 is the int given to sendDanmuSwitch, passed on unchanged; as the last case it
          // needs no break.
          this.controller.setDanmuSwitchState(paramVideoUiEvent.arg1);
        }
    }
}
