/*
 * Captures one fragment request as a Kotlin Function0, so the same request can be run again by
 * whoever holds the task.
 */
package com.tencent.news.audio.player.qtts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestTask implements Function0<Unit> {
    public final WxTtsMediaPlayer player;
    public final String text;
    public final String index;
    public final long id;
    public final long requestTime;
    public final int requestFrom;

    public RequestTask(WxTtsMediaPlayer player, String text, String index, long id, long requestTime, int requestFrom) {
        this.player = player;
        this.text = text;
        this.index = index;
        this.id = id;
        this.requestTime = requestTime;
        this.requestFrom = requestFrom;
    }

    @Override
    public final Unit invoke() {
        // Runs requestFragment again on the stored player with the stored text, index, id, time
        // and source, and returns Unit.
        return WxTtsMediaPlayer.invokeRequest(player, text, index, id, requestTime, requestFrom);
    }
}
