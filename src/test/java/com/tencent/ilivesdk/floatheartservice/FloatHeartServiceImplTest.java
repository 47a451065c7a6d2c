package com.tencent.ilivesdk.floatheartservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartServiceContext;
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem;
import com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano.BroadcastFreeLove;
import com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano.FreeLove;
import com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano.SendFreeLoveReq;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live room's float hearts: my taps go out as one request, and the room's push shows everyone else's hearts. */
@RunWith(RobolectricTestRunner.class)
public class FloatHeartServiceImplTest {

    private final List<Object[]> sent = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private ChannelMessageHandler push;
    private org.json.JSONObject extra;

    private Object room(Object proxy, java.lang.reflect.Method m, Object[] args) {
        switch (m.getName()) {
            case "getRoomId": return 777L;
            case "getAnchorId": return 42L;
            case "getProgramId": return "prog-1";
            case "getExtraJson": return extra;
            case "setHandler": push = (ChannelMessageHandler) args[1]; return proxy;
            case "sendMessage": sent.add(args); return null;
            case "getChannelHelper": case "getChannel": case "getLogger": return proxy;
            default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
        }
    }

    private static FreeLove love(int type, int num) {
        FreeLove l = new FreeLove();
        l.loveType = type;
        l.loveNum = num;
        return l;
    }

    /** A gift-channel packet (app id, event id, length-prefixed buffer holding a type byte and the message). */
    private static byte[] packet(int appId, BroadcastFreeLove msg) throws Exception {
        byte[] body = MessageNano.toByteArray(msg);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(appId);
        d.writeInt(1);
        d.writeShort(body.length + 3);
        d.writeByte(0);
        d.writeShort(body.length);
        d.write(body);
        return out.toByteArray();
    }

    @Test
    public void myTapsAreSentAndTheirEchoIsSkippedInTheRoomPush() throws Exception {
        Class<?>[] apis = {
                FloatHeartServiceContext.class, com.tencent.falco.base.libapi.channel.helper.ChannelHelper.class,
                com.tencent.falco.base.libapi.channel.ChannelApi.class, com.tencent.falco.base.libapi.log.LogInterface.class};
        FloatHeartServiceContext ctx = (FloatHeartServiceContext) Proxy.newProxyInstance(
                getClass().getClassLoader(), apis, this::room);
        FloatHeartServiceImpl service = new FloatHeartServiceImpl();
        service.init(ctx);
        service.addListener(new FloatHeartService.FloatHeartListener() {
            @Override public void onHeartCountsReceived(ArrayList<HeartCountItem> items) {
                for (HeartCountItem i : items) shown.add(i.heartId + "x" + i.count);
            }
            @Override public void onTotalCount(long total) { shown.add("total=" + total); }
            @Override public void onFreeLoveSent(String nick, int count) { shown.add(nick + ":" + count); }
        });

        SparseIntArray taps = new SparseIntArray();
        taps.put(1, 2);
        service.sendHearts(taps, null);
        assertEquals(1, sent.size());
        assertEquals("ilive-send_free_love-send_free_love-SendFreeLove", sent.get(0)[0]);
        SendFreeLoveReq req = SendFreeLoveReq.parseFrom((byte[]) sent.get(0)[1]);
        assertEquals(42L, req.anchorUid);
        assertEquals(777L, req.roomId);
        assertEquals("prog-1", req.id);
        assertEquals(1, req.freeLoves.length);
        assertEquals(2, req.freeLoves[0].loveNum);
        ((ChannelCallback) sent.get(0)[2]).onData(new byte[0]);

        // The room echoes my two hearts first; only the others' hearts are shown, summed by type.
        BroadcastFreeLove msg = new BroadcastFreeLove();
        msg.freeLoves = new FreeLove[] {love(1, 1), love(1, 1), love(2, 4), love(1, 3)};
        msg.totalFreeLoveNum = 109;
        msg.userNick = "viewer";
        push.onMessage(48, packet(3012, msg), null);
        assertTrue(shown.toString(), shown.contains("2x4") && shown.contains("1x3"));
        assertTrue(shown.contains("total=109") && shown.contains("viewer:4"));
        assertEquals(4, shown.size());

        // A packet of another app (not gifts) is ignored.
        push.onMessage(48, packet(3013, msg), null);
        assertEquals(4, shown.size());
    }

    @Test
    public void heartIconsComeFromTheRoomConfigOrTheBuiltInSet() throws Exception {
        FloatHeartServiceContext ctx = (FloatHeartServiceContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FloatHeartServiceContext.class, com.tencent.falco.base.libapi.channel.helper.ChannelHelper.class},
                this::room);
        List<Object> ids = new ArrayList<>();

        FloatHeartServiceImpl builtIn = new FloatHeartServiceImpl();
        builtIn.init(ctx);
        builtIn.loadHeartIds(ids::add);
        assertEquals("[[1, 2, 3, 4, 5, 6, 7, 8]]", ids.toString());
        assertTrue(builtIn.getHeartUrl(3).endsWith("1530087558_24.png?timastamp=0"));

        extra = new org.json.JSONObject("{\"keyPrefix\":\"https://cdn.example/%s?t=%d\","
                + "\"keySuffixArray\":[{\"eachType\":2,\"eachURL\":\"b.png\",\"eachTimeStamp\":7}]}");
        FloatHeartServiceImpl configured = new FloatHeartServiceImpl();
        configured.init(ctx);
        configured.loadHeartIds(ids::add);
        assertEquals("[2]", ids.get(1).toString());
        assertEquals("https://cdn.example/b.png?t=7", configured.getHeartUrl(2));

        extra = new org.json.JSONObject("{\"keyPrefix\":\"x\"}"); // no icon list: the load fails with no ids
        FloatHeartServiceImpl broken = new FloatHeartServiceImpl();
        broken.init(ctx);
        broken.loadHeartIds(ids::add);
        assertEquals(null, ids.get(2));
    }
}
