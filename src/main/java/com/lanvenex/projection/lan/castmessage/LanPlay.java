package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.lan.LanBaseMessage;

/**
 * The LAN message that starts casting a video on the TV ("cast_play"; the TV's reply carries the
 * same cmd): the video to play and the phone that sends it. The play urls are encrypted with the
 * TV's certificate by the base message.
 */
@Keep
public class LanPlay extends LanBaseMessage {
    public TsVideoInfo videoInfo;
    public PhoneInfo phoneInfo;

    public LanPlay(@NonNull TsVideoInfo videoInfo, @NonNull PhoneInfo phoneInfo, @Nullable String certificate) {
        super(videoInfo, phoneInfo, certificate);
        this.head.cmd = "cast_play";
        this.videoInfo = videoInfo;
        this.phoneInfo = phoneInfo;
    }
}
