package com.lanvenex.projection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lanvenex.icsdk.common.status.NetStatusListener;
import com.lanvenex.icsdk.common.status.NetworkStatusManager;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.manager.qqlivetv.lan.LanPlayerManager;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cast SDK: network listeners hear changes, disconnect leaves the TV volume, a bind reply of code 0 binds. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionFaultsTest {

    @Test
    public void networkListenerHearsBluetoothTurnedOn() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> heard = new ArrayList<>();
        NetworkStatusManager.getInstance().init(app);
        NetworkStatusManager.getInstance().addNetStatusListener(new NetStatusListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onBluetoothStateChanged(boolean enable) {
                heard.add(enable);
            }
        });

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals(true, heard.get(0));
    }

    @Test
    public void lanDisconnectLeavesTheVolumeAlone() {
        PlayDataManager.getInstance().setVolumePercent(50);
        int before = PlayDataManager.getInstance().getVolume().value;

        new LanPlayerManager().disconnect();

        assertEquals(before, PlayDataManager.getInstance().getVolume().value);
    }

    @Test
    public void bindReplyWithCodeZeroEndsTheRetries() {
        WanWssClientManager manager = new WanWssClientManager();
        manager.bindRetryCount = 2;

        manager.handleBindResponse("{\"type\":\"bind\",\"result\":{\"code\":0,\"msg\":\"ok\"}}");

        assertEquals(0, manager.bindRetryCount);
    }
}
