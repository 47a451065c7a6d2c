package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stands in for the chat app's open SDK: the chat app asks this app to show a message it carries. */
public class ShowMessageFromWX {

    /** The request type that the app's handler reads as "show a message" (4). */
    private static final int TYPE = 4;

    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
