/*
 * Shows or hides a notice bar in response to VideoStickNoticeEvent. The observer is registered in
 * onInitComponents, and every event goes to showNotice. The notice component is built lazily the
 * first time an event asks to show, then reused for later text updates and hides.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.audiencepages.room.events.VideoStickNoticeEvent;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.videosticknoticecomponentinterface.VideoStickNoticeOuter;

public class AudVideoStickNoticeModule extends RoomBizModule {

    
    //公告条
    public VideoStickNoticeOuter noticeView;
    
    @Override
    public void onInitComponents() {
        super.onInitComponents();
        getEvent().observe(VideoStickNoticeEvent.class, new Observer<VideoStickNoticeEvent>() {
            @Override
            public void onChanged(@Nullable VideoStickNoticeEvent videoStickNoticeEvent) {
                handleEvent(videoStickNoticeEvent);
            }

            public void handleEvent(@Nullable VideoStickNoticeEvent videoStickNoticeEvent) {
                showNotice(videoStickNoticeEvent);
            }
        });
    }

    /**
     * An event with show false only hides an existing view. It never builds the component, so a
     * hide before any show does nothing.
     */
    public void showNotice(VideoStickNoticeEvent event) {
        if (!event.show) {
            if (noticeView != null) {
                noticeView.hide();
            }
            return;
        }

        // Built on the first show, so the view exists before setText is called.
        ensureNoticeView();

        String text =  event.message;
        noticeView.setText(text);

        noticeView.show();
    }

    public void ensureNoticeView() {
        if (noticeView == null) {
            // Created once and attached to the videoStickNoticeContainer view of the room root.
            // The cached instance is reused afterwards.
            noticeView = (VideoStickNoticeOuter) getComponentFactory().getComponent(VideoStickNoticeOuter.class)
                    .setRootView(getRootView().findViewById(LiveBaseIds.videoStickNoticeContainer))
                    .build();
        }
    }
}
