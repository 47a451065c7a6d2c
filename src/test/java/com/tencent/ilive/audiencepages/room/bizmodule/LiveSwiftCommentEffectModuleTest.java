package com.tencent.ilive.audiencepages.room.bizmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.ilive.base.component.ComponentBuilder;
import com.tencent.ilive.base.component.ServiceBundle;
import com.tencent.ilive.config.AudTabBootModules;
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentData;
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentView;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.news.utils.AppUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live room's swift-comment effect module (in the boot tab's module list, on the boot tab's
 * layout) listens on push channel 302: a push whose field 3 holds the comment's JSON reaches the
 * effect component as SwiftCommentData (with its effect); a truncated push or one whose field 3 is
 * not JSON shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSwiftCommentEffectModuleTest {

    /** The effect component the page builds, recording what the module hands it. */
    static class RecordingEffect extends UIBaseComponent implements SwiftCommentView {
        final List<SwiftCommentData> shown = new ArrayList<>();
        final List<String> effects = new ArrayList<>();
        @Override public void setData(SwiftCommentData data) { shown.add(data); }
        @Override public void setCommentText(String text) { effects.add(text); }
        @Override public void setActionHandlers(Function0<Unit> start, Function0<Unit> end) { }
        @Override public void setBarrageList(List<EmotionBarrageInfo> list) { }
        @Override public void setContainer(FrameLayout layout) { }
    }

    /** The room's push service: keeps the handler set per channel. */
    static class PushService implements RoomPushService {
        final Map<Integer, ChannelMessageHandler> handlers = new HashMap<>();
        final ChannelHelper helper = new ChannelHelper() {
            @Override public ChannelHelper setHandler(int flag, ChannelMessageHandler handler) {
                handlers.put(flag, handler);
                return this;
            }
            @Override public ChannelMessageHandler getMessageHandler() { return null; }
            @Override public int getState() { return 0; }
            @Override public void unInit() { }
        };
        @Override public void onCreate(Context context) { }
        @Override public void clearEventOutput() { }
        @Override public void onDestroy() { }
        @Override public void onPause() { }
        @Override public void onDataReceived(int bizType, byte[] data, int signType, long extra, MsgSpeed size) { }
        @Override public void onRoomPush(int bizId, long cmd, String content, String extra) { }
        @Override public ChannelHelper getChannelHelper() { return helper; }
    }

    /** A push as the server sends it: sub command in field 1, the comment's JSON in field 3. */
    private static byte[] push(String json) throws Exception {
        byte[] out = new byte[CodedOutputByteBufferNano.computeUInt32Size(1, 1)
                + CodedOutputByteBufferNano.computeStringSize(3, json)];
        CodedOutputByteBufferNano buffer = CodedOutputByteBufferNano.newInstance(out);
        buffer.writeUInt32(1, 1);
        buffer.writeString(3, json);
        return out;
    }

    @Test
    public void aPushOnChannel302ShowsItsCommentAndAMalformedOneShowsNothing() throws Exception {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The boot tab's own module and layout.
        AudTabBootModules boot = new AudTabBootModules();
        LiveSwiftCommentEffectModule module = null;
        for (RoomBizModule m : boot.getModuleList()) {
            if (m instanceof LiveSwiftCommentEffectModule) {
                module = (LiveSwiftCommentEffectModule) m;
            }
        }
        assertNotNull(module);
        RoomEngineLogic room = new RoomEngineLogic(activity, null);
        PushService pushService = new PushService();
        room.servicesByClass.put(RoomPushService.class, pushService);
        boot.roomEngine = room;
        boot.context = activity;
        boot.onCreateModuleEvent();
        boot.rootView = boot.createView();
        boot.componentManager.setLifecycle(null);
        RecordingEffect effect = new RecordingEffect();
        boot.componentManager.builderMap.registerBuilder(SwiftCommentView.class, new ComponentBuilder() {
            @Override public Object build() { return effect; }
            @Override public void setServices(ServiceBundle services) { }
        });

        // As the boot modules create a module of the page.
        module.setBootModules(boot);
        module.setRoomEngine(room);
        module.setModuleEvent(boot.moduleEvent);
        module.initRootView(boot.rootView);
        module.onCreate(activity);
        module.onInflateComponent();
        ChannelMessageHandler handler = pushService.handlers.get(302);
        assertNotNull(handler);

        // Field 3 cut short (its declared length runs past the end), and field 3 not JSON.
        byte[] whole = push("{\"content\":\"666\",\"count\":3}");
        byte[] cut = java.util.Arrays.copyOf(whole, whole.length - 5);
        handler.onMessage(302, cut, null);
        handler.onMessage(302, push("not json {"), null);
        assertEquals(0, effect.shown.size());

        handler.onMessage(302, push("{\"content\":\"666\",\"count\":3,\"effect_status\":1,"
                + "\"effect_url\":\"effects/fire.pag\"}"), null);
        assertEquals(1, effect.shown.size());
        SwiftCommentData data = effect.shown.get(0);
        assertEquals("666", data.getContent());
        assertEquals(3, data.getCount());
        assertTrue(data.hasEffect());
        assertEquals(List.of("effects/fire.pag"), effect.effects);
    }
}
