package com.tencent.ilive.audiencepages.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.datareport.ReportBuilderV2;
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.FullscreenResolutionModule;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.report.RoomReport;
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.DefinitionAccessory;
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer;
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audience room: the full-screen definition label and the heartbeat report. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudienceRoomFaultsTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Test
    public void definitionLabelNamesTheDefinitionNotTheVideo() throws Exception {
        PlayRequest request = new PlayRequest();
        request.setDefinitionKey("shd");
        request.setVideoId("v0012abcd");
        List<String> shown = new ArrayList<>();
        FullscreenResolutionModule module = new FullscreenResolutionModule();
        module.playerService = proxy(NewsVideoPlayer.class,
                (p, m, a) -> m.getName().equals("getParams") ? request : null);
        Field field = FullscreenResolutionModule.class.getDeclaredField("resolutionAccessory");
        field.setAccessible(true);
        field.set(module, proxy(DefinitionAccessory.class, (p, m, a) -> {
            if (m.getName().equals("setVideoUrl")) {
                shown.add((String) a[1]);
            }
            return null;
        }));

        module.onPrepared();

        assertEquals(List.of("超清"), shown);
    }

    @Test
    public void heartbeatWithoutRoomStatusIsStillSent() {
        List<String> calls = new ArrayList<>();
        ReportBuilderV2 builder = proxy(ReportBuilderV2.class, (p, m, a) -> {
            calls.add(m.getName());
            return m.getReturnType() == ReportBuilderV2.class ? p : null;
        });
        DataReporter reporter = proxy(DataReporter.class,
                (p, m, a) -> m.getName().equals("createExtendedBuilder") ? builder : null);

        RoomReport.reportHeartbeat(reporter, null, null, true, 0, true, SystemClock.elapsedRealtime(), 0L);

        assertTrue(calls.contains("send"));
    }
}
