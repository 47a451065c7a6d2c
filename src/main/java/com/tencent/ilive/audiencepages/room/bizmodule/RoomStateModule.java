/*
 * Tracks whether the room is in accompany-watching mode and tells other modules about it. Each
 * onBizVisible call starts a one-off query through QueryService and installs a handler for push
 * message id 20 on the room push channel. A query result always writes the shared
 * DataModel.accompanyWatching flag and posts an AccompanyWatchStateEvent with fromPush false. A
 * push message is parsed as JSON and acts only when its Status changes the flag; then it writes
 * the flag, posts the event with fromPush true and shows a toast. The accessor methods each fetch
 * a service or data object from the room's containers on every call.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.audiencepages.room.events.AccompanyWatchStateEvent;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.datamodel.DataModel;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.QueryCallback;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.QueryRequest;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.QueryResult;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.QueryService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomStateModule extends RoomBizModule {
    public RoomStateModule() {
        // A redirector for class id 13904 and this index takes the call; the constructor has no
        // further body either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onBizVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, visible);
            return;
        }
        super.onBizVisible(visible);
        // Runs for both values of visible, so hiding the module also queries the state again and
        // sets the handler again.
        queryRoomState();
        registerPushListener();
    }

    public long getRoomId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, this);
        }
        // The room id comes from the room detail in the room data store on every call.
        return getRoomDataStore().getRoomDetail().roomId;
    }

    public LogInterface getLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 12);
        if (redirector != null) {
            return (LogInterface) redirector.redirect((short) 12, this);
        }
        return getServiceContainer().getService(LogInterface.class);
    }

    public ChannelHelper getPushChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 13);
        if (redirector != null) {
            return (ChannelHelper) redirector.redirect((short) 13, this);
        }
        return getServiceContainer().getService(RoomPushService.class).getChannelHelper();
    }

    public DataModel getAccompanyState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 8);
        if (redirector != null) {
            return (DataModel) redirector.redirect((short) 8, this);
        }
        // The DataModel holds accompanyWatching, which is read and written here and shared through
        // the room data store.
        return getRoomDataStore().getDataModel();
    }

    public QueryService getQueryService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 5);
        if (redirector != null) {
            return (QueryService) redirector.redirect((short) 5, this);
        }
        return getServiceContainer().getService(QueryService.class);
    }

    public ToastService getToastService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 11);
        if (redirector != null) {
            return (ToastService) redirector.redirect((short) 11, this);
        }
        return getServiceContainer().getService(ToastService.class);
    }

    public void onPushMessage(byte[] buf) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, buf);
            return;
        }
        // The payload is decoded with the platform default charset.
        String jsonStr = new String(buf);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing or non-integer Status throws JSONException, which is only printed, so
            // state and listeners stay unchanged.
            int status = jsonObject.getInt("Status");
            if (status == QueryResult.STATUS_ACCOMPANY) {
                // Repeated pushes of the same state return early: two accompany pushes in a row
                // post one event and show one toast.
                if (getAccompanyState().accompanyWatching) {
                    return;
                }
                setInBiz(true);
                postAccompanyEvent(true, true);
                showModeToast(true);
            } else {
                if (!getAccompanyState().accompanyWatching) {
                    return;
                }
                setInBiz(false);
                postAccompanyEvent(false, true);
                showModeToast(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onQueryResult(QueryResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, result);
            return;
        }
        // Unlike a push, a query result is written and posted even when it matches the current
        // flag, and no toast is shown.
        boolean inAccompanyWatching = (result.status == QueryResult.STATUS_ACCOMPANY);
        setInBiz(inAccompanyWatching);
        if (inAccompanyWatching) {
            // Both branches call postAccompanyEvent with fromPush false and the query's own state.
            postAccompanyEvent(true, false);
        }else {
            postAccompanyEvent(false, false);
        }
    }

    public void registerPushListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // 房间状态推送
        getPushChannel().setHandler(20, new ChannelMessageHandler() {
            {
                // The initializer consults its redirector but does not return, so the handler is
                // always constructed.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13903, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RoomStateModule.this);
                }
            }

            @Override
            public void onMessage(int msgId, byte[] buf, MsgExtInfo msgExtInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13903, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, msgId, buf, msgExtInfo});
                    return;
                }
                // Only the payload is used; msgId and msgExtInfo are ignored.
                onPushMessage(buf);
            }
        });
    }

    public void setInBiz(boolean inBiz) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, inBiz);
            return;
        }
        // Writing here is what later pushes compare against to detect a change.
        getAccompanyState().accompanyWatching = inBiz;
    }

    public void postAccompanyEvent(boolean inBiz, boolean bPush) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, inBiz, bPush});
            return;
        }
        AccompanyWatchStateEvent event = new AccompanyWatchStateEvent();
        event.inBiz = inBiz;
        // fromPush tells listeners whether the state came from a push (true) or from the query
        // (false).
        event.fromPush = bPush;
        getEventBus().post(event);
        // Logs under tag RoomStateModule after posting, with the event's toString text.
        getLogger().d("RoomStateModule", "noticeAccompanyEvent " + event.toString());
    }

    public void queryRoomState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        QueryService queryService = getQueryService();
        QueryRequest request = new QueryRequest();
        // The request carries only the room id taken from the room detail.
        request.roomId = getRoomId();
        queryService.query(request, new QueryCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13902, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RoomStateModule.this);
                }
            }

            @Override
            public void onQueryResult(QueryResult result) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13902, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, result);
                    return;
                }
                RoomStateModule.this.onQueryResult(result);
            }
            @Override
            public void onError(int errorCode, String errorString) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13902, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, errorCode, errorString);
                }
            }
        });
    }

    public void showModeToast(boolean isAccompanyWatching) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13904, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isAccompanyWatching);
            return;
        }
        // Toasts appear only on push-driven changes, never after a query result.
        if (isAccompanyWatching) {
            getToastService().showToast("主播即将进入陪看模式", 3);
        } else {
            getToastService().showToast("主播即将退出陪看模式", 3);
        }
    }
}
