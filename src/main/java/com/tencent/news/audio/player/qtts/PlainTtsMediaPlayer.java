/*
 * Text-to-speech player that multiplies every requested play rate by the speed looked up for ""
 * and fetches its audio through a WxTtsFetcher.
 */
package com.tencent.news.audio.player.qtts;

import com.tencent.news.audio.player.helper.PlaySpeedHelper;
import com.tencent.news.audio.player.qtts.request.WxTtsFetcher;
import com.tencent.news.tts.TtsMediaPlayer;
import com.tencent.news.tts.request.TtsRequester;

public class PlainTtsMediaPlayer extends TtsMediaPlayer {
    @Override
    public void setPlayRate(float rate) {
        super.setPlayRate(rate * PlaySpeedHelper.getPlaySpeed(""));
    }

    @Override
    public TtsRequester newRequester() {
        return new WxTtsFetcher();
    }
}
