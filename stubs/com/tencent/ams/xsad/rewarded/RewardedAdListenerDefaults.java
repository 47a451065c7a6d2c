package com.tencent.ams.xsad.rewarded;

import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;

import org.json.JSONObject;

/**
 * Stand-in for the default bodies of the rewarded-video ad SDK's listener (outside code): the
 * stand-in shows no ad page, dialog or module, so there is nothing for them to do.
 */
public class RewardedAdListenerDefaults {

    public static void onAdDialogClosed(RewardedAdListener listener) {
    }

    public static void onDialogButtonShow(RewardedAdListener listener, CloseTipDialog dialog, JSONObject dialogInfo) {
    }

    public static void onModuleEvent(RewardedAdListener listener, ModuleEvent moduleEvent) {
    }
}
