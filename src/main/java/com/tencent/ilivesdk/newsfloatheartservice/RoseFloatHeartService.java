/*
 * Feeds floating-heart like counts to registered listeners and posts the user's own likes to a
 * server. init stores the service context and registers a channel push handler. From each pushed
 * total the handler subtracts likeCount and sentCount to get the hearts still to show, then hands
 * them to the listeners along with the total. sendHearts posts a summed like count, and a
 * successful response adds it to sentCount so later pushes do not show those likes again. Every
 * instance guards its listener list with a lock on the class object.
 */
package com.tencent.ilivesdk.newsfloatheartservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.ilive.base.model.LikeCountData;
import com.tencent.ilive.base.model.LikeCountDataParser;
import com.tencent.ilivesdk.newsfloatheartservice.model.RoseLikeResponse;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartServiceContext;
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem;
import com.tencent.ilivesdk.newsfloatheartserviceinterface.NewsFloatHeartHandler;
import com.tencent.ilive.base.http.HttpConstants;
import com.tencent.ilive.base.http.JsonParser2;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoseFloatHeartService implements NewsFloatHeartHandler
{
    /**
     * Maps heart id to icon URL. showFloatAnimation creates it on first use and only ever fills
     * key 1, so it stays null until that method runs.
     */
    public Map<Integer, String> iconUrls;
    public ArrayList<FloatHeartService.FloatHeartListener> listeners;
    public FloatHeartServiceContext service;
    /**
     * Running baseline of likes already accounted for, set by setHeartTime and raised by each
     * positive push delta.
     */
    public long likeCount;
    /**
     * Total of the latest sendHearts call, read when that call's response arrives.
     */
    public int pendingCount;
    /**
     * Likes this client has sent successfully. It is never reset and is subtracted from every
     * pushed total.
     */
    public int sentCount;
    /**
     * Set only by registerPushListener. onDestroy calls unInit on it, so init must run before
     * onDestroy.
     */
    public ChannelHelper channelHandle;

    public RoseFloatHeartService()
    {
        this.listeners = new ArrayList();
        this.likeCount = 0L;
        this.pendingCount = 0;
        this.sentCount = 0;
    }

    @Override
    public void clearEventOutput()
    {
        // The lock is the class object, not this instance, so every instance shares one lock for
        // its listener list.
        synchronized (RoseFloatHeartService.class)
        {
            this.listeners.clear();
        }
    }

    @Override
    public void onDestroy()
    {
        synchronized (RoseFloatHeartService.class)
        {
            this.listeners.clear();
        }
        this.channelHandle.unInit();
    }

    public final void setDefaultIconUrl()
    {
        this.iconUrls.put(Integer.valueOf(1), "https://cdn.example/reshub/android/commonfile/点赞icon.png");
    }

    public final void registerPushListener()
    {
        this.channelHandle = this.service.getChannelHelper().setHandler(261, new ChannelMessageHandler()
        {
            @Override
            public void onMessage(int paramInt, byte[] paramArrayOfByte, MsgExtInfo paramInfo)
            {
                if (paramArrayOfByte != null)
                {
                    LikeCountDataParser pack = new LikeCountDataParser();
                    try
                    {
                        // Malformed bytes make mergeFrom throw IOException, which is caught below,
                        // so no listener is called for that push.
                        LikeCountData data = MessageNano.mergeFrom(pack, paramArrayOfByte).getData();
                        Log.d("RoseFloatHeartService", "收到点赞消息");
                        if (data == null)
                        {
                            return;
                        }
                        service.getLogger().i("RoseFloatHeartService", "listenPush get push total = " + data.getLikeCount() + ", lastCount = " + likeCount + ", sendCount = " + sentCount);
                        ArrayList result = new ArrayList();
                        // hearts still to show: pushed total minus the known count and the likes this client sent
                        int heartNumToSend = (int)(data.getLikeCount() - likeCount - sentCount);
                        // Example: a pushed total of 120 with likeCount 100 and sentCount 5 gives
                        // 15 hearts, and likeCount becomes 115. A zero or negative delta leaves
                        // likeCount unchanged.
                        if (heartNumToSend <= 0)
                        {
                            Log.d("RoseFloatHeartService", "skip heart, count=" + heartNumToSend);
                        }
                        else
                        {
                            HeartCountItem pItem = new HeartCountItem();
                            pItem.heartId = 1;
                            pItem.count = heartNumToSend;
                            result.add(pItem);
                            likeCount += heartNumToSend;
                        }

                        // Listeners are called even when no hearts are due; they then get an empty
                        // list plus the pushed total.
                        synchronized (RoseFloatHeartService.class)
                        {
                            for (int i = 0; i < listeners.size(); i++)
                            {
                                listeners.get(i).onHeartCountsReceived(result);
                                listeners.get(i).onTotalCount(data.getLikeCount());
                            }
                        }
                    } catch (IOException pE) {
                        pE.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void addListener(FloatHeartService.FloatHeartListener listener)
    {
        synchronized (RoseFloatHeartService.class)
        {
            this.listeners.add(listener);
        }
    }

    @Override
    public String getHeartUrl(int id)
    {
        // Returns null when no icon has been set yet or the id has no entry; only id 1 can map to
        // a URL.
        return iconUrls != null && iconUrls.size() > 0 ? this.iconUrls.get(Integer.valueOf(id)) : null;
    }

    @Override
    public void showFloatAnimation(@Nullable String id, @Nullable FloatHeartService.AnimationCallback callback)
    {
        if (this.iconUrls == null)
        {
            this.iconUrls = new HashMap();
        }

        // An empty or null id falls back to the default icon. Otherwise the id string itself is
        // stored as the URL for heart 1, replacing any earlier one.
        if (TextUtils.isEmpty(id)) {
            setDefaultIconUrl();
        } else {
            this.iconUrls.put(Integer.valueOf(1), id);
        }

        if (callback != null)
        {
            // The callback gets a new list built from the key set, which holds just id 1 after the
            // step above.
            callback.onHeartIdsReady(new ArrayList(this.iconUrls.keySet()));
        }
    }

    @Override
    public void removeListener(FloatHeartService.FloatHeartListener listener)
    {
        synchronized (RoseFloatHeartService.class)
        {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void init(FloatHeartServiceContext service)
    {
        this.service = service;
        registerPushListener();
    }

    @Override
    public void loadHeartIds(FloatHeartService.AnimationCallback callback)
    {
        // Passing an empty id makes this load the default icon.
        showFloatAnimation("", callback);
    }

    @Override
    public void setHeartTime(long serverTime)
    {
        // The passed value becomes the new baseline, so the next push subtracts it before counting
        // hearts, and listeners see it as the total.
        likeCount = serverTime;
        synchronized (RoseFloatHeartService.class) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTotalCount(serverTime);
            }
        }
    }

    @Override
    public void sendHearts(SparseIntArray likes, FloatHeartService.HeartSendCallback callback)
    {
        int total = 0;
        // Example: likes {1:3, 2:2} sum to 5. The heart ids are dropped and only the summed count
        // is posted.
        for (int i = 0; i < likes.size(); i++) {
            total += likes.get(likes.keyAt(i));
        }

        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // set.
        try {
            params.put("pid", service.getProgramId());
            params.put("num", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call overwrites this value. The response handler reads it later, so it holds the
        // most recent call's total.
        pendingCount = total;

        Log.d("RoseFloatHeartService", "clicked heart, num=" + pendingCount);
        service.getHttp().httpPostJson(HttpConstants.BASE_URL + "v1/live/like/click", params, (errCode, resp) -> onSendHeartResponse(callback, errCode, resp));
    }

    private void onSendHeartResponse(FloatHeartService.HeartSendCallback callback, int errCode, JSONObject resp) {
        // Failure is reported for a transport error, a null body, an unparsable body or a non-zero
        // code. On success the callback is not called.
        if (errCode != 0 || resp == null) {
            if (callback != null) {
                callback.onResult(false, errCode, "请求失败");
            }
        } else {
            RoseLikeResponse response = JsonParser2.fromJson(resp.toString(), RoseLikeResponse.class);
            if (response == null || response.getCode() != 0) {
                if (callback != null) {
                    callback.onResult(false, errCode, "请求失败，resp=" + response);
                }
            } else {
                // Adding to sentCount makes later pushes subtract these likes, so the client does
                // not animate hearts it has already sent.
                sentCount += pendingCount;
                if (service != null && service.getLogger() != null) {
                    service.getLogger().d("RoseFloatHeartService", "sync heart, count=" + pendingCount);
                }
            }
        }
    }

    @Override
    public void onCreate(Context context) {}
}
