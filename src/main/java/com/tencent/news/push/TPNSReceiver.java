/*
 * Receives callbacks from the TPNS push SDK by extending XGPushBaseReceiver. A register result is
 * passed to TpnsTokenRegister and its token logged; a text message is logged and handed to
 * SilentPushManager; a notification click is logged, its push channel name is stored in the static
 * lastPushSystem, and a click event is reported. Each method first asks PatchRedirectCenter for a
 * redirector under its own index and, if one is found, passes the call to it and skips the local
 * body. Tag, account, attribute and unregister callbacks do nothing unless a redirector is
 * present.
 */
package com.tencent.news.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ReportEvent2.ReportEventBuilder;
import com.tencent.news.utils.text.StringUtil;

public class TPNSReceiver extends XGPushBaseReceiver
{
    /**
     * Shared by all instances and overwritten on each notification click, so it holds only the
     * channel of the most recent click.
     */
    public static String lastPushSystem;

    static {
        // The field is given its initial value only when no redirector is found.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            lastPushSystem = "";
        }
    }

    public TPNSReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context, Integer.valueOf(errorCode), message});
            return;
        }
        // The token register is told before the token is logged, and it receives the error code
        // and result unchanged.
        TpnsTokenRegister.onTokenReceived(context, errorCode, message);
        PushLogger.logInfo("TPNSReceiver", "TPNSToken:" + message.getToken());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // This and the other callbacks with no local body have no effect unless a redirector is
        // present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, errorCode);
        }
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, Integer.valueOf(errorCode), tagName});
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, context, Integer.valueOf(errorCode), tagName});
        }
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, context, Integer.valueOf(errorCode), accountName});
        }
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String accountName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, context, Integer.valueOf(errorCode), accountName});
        }
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attrName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, context, Integer.valueOf(errorCode), attrName});
        }
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attrName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, context, Integer.valueOf(errorCode), attrName});
        }
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String tagName, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, context, Integer.valueOf(errorCode), tagName, msg);
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, context, message);
            return;
        }
        // The channel number from the message is turned into a readable name by getPushSystemName
        // for the log line.
        PushLogger.logInfo("TPNSReceiver", "Text Message: Title[" + message.getTitle() + "] Content[" + message.getContent() + "] CustomContent[" + message.getCustomContent() + " PushSystem[" + getPushSystemName(message.getPushChannel()) + "]");
        // After logging, the whole message object goes to SilentPushManager.
        SilentPushManager.INSTANCE.onPushMessage(message);
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, context, message);
            return;
        }
        String title = message.getTitle();
        String content = message.getContent();
        String customContent = message.getCustomContent();
        long msgId = message.getMsgId();
        String pushSystem = getPushSystemName(message.getPushChannel());
        PushLogger.logInfo("TPNSReceiver", "Notification Clicked: Title[" + title + "] Content[" + content + "] MsgId[" + msgId + "] CustomContent[" + customContent + " PushSystem[" + pushSystem + "]");
        // Stored before the report, so the stored channel is set even when the click data cannot
        // be parsed.
        lastPushSystem = pushSystem;
        reportClickEvent(message);
    }

    public final void reportClickEvent(@NonNull XGPushClickedResult message)
    {
        // Final and public, so it is also called directly by onNotificationClickedResult after a
        // click has been logged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, message);
            return;
        }
        // When parsing gives null, nothing is reported.
        TPNSClickMsgData tpnsClickMsgData = TPNSClickMsgParserKt.parseClickMsg(message);
        if (tpnsClickMsgData == null) {
            return;
        }
        // Sends one ev_push_tpns_clck event whose parameters all come from the parsed click data.
        new ReportEventBuilder()
                .setId("ev_push_tpns_clck")
                .putParam("push_ext", tpnsClickMsgData.getPushExtra())
                .putParam("article_id", tpnsClickMsgData.getArticleId())
                .putParam("template_id", tpnsClickMsgData.getTemplateId())
                .putParam("channeltype", tpnsClickMsgData.getChannelType())
                .putParam("tpns_msgid", tpnsClickMsgData.getMsgId())
                .putParam("action_type", tpnsClickMsgData.getActionType())
                .report();
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, context, message);
            return;
        }
        // Showing a notification is only logged here; nothing is reported.
        PushLogger.logError("TPNSReceiver", "onNotificationShowedResult, push msg: " + StringUtil.toStringSafe(message), null);
    }

    public static String getPushSystemName(int pushSystem)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3934, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, new Object[]{Integer.valueOf(pushSystem)});
        }
        // Codes 100 to 107 each map to a fixed channel name; any other code gives a bracketed
        // label with the number, for example 999 gives "[unknown-999]".
        switch (pushSystem)
        {
            case 100:
                return "xg";
            case 101:
                return "fcm";
            case 102:
                return "huawei";
            case 103:
                return "xiaomi";
            case 104:
                return "vivo";
            case 105:
                return "oppo";
            case 106:
                return "meizu";
            case 107:
                return "honor";
            default:
                return "[unknown-" + pushSystem + "]";
        }
    }
}
