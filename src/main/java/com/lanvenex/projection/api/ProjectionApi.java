package com.lanvenex.projection.api;

import android.content.Context;

import com.lanvenex.aiagent.base.log.LogPrinter;
import com.lanvenex.aiagent.base.log.Logger2;
import com.lanvenex.icsdk.common.LogAdapter;
import com.lanvenex.projection.api.inter.DiscoveryCallback;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;
import com.lanvenex.projection.common.inter.DeviceListener;
import com.lanvenex.projection.common.inter.DeviceRequestCallback;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.common.inter.ProjectionCallback;
import com.lanvenex.projection.device.DeviceDiscovery;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.manager.PlayerTransport;
import com.lanvenex.projection.manager.dlna.DlnaPlayerManager;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Entry point of the projection (cast) SDK: one facade over its device discovery
 * (DeviceDiscovery), the connection to the chosen device (PlayerTransport and the transport it
 * picks) and the play-state dispatch (PlayerListenerDispatcher). The app's callbacks are relayed,
 * so setting one replaces the previous one and clearListeners drops them all.
 */
public class ProjectionApi implements ProjectionCallback {

    private static final ProjectionApi INSTANCE = new ProjectionApi();

    private DiscoveryCallback discoveryCallback;
    private ProjectionCallback projectionCallback;
    private DeviceListener deviceListener;
    private DeviceRequestCallback messageCallback;

    public static ProjectionApi getInstance() {
        return INSTANCE;
    }

    private ProjectionApi() {
        PlayerListenerDispatcher.getInstance().addListener(this);
    }

    /**
     * Keeps the device description (phone and user) for the requests to the device. The app id,
     * key and context name the app to the service that this build does not reach.
     */
    public void initialize(String appId, String appKey, Context context, PhoneInfo phoneInfo) {
        PlayDataManager.getInstance().phoneInfo = phoneInfo;
        applyTransportListeners();
    }

    /** Routes the SDK's log (info, warn, error) to the app's logger. */
    public void setLogAdapter(final LogAdapter adapter) {
        Logger2.delegate = adapter == null ? null : new LogPrinter() {
            @Override
            public int e(String tag, String message) {
                return adapter.e(tag, message);
            }

            @Override
            public int i(String tag, String message) {
                return adapter.i(tag, message);
            }

            @Override
            public int w(String tag, String message) {
                return adapter.w(tag, message);
            }
        };
    }

    public synchronized void setDiscoveryCallback(DiscoveryCallback callback) {
        if (discoveryCallback != null) {
            DeviceDiscovery.getInstance().removeListener(discoveryCallback);
        }
        discoveryCallback = callback;
        if (callback != null) {
            DeviceDiscovery.getInstance().addListener(callback);
        }
    }

    /** Starts a device search: 1 TV app devices, 2 DLNA renderers, 4 both. */
    public void startDiscovery(int type) {
        DeviceDiscovery.getInstance().search(type);
    }

    public synchronized void setDeviceListener(DeviceListener listener) {
        deviceListener = listener;
        applyTransportListeners();
    }

    /** Receives the device's answers that failed (device, request, error). */
    public synchronized void setMessageCallback(DeviceRequestCallback callback) {
        messageCallback = callback;
        applyTransportListeners();
    }

    public synchronized void setProjectionCallback(ProjectionCallback callback) {
        projectionCallback = callback;
    }

    public void connectDevice(DeviceWrapper device) {
        if (device != null) {
            PlayerTransport.getInstance().connect(device);
        }
    }

    public void playVideo(VideoInfo videoInfo) {
        play(new TsVideoInfo(videoInfo, UUID.randomUUID().toString()));
    }

    public void playUrlVideo(UrlVideo urlVideo) {
        play(new TsVideoInfo(urlVideo, UUID.randomUUID().toString()));
    }

    public void pause() {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport != null) {
            transport.pause();
        }
    }

    public void resume() {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport != null) {
            transport.resume();
        }
    }

    public void seekTo(int position) {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport != null) {
            transport.seekTo(position);
        }
    }

    /**
     * Sets the volume in percent: a DLNA renderer is told at once; the TV app takes volume in
     * steps only, so for it the wanted volume is kept in the play data.
     */
    public void setVolume(int volume) {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport instanceof DlnaPlayerManager) {
            ((DlnaPlayerManager) transport).setVolume(volume);
        } else {
            PlayDataManager.getInstance().setVolumePercent(volume);
        }
    }

    /** Stops the cast video; with disconnect, also leaves the device. */
    public void stopProjection(boolean disconnect) {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport != null) {
            transport.stop();
            if (disconnect) {
                transport.disconnect();
            }
        }
    }

    public void disconnect() {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport != null) {
            transport.disconnect();
        }
    }

    public synchronized void clearListeners() {
        setDiscoveryCallback(null);
        projectionCallback = null;
        deviceListener = null;
        messageCallback = null;
        applyTransportListeners();
    }

    /** Back to the state before any search: searches stop and their devices are dropped, the device is left. */
    public void reset() {
        DeviceDiscovery.getInstance().stopSearch(true);
        stopProjection(true);
    }

    public void release() {
        DeviceDiscovery.getInstance().stopSearch(true);
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport != null) {
            transport.release();
        }
    }

    private void play(TsVideoInfo videoInfo) {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport == null) {
            return;
        }
        PlayerListenerDispatcher.getInstance().startPlay(videoInfo, PlayerTransport.getInstance().getCurrentDevice());
        transport.play(videoInfo);
    }

    private void applyTransportListeners() {
        PlayerTransport.getInstance().init(deviceListener, messageCallback, null);
    }

    @Override
    public void onVideoInfo(String requestId, VideoInfo videoInfo) {
        ProjectionCallback callback = projectionCallback;
        if (callback != null) {
            callback.onVideoInfo(requestId, videoInfo);
        }
    }

    @Override
    public void onUrlVideo(String requestId, SingleUrlVideo urlVideo) {
        ProjectionCallback callback = projectionCallback;
        if (callback != null) {
            callback.onUrlVideo(requestId, urlVideo);
        }
    }

    @Override
    public void onVolumeChanged(Volume vol) {
        ProjectionCallback callback = projectionCallback;
        if (callback != null) {
            callback.onVolumeChanged(vol);
        }
    }

    @Override
    public void onJsonMessage(String requestId, JSONObject msg) {
        ProjectionCallback callback = projectionCallback;
        if (callback != null) {
            callback.onJsonMessage(requestId, msg);
        }
    }
}
