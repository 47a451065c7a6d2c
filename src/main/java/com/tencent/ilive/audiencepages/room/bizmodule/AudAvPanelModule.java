/*
 * Keeps the player view's on-screen box in step with the video display area. onInitModule, after
 * the base setup, fetches the player builder service and subscribes to FirstFrameEvent; each event
 * then reads the service's display rectangle and copies its top, width and height onto the
 * player_layout view. As in the other modules, each method first offers the call to a patch
 * redirector and returns early if one exists. The service field must be set before any event
 * arrives, which onInitModule does before it subscribes.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.FirstFrameEvent;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudAvPanelModule extends RoomBizModule {

    //音视频服务
    public AVPlayerBuilderServiceInterface avPlayerBuilderService;

    public AudAvPanelModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13387, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onInitModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13387, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onInitModule();
        //获取播放服务
        avPlayerBuilderService = getLiveCase().getService(AVPlayerBuilderServiceInterface.class);

        getEventBus().subscribe(FirstFrameEvent.class, new Observer<FirstFrameEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13386, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudAvPanelModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable FirstFrameEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13386, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                adjustPlayerLayout(event);
            }

            public void adjustPlayerLayout(@Nullable FirstFrameEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13386, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                Rect displayViewRect = AudAvPanelModule.this.avPlayerBuilderService.getDisplayViewRect();
                View playerLayout = getPanelContainer(AudAvPanelModule.this).findViewById(LiveBaseIdsB.player_layout);
                // The cast assumes player_layout sits in a RelativeLayout; any other parent's
                // params make it throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)playerLayout.getLayoutParams();
                // Only the top margin and the size are copied; the left margin keeps its value.
                // Example: a rect with left 0, top 200, right 1080, bottom 808 gives topMargin
                // 200, width 1080 and height 608.
                params.topMargin = displayViewRect.top;
                params.height = displayViewRect.height();
                params.width = displayViewRect.width();
                // Setting the params again is what makes the view pick up the changed values and
                // lay out anew.
                playerLayout.setLayoutParams(params);
            }
        });
    }

    public static ViewGroup getPanelContainer(AudAvPanelModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13387, (short) 3);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 3, module);
        }
        return module.getRootView();
    }
}
