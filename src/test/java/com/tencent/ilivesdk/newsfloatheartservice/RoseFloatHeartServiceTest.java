package com.tencent.ilivesdk.newsfloatheartservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.http.JsonCallback2;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartServiceContext;
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news live room's likes: my taps are posted as one count, and the room's like total shows only the others' hearts. */
@RunWith(RobolectricTestRunner.class)
public class RoseFloatHeartServiceTest {

    private final List<Object[]> posts = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private ChannelMessageHandler push;

    private final FloatHeartServiceContext room = (FloatHeartServiceContext) Proxy.newProxyInstance(
            getClass().getClassLoader(),
            new Class<?>[] {FloatHeartServiceContext.class, com.tencent.falco.base.libapi.channel.helper.ChannelHelper.class,
                    com.tencent.falco.base.libapi.http.HttpInterface.class, com.tencent.falco.base.libapi.log.LogInterface.class},
            (proxy, m, args) -> {
                switch (m.getName()) {
                    case "getProgramId": return "prog-9";
                    case "setHandler": assertEquals(261, args[0]); push = (ChannelMessageHandler) args[1]; return proxy;
                    case "httpPostJson": posts.add(args); return null;
                    case "getChannelHelper": case "getHttp": case "getLogger": return proxy;
                    default:
                        if (m.getReturnType() == long.class) return 0L;
                        return m.getReturnType() == int.class ? (Object) 0 : null;
                }
            });

    /** A like push: sub command 2 (field 1) and the JSON body (field 3). */
    private void pushTotal(long total) {
        byte[] json = ("{\"like_count\":" + total + "}").getBytes(StandardCharsets.UTF_8);
        byte[] msg = new byte[4 + json.length];
        msg[0] = 8; msg[1] = 2; msg[2] = 26; msg[3] = (byte) json.length;
        System.arraycopy(json, 0, msg, 4, json.length);
        push.onMessage(261, msg, null);
    }

    @Test
    public void myTapsArePostedAndOnlyTheOthersHeartsAreShown() throws Exception {
        RoseFloatHeartService likes = new RoseFloatHeartService();
        likes.init(room);
        likes.addListener(new FloatHeartService.FloatHeartListener() {
            @Override public void onHeartCountsReceived(ArrayList<HeartCountItem> items) {
                shown.add(items.isEmpty() ? "none" : items.get(0).heartId + "x" + items.get(0).count);
            }
            @Override public void onTotalCount(long total) { shown.add("total=" + total); }
        });
        likes.setHeartTime(100); // the room's like count when I came in

        SparseIntArray taps = new SparseIntArray();
        taps.put(1, 2);
        taps.put(2, 1);
        likes.sendHearts(taps, (ok, code, msg) -> results.add(ok + ":" + code));
        assertEquals(1, posts.size());
        assertTrue(((String) posts.get(0)[0]).endsWith("v1/live/like/click"));
        JSONObject body = (JSONObject) posts.get(0)[1];
        assertEquals("prog-9", body.getString("pid"));
        assertEquals(3, body.getInt("num"));
        ((JsonCallback2) posts.get(0)[2]).onResponse(0, new JSONObject("{\"code\":0}"));
        assertTrue(results.isEmpty()); // success is silent

        // The room total 108 holds my 3 likes: 5 hearts from others fly.
        pushTotal(108);
        assertEquals("[total=100, 1x5, total=108]", shown.toString());

        // A failed tap is reported and not counted as mine.
        likes.sendHearts(taps, (ok, code, msg) -> results.add(ok + ":" + code));
        ((JsonCallback2) posts.get(1)[2]).onResponse(-1, null);
        assertEquals("[false:-1]", results.toString());
    }

    @Test
    public void aTotalWithNothingNewShowsNoHeartButStillTheCount() {
        RoseFloatHeartService likes = new RoseFloatHeartService();
        likes.init(room);
        likes.addListener(new FloatHeartService.FloatHeartListener() {
            @Override public void onHeartCountsReceived(ArrayList<HeartCountItem> items) {
                shown.add(items.isEmpty() ? "none" : items.get(0).heartId + "x" + items.get(0).count);
            }
            @Override public void onTotalCount(long total) { shown.add("total=" + total); }
        });
        likes.setHeartTime(50);
        pushTotal(50);
        assertEquals("[total=50, none, total=50]", shown.toString());
    }
}
