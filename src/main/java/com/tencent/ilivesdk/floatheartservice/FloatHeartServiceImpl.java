/*
 * Handles floating hearts for a room: it sends the user's clicked hearts over the channel,
 * receives heart pushes, and passes the results to registered listeners. init stores the context
 * and registers the push handler, onCreate builds the report helper from that context, and
 * onDestroy clears listeners and releases both. When a send returns data, its heart total is added
 * to skipCount, and the push handler then drops that many incoming entries so locally sent hearts
 * are filtered out. loadHeartIds fills giftUrls from the context's extra JSON or a built-in set,
 * and getHeartUrl reads from that map.
 */
package com.tencent.ilivesdk.floatheartservice;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.floatheartservice.report.HeartReport;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartServiceContext;
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem;
import com.tencent.ilivesdk.giftservice.util.ByteReader;
import com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano.BroadcastFreeLove;
import com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano.FreeLove;
import com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano.SendFreeLoveReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatHeartServiceImpl implements FloatHeartService {

    /**
     * Set by init; sendHearts and the push handler dereference it, and onCreate builds the report
     * only if it is already set.
     */
    public FloatHeartServiceContext context;
    /**
     * Guarded by a lock on the class object in addListener, removeListener and the push handler,
     * so every instance shares that one lock.
     */
    public ArrayList<FloatHeartListener> listeners = new ArrayList<>();
    /**
     * Maps heart type to image URL; stays null until loadHeartIds runs.
     */
    public Map<Integer, String> giftUrls;
    /**
     * Null until onCreate runs after init; reportHearts and reportClick do nothing while it is
     * null.
     */
    public HeartReport         report;
    /**
     * Total hearts in the most recent sendHearts call; it is reset on each send.
     */
    public int                    clickCount = 0;
    /**
     * Number of push entries still to drop; onData raises it by a send's heart total, and the push
     * handler lowers it by one per dropped entry.
     */
    public int                    skipCount  = 0;
    /**
     * Returned by setHandler in registerPushListener; onDestroy calls unInit on it.
     */
    public ChannelHelper  channelHelper;
    @Override
    public void init(FloatHeartServiceContext context) {
        this.context = context;
        // Registration reads the context stored on the line above, so these two lines cannot be
        // swapped.
        registerPushListener();
    }

    @Override
    public void clearEventOutput() {
        listeners.clear();
    }

    @Override
    public void onCreate(Context context) {
        initReport();
    }

    @Override
    public void onDestroy() {
        listeners.clear();
        channelHelper.unInit();
        if (null != report) {
            report.release();
        }
    }

    @Override
    public void loadHeartIds(AnimationCallback callback) {
        try {
            ArrayList<Integer> urls = new ArrayList<>();
            // Created only once; later loads write into the same map, so earlier entries remain
            // unless the same type is put again.
            if (null == giftUrls) {
                giftUrls = new HashMap<>();
            }

            JSONObject obj = context.getExtraJson();
            // Without extra JSON, the eight built-in entries keyed 1 to 8 are used.
            if (null == obj) {
                initGiftUrls();
            } else {
                //取得keyPrefix
                String keyPrefix = obj.getString("keyPrefix");

                //keySuffixArray字段是一个数组，每个元素对应每个素材，但是这个素材具体的url
                // 需要用keyPrefix拼装出来，因为时间戳timestamp也包含在每个元素中，所以需要遍历
                JSONArray jsonArray = obj.getJSONArray("keySuffixArray");
                // org.json getString and getJSONArray throw JSONException for a missing key, so a
                // missing field ends in the catch; an empty array leaves giftUrls unchanged.
                if (null != jsonArray && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        int eachType = json.getInt("eachType");
                        String imageName = json.getString("eachURL");
                        int eachTimeStamp = json.getInt("eachTimeStamp");
                        // keyPrefix is a format pattern that takes the image name and then the
                        // integer timestamp, e.g. prefix "%s_%d" with "a" and 5 gives "a_5"; a
                        // repeated eachType overwrites the earlier URL.
                        String eachURL = String.format(keyPrefix, imageName, eachTimeStamp);
                        giftUrls.put(eachType, eachURL);
                    }
                }
            }
            // Ids come from the HashMap's key set, so their order is not sorted.
            urls = new ArrayList<Integer>(giftUrls.keySet());
            if (null != callback) {
                callback.onHeartIdsReady(urls);
            }
        } catch (JSONException e) {
            // One malformed element aborts the load and the callback gets null, although entries
            // put before the failure stay in giftUrls.
            e.printStackTrace();
            if (null != callback) {
                callback.onHeartIdsReady(null);
            }
        }
    }

    /**
     * giftUrls must already exist here, which loadHeartIds ensures before calling this.
     */
    public final void initGiftUrls() {
        giftUrls.put(1, "https://cdn.example/new_gift/1530087414_18.png?timastamp=0");
        giftUrls.put(2, "https://cdn.example/new_gift/1530087483_21.png?timastamp=0");
        giftUrls.put(3, "https://cdn.example/new_gift/1530087558_24.png?timastamp=0");
        giftUrls.put(4, "https://cdn.example/new_gift/1530087605_27.png?timastamp=0");
        giftUrls.put(5, "https://cdn.example/new_gift/1530087662_30.png?timastamp=0");
        giftUrls.put(6, "https://cdn.example/new_gift/1530087802_33.png?timastamp=0");
        giftUrls.put(7, "https://cdn.example/new_gift/1530087851_36.png?timastamp=0");
        giftUrls.put(8,"https://cdn.example/new_gift/1530087901_39.png?timastamp=0");

    }

    public final void initReport() {
        if (null == context) {
            return;
        }
        report = new HeartReport(context.getDataReport());
    }

    public final void registerPushListener() {
         channelHelper = context.getChannelHelper().setHandler(48, new ChannelMessageHandler() {
             @Override
             public void onMessage(int type, byte[] buffer, MsgExtInfo msgExtInfo) {
                 if(buffer == null)
                     return;
                 try {
                     //解析包体
                     ByteReader byteReader = new ByteReader(buffer);
                     // The first long is truncated to int and compared with 3012; messages with
                     // any other value are ignored.
                     int dwAppId = (int) byteReader.readLong();
                     Log.d("FloatHeartService", "收到礼物消息，dwAppId=" + dwAppId);
                     //礼物消息appid
                     if (dwAppId != 3012) {
                         return;
                     }

                     //事件id
                     byteReader.readLong();

                     //业务buffer
                     int bufferLen = byteReader.readLength();
                     // A declared length that is negative or larger than the whole message is
                     // rejected before the array is allocated.
                     if (bufferLen < 0 || bufferLen > buffer.length) {
                         return;
                     }
                     byte[] buff = new byte[bufferLen];
                     byteReader.readBytes(buff);
                     ByteReader byteReaderEx = new ByteReader(buff);
                     // One field is skipped before the inner length is read, and that length is
                     // bounded by the outer payload size.
                     byteReaderEx.skip();
                     int outerLen = buff.length;
                     bufferLen = byteReaderEx.readLength();
                     if (bufferLen < 0 || bufferLen > outerLen) {
                         return;
                     }
                     buff = new byte[bufferLen];
                     byteReaderEx.readBytes(buff);

                     //带免费爱心的礼物消息
                     BroadcastFreeLove pushMessage = BroadcastFreeLove.parseFrom(buff);
                     context.getLogger().i("FloatHeartService", "listenPush get push total = " + pushMessage.totalFreeLoveNum);

                     //遍历爱心类型
                     SparseArray<Integer> heartMap = new SparseArray<>();
                     for (FreeLove freeLove : pushMessage.freeLoves) {
                         Log.d("FloatHeartService", "receive heart, type=" + freeLove.loveType + ";num=" + freeLove.loveNum);

                         //过滤本地需要跳过的同步爱心
                         if (skipCount > 0) {
                             Log.d("FloatHeartService", "skip heart, last=" + (skipCount - 1));
                             skipCount--;
                         } else {
                             //把同一类型的爱心累加
                             int num = heartMap.get(freeLove.loveType, 0) + freeLove.loveNum;
                             heartMap.put(freeLove.loveType, num);
                         }
                     }

                     //转数据列表
                     ArrayList<HeartCountItem> counts = new ArrayList<>();
                     // Produces one item and one report per distinct type, in ascending key order.
                     for (int i = 0;i < heartMap.size(); i++) {
                         HeartCountItem item = new HeartCountItem();
                         item.heartId = heartMap.keyAt(i);
                         item.count = heartMap.valueAt(i);
                         counts.add(item);

                         //上报
                         reportHearts(item.count);
                     }

                     //通知更新
                     synchronized (FloatHeartServiceImpl.class) {
                         // counts can be empty when every entry was skipped; listeners still
                         // receive it along with the pushed total.
                         for (int i = 0; i < listeners.size(); i++) {
                             listeners.get(i).onHeartCountsReceived(counts);

                             //更新当前爱心总数
                             listeners.get(i).onTotalCount(pushMessage.totalFreeLoveNum);

                             //刷屏消息
                             if (pushMessage.freeLoves.length > 0) {
                                 // Passes the number of entries in the push, including any that
                                 // were skipped.
                                 listeners.get(i).onFreeLoveSent(pushMessage.userNick, pushMessage.freeLoves.length);
                             }
                         }
                     }

                     return;
                 } catch (IOException e) {
                     // Read and decode failures are only printed, and no listener is called.
                     e.printStackTrace();
                 }
             }
         });
    }

    public final void reportHearts(int count) {
        if (null == report) {
            return;
        }
        report.reportHearts(count);
    }

    @Override
    public void addListener(FloatHeartListener listener) {
        synchronized (FloatHeartServiceImpl.class) {
            listeners.add(listener);
        }
    }

    @Override
    public String getHeartUrl(int type) {
        // Returns null before any load, after a load that left the map empty, or for a type that
        // is not in the map.
        if (null == giftUrls || giftUrls.size() <= 0) {
            return null;
        }
        return giftUrls.get(type);
    }

    public final void reportClick(int type, int count) {
        if (null == report) {
            return;
        }
        report.reportClick(type, count);
    }

    @Override
    public void removeListener(FloatHeartListener listener) {
        synchronized (FloatHeartServiceImpl.class) {
            listeners.remove(listener);
        }
    }

    @Override
    public void sendHearts(SparseIntArray counts, HeartSendCallback callback) {
        SendFreeLoveReq param = new SendFreeLoveReq();
        param.anchorUid = context.getAnchorId();
        param.roomId = context.getRoomId();
        param.id = context.getProgramId();
        param.freeLoves = new FreeLove[counts.size()];
        clickCount = 0;
        // Each key of counts becomes one FreeLove, and the array was sized to counts.size(), so
        // both loop bounds are equal.
        for (int i = 0; (i < counts.size() && i < param.freeLoves.length); i++) {
            FreeLove freeLove = new FreeLove();
            freeLove.loveType = counts.keyAt(i);
            freeLove.loveNum = counts.get(freeLove.loveType);
            clickCount += freeLove.loveNum;

            param.freeLoves[i] = freeLove;

            //上报点击
            reportClick(0, freeLove.loveNum);
        }

        Log.d("FloatHeartService", "clicked heart, num=" + clickCount);
        // The final copy keeps this send's total even if a later sendHearts resets clickCount
        // before this callback runs.
        final int sentCount = clickCount;
        context.getChannel().sendMessage("ilive-send_free_love-send_free_love-SendFreeLove", MessageNano.toByteArray(param), new ChannelCallback() {
            @Override
            public void onResult(boolean success, int code, String msg) {

                //提供错误信息
                if (null != callback) {
                    callback.onResult(success, code, msg);
                }
            }

            @Override
            public void onData(byte[] bytes) {

                //计数，跳过本地已发送爱心对应的推送
                skipCount += sentCount;

                if (null != context && null != context.getLogger()) {
                    context.getLogger().d("FloatHeartService", "sync heart, count=" + sentCount);
                }
            }
        });
    }
}
