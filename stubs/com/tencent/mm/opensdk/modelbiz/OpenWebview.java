package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stands in for the chat app's open SDK: opening a web page inside the chat app. */
public class OpenWebview {
    /** The kind of request, a value of its own beside the others. */
    private static final int TYPE = 12;

    public static class Req extends BaseReq {
        public String url;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
