/*
 * Feeds caller-supplied PCM frames into TRTCCloud's external audio mixing and sets its volumes.
 * attachEngine caches the engine's TRTCCloud and release clears it. Each public call is
 * synchronized on this object and only logs a warning while no cloud is attached.
 * mixExternalAudioFrame checks a frame with isInvalidAudioFrame, then copies its channels,
 * timestamp, sample rate and first data buffer into a TRTCAudioFrame.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.audioeffect.IRTCCustomAuxiliaryEffect;
import com.tencent.rtcengine.api.audio.data.RTCAudioFrame;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

public class CustomAuxiliaryEffect
    implements IRTCCustomAuxiliaryEffect, EngineBoundAudioEffect {

    /**
     * Non-null only between attachEngine and release; every mixing or volume call checks it first.
     */
    public TRTCCloud trtcCloud;

    @Override
    public void setHandler(@NonNull Handler handler) {

    }

    @Override
    public String description() {
        return "RTCCustomAuxiliaryEffect";
    }

    @Override
    public synchronized boolean attachEngine(@NonNull TrtcEngineProvider engineProvider) {
        trtcCloud =  engineProvider.getTrtcCloud();
        return true;
    }

    @Override
    public synchronized void release() {
        trtcCloud = null;
    }

    @Override
    public synchronized void enableMixExternalAudioFrame(boolean publish, boolean playout) {
        String funcName = "enableMixPublish: ";
        if (trtcCloud == null) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "not inited or mTrtcCloud == null.");
            return;
        }
        this.trtcCloud.enableMixExternalAudioFrame(publish, playout);
    }

    @Override
    public synchronized void mixExternalAudioFrame(RTCAudioFrame frame) throws IllegalArgumentException {
        String funcName = "mixExternalAudioFrame: ";
        // With no cloud attached the frame is dropped before validation, so an invalid frame
        // raises nothing in that state.
        if (trtcCloud == null) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "not inited or mTrtcCloud == null.");
            return;
        }
        if (isInvalidAudioFrame(frame)) {
            throw new IllegalArgumentException("Invaild frame, Data, ChannelLayout, Format, SampleRate?");
        }
        TRTCCloudDef.TRTCAudioFrame trtcAudioFrame = new TRTCCloudDef.TRTCAudioFrame();
        trtcAudioFrame.channel = frame.getChannels();
        // Source timestamps are in microseconds and TRTC takes milliseconds; for example 1,500,000
        // µs becomes 1,500 ms, with integer division dropping any remainder.
        trtcAudioFrame.timestamp = frame.getPtsUs() / 1000L;
        trtcAudioFrame.sampleRate = frame.getSampleRate();
        // Only the first plane of the frame's data array is passed on, so data in any other plane
        // is not mixed.
        trtcAudioFrame.data = frame.getData()[0];
        this.trtcCloud.mixExternalAudioFrame(trtcAudioFrame);
    }

    @Override
    public synchronized void setLocalVolume(int volume) {
        String funcName = "setLocalVolume: ";
        Logger2.info("RTCCustomAuxiliaryEffect", funcName + volume + ", mTrtcCloud:" + this.trtcCloud);
        if (trtcCloud == null) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "not inited or mTrtcCloud == null.");
            return;
        }
        // This call sets the second volume argument and passes -1 for the first; setPublishVolume
        // does the reverse.
        this.trtcCloud.setMixExternalAudioVolume(-1, volume);
    }

    @Override
    public synchronized void setPublishVolume(int volume) {
        String funcName = "setPublishVolume: ";
        Logger2.info("RTCCustomAuxiliaryEffect", funcName + volume + ", mTrtcCloud:" + this.trtcCloud);
        if (trtcCloud == null) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "not inited or mTrtcCloud == null.");
            return;
        }
        this.trtcCloud.setMixExternalAudioVolume(volume, -1);
    }

    /**
     * Checks run in order: null frame or data, channel layout, format, then sample rate. The first
     * failure logs its value and returns true, so true means reject.
     */
    public final boolean isInvalidAudioFrame(RTCAudioFrame frame) {
        String funcName = "isInvaildAudioFrame: ";
        if (frame == null || frame.getData() == null) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "frame == null | frame.getData() == null.");
            return true;
        }

        // Only mono (1) or stereo (2) channel layouts are accepted.
        if (frame.getChannelLayout() != 1L
            && frame.getChannelLayout() != 2L) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "getChannelLayout = " + frame.getChannelLayout());
            return true;
        }

        // Only format value 2 is accepted; any other value rejects the frame.
        if (frame.getFormat() != 2) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "getFormat = " + frame.getFormat());
            return true;
        }

        if (!isSupportedSampleRate(frame.getSampleRate())) {
            Logger2.warn("RTCCustomAuxiliaryEffect",
                funcName + "getSampleRate = " + frame.getSampleRate());
            return true;
        }
        return false;
    }

    /**
     * Exactly five rates pass; for example 22050 or 8000 returns false.
     */
    public final boolean isSupportedSampleRate(int sampleRate) {
        if (sampleRate != 16000
            && sampleRate != 24000
            && sampleRate != 32000
            && sampleRate != 44100
            && sampleRate != 48000) {
            return false;
        } else {
            return true;
        }
    }
}
