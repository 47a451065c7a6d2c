/*
 * Handles the medal list response requested by MedalGainedDialog.tryShowUnlockDialog. Cancel and
 * error only log a warning. On success, the first entry whose type_id is "5" is checked. If it
 * passes all checks, a MedalDialogTask is posted on the TaskBridge dispatcher to run 2 seconds
 * later. The callback also carries the channel and Context that the posted task uses to show its
 * dialog.
 */
package com.tencent.news.ui.medal;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.medal.data.MedalDataResponse;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashMap;
import java.util.List;

public class MedalListCallback implements ResponseCallback<MedalDataResponse> {
    /**
     * Channel label passed on to MedalNotifyDialog by MedalDialogTask.
     */
    public final String channel;
    /**
     * Context in which MedalDialogTask shows the dialog.
     */
    public final Context context;

    @Override
    public void onCanceled(TNRequest<MedalDataResponse> tNRequest, CommandResult<MedalDataResponse> commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4512, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, tNRequest, commandResult);
        } else {
            LogFacade.warnMessage("tryShowMedalUnlockDialog", "getMyMedalListRequestBuilder cancel");
        }
    }

    @Override
    public void onError(TNRequest<MedalDataResponse> tNRequest, CommandResult<MedalDataResponse> commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4512, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, tNRequest, commandResult);
        } else {
            LogFacade.warnMessage("tryShowMedalUnlockDialog", "getMyMedalListRequestBuilder error");
        }
    }

    @Override
    public void onSuccess(TNRequest<MedalDataResponse> tNRequest, CommandResult<MedalDataResponse> commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4512, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, tNRequest, commandResult);
            return;
        }
        // An empty or null medal_list ends the handler with no dialog.
        List<MedalData> list = commandResult.getData().medal_list;
        int i = 0;
        if (list != null && list.size() != 0) {
            while (true) {
                if (i >= list.size()) {
                    break;
                } else if ("5".equals((list.get(i)).type_id)) {
                    int i2 = list.get(i).progress_num;
                    HashMap<String, String> hashMap = list.get(i).new_progress_url;
                    // The progress URL map must hold at least one of "android_day" or
                    // "android_night". When only one is present, the other reaches the dialog as
                    // null.
                    if (hashMap != null && hashMap.size() != 0 && (hashMap.containsKey("android_day") || hashMap.containsKey("android_night"))) {
                        String str = list.get(i).new_progress_tips;
                        String str2 = list.get(i).new_progress_link;
                        List<MedalInfo> list2 = list.get(i).sub_medal_list;
                        if (list2 == null || list2.size() == 0) {
                            return;
                        }
                        MedalInfo medalInfo = list2.get(0);
                        // The dialog is queued only for the first sub-medal, only when its
                        // description is non-empty and only when progress_num is exactly 1. In
                        // every other case the handler returns silently.
                        if (!TextUtils.isEmpty(medalInfo.medal_desc) && i2 == 1) {
                            TaskBridge.getDispatcher().postDelayed(new MedalDialogTask(this, str2, hashMap, str, medalInfo, medalInfo.medal_id), 2000L);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    i++;
                }
            }
        }
    }

    public MedalListCallback(String str, Context context) {
        this.channel = str;
        this.context = context;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4512, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, str, context);
        }
    }
}
