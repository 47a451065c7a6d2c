/*
 * Holds one websocket message with category, type, sequence numbers, destination, source and
 * payload; Gson maps send_seq and recv_seq to the camel-case fields, and toString prints the
 * object back as JSON.
 */
package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.wan.websocket.entity.Dest;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.projection.wan.websocket.entity.Source;

@Keep
public class MsgRes {
    public String category;
    @SerializedName("send_seq") public String sendSeq;
    @SerializedName("recv_seq") public long recvSeq;
    public String type;
    public Dest dest;
    public Source source;
    public Msg msg;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
