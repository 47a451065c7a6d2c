package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

/** Stands in for the chat app's open SDK: adding cards to the chat app's card wallet. */
public class AddCardToWXCardPackage {
    /** The kind of request, a value of its own beside the others. */
    private static final int TYPE = 9;

    /** One card: its id and the signed extra message that goes with it. */
    public static class WXCardItem {
        public String cardId;
        public String cardExtMsg;
        /** In an answer: 1 when the card was added. */
        public int cardState;
    }

    public static class Req extends BaseReq {
        public List<WXCardItem> cardArrary;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    /** The chat app's answer: the cards with their states. */
    public static class Resp extends BaseResp {
        public List<WXCardItem> cardArrary;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
