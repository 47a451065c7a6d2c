package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stands in for the chat app's open SDK: launching a mini program in the chat app. */
public class WXLaunchMiniProgram {

    public static class Req extends BaseReq {
        /** The mini program's account name. */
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

    public static class Resp extends BaseResp {
        /** What the mini program handed back. */
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
