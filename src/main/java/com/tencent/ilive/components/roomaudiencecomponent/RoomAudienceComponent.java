/*
 * Adapts the room audience service to the room-switch UI's RoomAudienceAdapter by converting
 * service-side AudienceInfo records into UI-side AudienceUser objects. The constructor takes the
 * audience, push and HTTP services from the second bundle, while the logger and data reporter are
 * looked up from the first bundle on each call. The query methods wrap the caller's ISeverUIBack
 * in a UserListCallback that converts the results or forwards the error. registerUserChangeEvent
 * does the same for enter, exit and rank events. Popularity updates arrive as protobuf bytes on
 * the push channel and are decoded before the UI is told.
 */
package com.tencent.ilive.components.roomaudiencecomponent;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.base.component.ServiceBundle;
import com.tencent.ilive.base.model.AnchorPopularityDataParser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.PanConfig;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter;
import com.tencent.ilivesdk.roomaudienceservice_interface.AudienceInfo;
import com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceService;
import com.tencent.ilivesdk.roomaudienceservice_interface.UserListCallback;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RoomAudienceComponent implements RoomAudienceAdapter {
    /**
     * Source of user lists, rank lists and user change events, and the target of onEnterRoom; it
     * is set once in the constructor.
     */
    public RoomAudienceService audienceService;
    /**
     * Kept so that getLogger and getDataReporter can look up first-bundle services every time they
     * are called.
     */
    public ServiceBundle componentContext;
    public HttpInterface httpService;
    /**
     * Provides the channel helper on which registerAnchorPopularityEvent installs its popularity
     * handler.
     */
    public RoomPushService pushService;

    public RoomAudienceComponent(ServiceBundle serviceBundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, serviceBundle);
            // A redirected constructor returns before any field is assigned, so none of the
            // services below are looked up in that case.
            return;
        }
        this.componentContext = serviceBundle;
        this.audienceService = serviceBundle.getSecond().getService(RoomAudienceService.class);
        this.pushService = serviceBundle.getSecond().getService(RoomPushService.class);
        this.httpService = serviceBundle.getSecond().getService(HttpInterface.class);
    }

    /**
     * Static bridge through which the anonymous callbacks reach this instance's logDebug.
     */
    public static void writeLog(RoomAudienceComponent roomAudienceComponent, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, roomAudienceComponent, str);
        } else {
            roomAudienceComponent.logDebug(str);
        }
    }

    /**
     * Copies uid, nickName, headUrl, level, badge and extInfo into a new AudienceUser. isOnline is
     * set to true for every converted user, while isRankUser is left at its default, so callers
     * that build rank entries set it themselves.
     */
    public static AudienceUser buildSwitchUser(AudienceInfo audienceInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 11);
        if (iPatchRedirector != null) {
            return (AudienceUser) iPatchRedirector.redirect((short) 11, audienceInfo);
        }
        AudienceUser audienceUser = new AudienceUser();
        audienceUser.uid = audienceInfo.uid;
        audienceUser.nickName = audienceInfo.nickName;
        audienceUser.headUrl = audienceInfo.headUrl;
        audienceUser.level = audienceInfo.level;
        audienceUser.badge = audienceInfo.badge;
        audienceUser.extInfo = audienceInfo.extInfo;
        System.currentTimeMillis();
        audienceUser.isOnline = true;
        return audienceUser;
    }

    /**
     * Body of the push handler: it decodes the byte payload into a fresh
     * AnchorPopularityDataParser and reports the popularity value to the given event listener.
     */
    public static void onPopularityMessage(RoomAudienceAdapter.IAnchorPopularityEvent iAnchorPopularityEvent, int i, byte[] bArr, MsgExtInfo msgExtInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, new Object[]{iAnchorPopularityEvent, Integer.valueOf(i), bArr, msgExtInfo});
            return;
        }
        AnchorPopularityDataParser anchorPopularityDataParser = new AnchorPopularityDataParser();
        try {
            // mergeFrom fills the empty parser from the bytes. For malformed bytes the stack trace
            // is printed and the method returns without notifying the listener.
            anchorPopularityDataParser = MessageNano.mergeFrom(anchorPopularityDataParser, bArr);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            return;
        }
        // A payload that decodes but has no data section raises no event.
        if (anchorPopularityDataParser.getData() != null) {
            iAnchorPopularityEvent.anchorPopularityChanged(anchorPopularityDataParser.getData().getPopularity());
        }
    }

    /**
     * Every conversion in this class goes through this method, which calls buildSwitchUser unless
     * its own redirector intercepts the call first.
     */
    public static AudienceUser toSwitchUser(AudienceInfo audienceInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 15);
        return iPatchRedirector != null ? (AudienceUser) iPatchRedirector.redirect((short) 15, audienceInfo) : buildSwitchUser(audienceInfo);
    }

    public final void logDebug(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, str);
        } else {
            // Logs at info level under a fixed tag, with the current thread id in braces, a fixed
            // label, and then the message. For example, "user enter..." logged on thread 12 starts
            // with {12} followed by the label and that text.
            getLogger().i("RoomAudienceAdapterImpl", String.format("{%s} rowan debug: %s", Long.valueOf(Thread.currentThread().getId()), str));
        }
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public DataReporter getDataReporter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 3);
        // Fetched from the first bundle on each call, not cached in a field.
        return iPatchRedirector != null ? (DataReporter) iPatchRedirector.redirect((short) 3, this) : this.componentContext.getFirst().getService(DataReporter.class);
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public LogInterface getLogger() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 2);
        return iPatchRedirector != null ? (LogInterface) iPatchRedirector.redirect((short) 2, this) : this.componentContext.getFirst().getService(LogInterface.class);
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public PanConfig getPanConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 4);
        if (iPatchRedirector != null) {
            return (PanConfig) iPatchRedirector.redirect((short) 4, this);
        }
        PanConfig panConfig = new PanConfig();
        // Returns a new PanConfig on each call, with its title set to an empty string and its
        // other fields left at their defaults.
        panConfig.title = "";
        return panConfig;
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public void onEnterRoom() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
        } else {
            // Entering the room is passed straight to the audience service.
            this.audienceService.onEnterRoom();
        }
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public void onExitRoom() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this);
        }
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public void queryRankUserList(long j, long j2, RoomAudienceAdapter.ISeverUIBack iSeverUIBack) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, new Object[]{this, Long.valueOf(j), Long.valueOf(j2), iSeverUIBack});
        } else {
            // The anonymous callback captures iSeverUIBack, so each query reports back to the
            // caller that started it, whichever order the replies arrive in.
            this.audienceService.queryRankUserList(j, j2, new UserListCallback() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14294, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, RoomAudienceComponent.this, iSeverUIBack);
                    }
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.UserListCallback
                public void onFail(int i, String str) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14294, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, Integer.valueOf(i), str);
                    } else {
                        // On failure the rank query logs and forwards the error to iSeverUIBack.
                        RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "error, queryRankUserList: " + i + ", " + str);
                        iSeverUIBack.onError(i, str);
                    }
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.UserListCallback
                public void onSuccess(List<AudienceInfo> list, boolean z, int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14294, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, new Object[]{this, list, Boolean.valueOf(z), Integer.valueOf(i)});
                        return;
                    }
                    RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "query rank list success...");
                    // Rank results go into a LinkedList in the service's order, and each one is
                    // flagged as a rank user. The boolean and int from the service are forwarded
                    // unchanged. An empty list produces an empty success call, not an error.
                    List<AudienceUser> linkedList = new LinkedList<>();
                    for (AudienceInfo audienceInfo : list) {
                        // When not redirected, toSwitchUser builds a new AudienceUser, so setting
                        // isRankUser affects only this converted entry.
                        AudienceUser switchUser = RoomAudienceComponent.toSwitchUser(audienceInfo);
                        switchUser.isRankUser = true;
                        linkedList.add(switchUser);
                    }
                    iSeverUIBack.onSuccess(linkedList, z, i);
                }
            });
        }
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public void queryUserList(long j, int i, RoomAudienceAdapter.ISeverUIBack iSeverUIBack) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Long.valueOf(j), Integer.valueOf(i), iSeverUIBack});
        } else {
            // Wraps the query the same way as queryRankUserList, except that the converted users
            // are not flagged as rank users.
            this.audienceService.queryUserList(j, i, new UserListCallback() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14293, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, RoomAudienceComponent.this, iSeverUIBack);
                    }
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.UserListCallback
                public void onFail(int i2, String str) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14293, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, Integer.valueOf(i2), str);
                        return;
                    }
                    RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "error, queryUserList: " + i2 + ", " + str);
                    // As in the rank query, a failure here is forwarded to the UI.
                    iSeverUIBack.onError(i2, str);
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.UserListCallback
                public void onSuccess(List<AudienceInfo> list, boolean z, int i2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14293, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, new Object[]{this, list, Boolean.valueOf(z), Integer.valueOf(i2)});
                        return;
                    }
                    RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "query success...");
                    // Results are converted into an ArrayList in the service's order, and the
                    // boolean and int pass through as received. An empty service list becomes an
                    // empty success call.
                    List<AudienceUser> arrayList = new ArrayList<>();
                    for (AudienceInfo audienceInfo : list) {
                        arrayList.add(RoomAudienceComponent.toSwitchUser(audienceInfo));
                    }
                    iSeverUIBack.onSuccess(arrayList, z, i2);
                }
            });
        }
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public void registerAnchorPopularityEvent(long j, RoomAudienceAdapter.IAnchorPopularityEvent iAnchorPopularityEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, new Object[]{this, Long.valueOf(j), iAnchorPopularityEvent});
        } else {
            // Installs a lambda for push message type 261 on the channel helper. Each message of
            // that type is decoded by onPopularityMessage and reported to the given popularity
            // listener.
            this.pushService.getChannelHelper().setHandler(261, (i, bArr, msgExtInfo) -> onPopularityMessage(iAnchorPopularityEvent, i, bArr, msgExtInfo));
        }
    }

    @Override // com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter
    public void registerUserChangeEvent(RoomAudienceAdapter.IUserUIEvent iUserUIEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14296, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, iUserUIEvent);
        } else {
            // Adds a listener that converts each service event to AudienceUser form, logs a short
            // line, and then forwards the event to iUserUIEvent.
            this.audienceService.addUserChangeListener(new RoomAudienceService.UserChangeListener() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14295, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, RoomAudienceComponent.this, iUserUIEvent);
                    }
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceService.UserChangeListener
                public void userRankChanged(List<AudienceInfo> list) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14295, (short) 4);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 4, this, list);
                        return;
                    }
                    RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "user userRankChanged...");
                    // Rank change lists are converted like rank query results: every entry is
                    // flagged as a rank user, and service order is kept.
                    List<AudienceUser> linkedList = new LinkedList<>();
                    for (AudienceInfo audienceInfo : list) {
                        AudienceUser switchUser = RoomAudienceComponent.toSwitchUser(audienceInfo);
                        switchUser.isRankUser = true;
                        linkedList.add(switchUser);
                    }
                    iUserUIEvent.userRankChanged(linkedList);
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceService.UserChangeListener
                public void onUserEnter(long j2, AudienceInfo audienceInfo, int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14295, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, new Object[]{this, Long.valueOf(j2), audienceInfo, Integer.valueOf(i)});
                    } else {
                        RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "user enter...");
                        // The long and int arguments pass through unchanged; only the AudienceInfo
                        // is converted.
                        iUserUIEvent.userEnter(j2, RoomAudienceComponent.toSwitchUser(audienceInfo), i);
                    }
                }

                @Override // com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceService.UserChangeListener
                public void onUserExit(long j2, AudienceInfo audienceInfo, int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14295, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, new Object[]{this, Long.valueOf(j2), audienceInfo, Integer.valueOf(i)});
                    } else {
                        RoomAudienceComponent.writeLog(RoomAudienceComponent.this, "user exit...");
                        // Exit mirrors enter: the departing user is converted with toSwitchUser
                        // and forwarded with the same long and int.
                        iUserUIEvent.userExit(j2, RoomAudienceComponent.toSwitchUser(audienceInfo), i);
                    }
                }
            });
        }
    }
}
