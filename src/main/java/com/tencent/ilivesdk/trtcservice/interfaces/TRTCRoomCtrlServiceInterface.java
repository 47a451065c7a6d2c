/*
 * Contract for room control: it reads quality statistics, audio quality and a room token, and it
 * accepts a gear parameter set. Nested source-only annotations tag role, scale type and audio AGC
 * level values.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

import com.tencent.rtcengine.api.room.data.RTCQualityStatistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TRTCRoomCtrlServiceInterface {


    @Retention(RetentionPolicy.SOURCE)
    @interface Role {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ScaleType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface AudioAGCLevel {
    }


    RTCQualityStatistics getQualityStatistics();

    int getAudioQuality();

    void setGearParam(TRTCGearParam gearParam);

    String getRoomToken();
}
