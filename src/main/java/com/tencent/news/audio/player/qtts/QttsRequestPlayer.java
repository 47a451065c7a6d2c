/*
 * Text-to-speech player that scales the play rate the same way as the plain player and picks its
 * requester from a remote config switch.
 */
package com.tencent.news.audio.player.qtts;

import com.tencent.news.audio.player.helper.PlaySpeedHelper;
import com.tencent.news.audio.player.qtts.request.QCloudTtsRequest;
import com.tencent.news.tts.TtsMediaPlayer;
import com.tencent.news.tts.request.TtsRequester;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class QttsRequestPlayer extends TtsMediaPlayer {

    @Override
    public void setPlayRate(float rate) {
        super.setPlayRate(rate * PlaySpeedHelper.getPlaySpeed(""));
    }

    @Override
    public TtsRequester newRequester() {
        // When the switch is off, the base class's own requester is used.
        if (RemoteConfigValues.isSecureQttsEnabled()) {
            return new QCloudTtsRequest();
        }
        return super.newRequester();
    }
}
