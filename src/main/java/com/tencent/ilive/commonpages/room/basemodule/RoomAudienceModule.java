/*
 * Drives the room's audience list, as the Chinese class comment says. onCreate builds a
 * RoomAudienceUIInterface on audience_list_container, wires its data, button and click callbacks,
 * and installs an IModule filter that rejects the room owner. onSetup reads the room id and owner
 * uin from the data store, enters the room with the stored popularity, and mirrors the
 * popularity-disabled flag, including pushed changes. Three static accessors give the package's
 * click listeners the module context. Methods defer to a PatchRedirectCenter redirector when one
 * is returned.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.live_base.R;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.AudLoadUiEvent;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.IModule;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIInterface;
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener;
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @descrpition 展示观众列表
 */
public class RoomAudienceModule extends RoomBizModule {
    /**
     * Both fields are set in onSetup and are 0 before it; ownerId is read by the IModule filter on
     * every enter or exit check.
     */
    public long roomId;
    public long ownerId;

    /**
     * Null until initListPanel runs. It stays null if building the view throws, because onCreate
     * catches the exception, so onSetup checks it before use.
     */
    public RoomAudienceUIInterface audienceView;

    public RoomAudienceModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Context accessors for the audience click listeners
    public static Context getAudienceContext(RoomAudienceModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 6);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 6, module);
        }
        // Each accessor returns module.context. They are separate calls for the keyboard check,
        // the keyboard cast and the toast.
        return module.context;
    }

    public static Context getHostContext(RoomAudienceModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 7);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 7, module);
        }
        return module.context;
    }

    public static Context getToastContext(RoomAudienceModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 8);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 8, module);
        }
        return module.context;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // initListPanel must run first, because initSwitchModule dereferences audienceView. If
        // either throws, the stack trace is printed and onCreate still returns normally, skipping
        // whatever comes after the failing call.
        try {
            initListPanel();
            initSwitchModule();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetup(boolean isFirst) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isFirst);
            return;
        }
        super.onSetup(isFirst);
        final RoomDataStore roomDataStore = getDataStore();
        // roomInfo, its nested roomInfo and info are dereferenced without null checks, so the data
        // store must hold room info by setup.
        roomId = roomDataStore.roomInfo.roomInfo.roomId;
        ownerId = roomDataStore.roomInfo.info.uin;

        if (audienceView != null) {
            // The initial popularity comes from the news room info, while later enable or disable
            // changes arrive through the push listener below.
            audienceView.onEnterRoom(ownerId, roomId, NewsRoomInfoHelper.getPopularity(roomDataStore.getNewsRoomInfo()));
        }

        // 初始化推送监听
        if(audienceView != null) {
            audienceView.setPopularityEnable(!NewsRoomInfoHelper.isPopularityDisabled(roomDataStore.getNewsRoomInfo()));
            getServices().getService(RoomPushService.class).addPushListener(new RoomPushListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14198, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, RoomAudienceModule.this, roomDataStore);
                    }
                }

                @Override
                public void setDisablePopularity(boolean disablePopularity) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14198, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, disablePopularity);
                        return;
                    }
                    NewsRoomInfoHelper.setPopularityDisabled(roomDataStore.getNewsRoomInfo(), disablePopularity);
                    // The stored flag is updated before the view, so later reads of the news room
                    // info match what is shown.
                    audienceView.setPopularityEnable(!disablePopularity);
                }
            });
        }
    }

    public void initSwitchModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        audienceView.initIModule(new IModule() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14202, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RoomAudienceModule.this);
                }
            }

            @Override
            public boolean userEnterOrExitValid(AudienceUser user) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14202, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, user);
                }
                // A user whose uid equals ownerId is rejected. With ownerId 1001, uid 1001 gives
                // false and uid 1002 gives true. Before onSetup, ownerId is 0.
                return user.uid != ownerId;
            }
        });
    }

    public final void initListPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14203, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        audienceView = (RoomAudienceUIInterface) getUiBuilder()
                .withType(RoomAudienceUIInterface.class)
                .withView(getRootView().findViewById(R.id.audience_list_container))
                .build();

        // Each time the view reports that list data was received, an AudLoadUiEvent built with the
        // value 4 is posted on the event bus.
        audienceView.setListDataReceiver(new RoomAudienceUIInterface.ListDataReceiver(){
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14199, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RoomAudienceModule.this);
                }
            }

            @Override
            public void onReceive() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14199, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                AudLoadUiEvent event = new AudLoadUiEvent((short)4);
                getEventBus().post(event);
            }
        });


        // Attaches the list button found under the root view to the panel.
        audienceView.initListPanView(getRootView().findViewById(R.id.audience_list_btn));
        // Strip clicks go to a new AudienceClickListener2 holding this module, which may open the
        // full panel.
        audienceView.setAudienceClickListener(new AudienceClickListener2(this));
    }

}
