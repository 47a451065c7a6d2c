package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stands in for the chat app's open SDK: opening a business view of the chat app. */
public class WXOpenBusinessView {

    /** The kind of request, a value of its own beside the documented ones. */
    private static final int TYPE = 26;

    public static class Req extends BaseReq {
        public String businessType;
        public String query;
        public String extInfo;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    /** The chat app's answer to a Req: its result is in errCode. */
    public static class Resp extends BaseResp {
        public String extMsg;
        public String businessType;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
