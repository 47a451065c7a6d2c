package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stands in for the chat app's open SDK: asking the chat app to load a mini program ahead of its
 * launch (same fields as a launch request; nothing is sent).
 */
public class WXPreloadMiniProgram {

    public static class Req extends BaseReq {
        public String userName;
        public String path;
        /** Release (0), development (1) or trial (2) build. */
        public int miniprogramType;
        public String extData;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
