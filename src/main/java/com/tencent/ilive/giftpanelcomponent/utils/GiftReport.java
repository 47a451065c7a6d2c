/*
 * Sends analytics events for gift panel actions through one static DataReporter, which setReporter
 * must supply before any report is made. Each report builds an extended event with the room_page
 * page fields and a module id of gift or gift_send. It then sets an action type and description
 * chosen by the method, adds any caller-supplied key/value pairs, and asks for real-time upload
 * before sending.
 */
package com.tencent.ilive.giftpanelcomponent.utils;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GiftReport {
    /**
     * Null until setReporter runs, and every report method dereferences it, so a report issued
     * before then throws a NullPointerException.
     */
    public static DataReporter reporter;

    public static void setReporter(DataReporter value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33353, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, value);
            return;
        }
        reporter = value;
    }

    public static void reportGiftEntryClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33353, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // The entry click uses module gift, while the other reports use gift_send.
        reporter.createExtendedBuilder()
                .setPageId("room_page")
                .setPageDesc("直播间")
                .setModuleId("gift")
                .setModuleDesc("送礼入口")
                .setActType("click")
                .setActTypeDesc("点击送礼入口一次")
                .setRealTimeUpload(true)
                .send();
    }

    public static void reportRechargeClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33353, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        reporter.createExtendedBuilder()
                .setPageId("room_page")
                .setPageDesc("直播间")
                .setModuleId("gift_send")
                .setModuleDesc("礼物")
                .setActType("recharge")
                .setActTypeDesc("点击充值按钮")
                .setRealTimeUpload(true)
                .send();
    }

    /**
     * The caller passes each field name alongside its value, so the event's field names are
     * decided at the call site. clickCount only selects the action type.
     */
    public static void reportGiftPanelClick(int clickCount, String giftKey, int giftValue,
                                            String brandKey,long brandValue,
                                            String roomKey,long roomValue,
                                            String anchorKey,String anchorValue,
                                            String bTypeKey,long bTypeValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33353, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, Integer.valueOf(clickCount), giftKey, Integer.valueOf(giftValue),
                    brandKey, Long.valueOf(brandValue), roomKey, Long.valueOf(roomValue), anchorKey, anchorValue,
                    bTypeKey, Long.valueOf(bTypeValue));
            return;
        }
        String event = "";
        String value = "";
        // A count of 1 is a single click and any count above 1 is reported as double_hit. A count
        // of 0 or below leaves both act type and description empty, and the event is still sent.
        if (clickCount == 1) {
            event = "click";
            value = "点击送礼面板一次";
        } else if (clickCount > 1) {
            event = "double_hit";
            value = "连击（两次点击之间间隔≤3s）送礼面板一次";
        }
        // The five pairs are added in a fixed order: gift, brand, room, anchor, then bType.
        reporter.createExtendedBuilder()
                .setPageId("room_page")
                .setPageDesc("直播间")
                .setModuleId("gift_send")
                .setModuleDesc("礼物")
                .setActType(event)
                .setActTypeDesc(value)
                .addKeyValue(giftKey,giftValue)
                .addKeyValue(brandKey,brandValue)
                .addKeyValue(roomKey,roomValue)
                .addKeyValue(anchorKey,anchorValue)
                .addKeyValue(bTypeKey,bTypeValue)
                .setRealTimeUpload(true)
                .send();
    }

    /**
     * Always reported as long_hit, with the same key/value layout as reportGiftPanelClick but
     * without a click count.
     */
    public static void reportLongPressGift(String giftKey, int giftValue,
                                           String brandKey,long brandValue,
                                           String roomKey,long roomValue,
                                           String anchorKey,String anchorValue,
                                           String bTypeKey,long bTypeValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33353, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, giftKey, Integer.valueOf(giftValue), brandKey, Long.valueOf(brandValue),
                    roomKey, Long.valueOf(roomValue), anchorKey, anchorValue, bTypeKey, Long.valueOf(bTypeValue));
            return;
        }
        reporter.createExtendedBuilder()
                .setPageId("room_page")
                .setPageDesc("直播间")
                .setModuleId("gift_send")
                .setModuleDesc("礼物")
                .setActType("long_hit")
                .setActTypeDesc("长按（点击某处时长超过3秒）送礼面板一次")
                .addKeyValue(giftKey,giftValue)
                .addKeyValue(brandKey,brandValue)
                .addKeyValue(roomKey,roomValue)
                .addKeyValue(anchorKey,anchorValue)
                .addKeyValue(bTypeKey,bTypeValue)
                .setRealTimeUpload(true)
                .send();
    }

    /**
     * Here roomValue is a String and anchorValue a long, the reverse of the two click reports, and
     * no bType pair is sent.
     */
    public static void reportBigGiftSend(int scene, String giftKey, long giftValue,
                                         String brandKey,long brandValue,
                                         String roomKey,String roomValue,
                                         String anchorKey,long anchorValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33353, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, Integer.valueOf(scene), giftKey, Long.valueOf(giftValue), brandKey,
                    Long.valueOf(brandValue), roomKey, roomValue, anchorKey, Long.valueOf(anchorValue));
            return;
        }
        // 场景映射：99→0，520→1，999→2，1314→3，其余原样上报
        int zt_str1 = 0;
        // Example: scene 520 is sent as zt_str1 = 1, while scene 100 matches no case and is sent
        // as 100.
        switch (scene) {
            case 99:
                zt_str1 = 0;
                break;
            case 520:
                zt_str1 = 1;
                break;
            case 999:
                zt_str1 = 2;
                break;
            case 1314:
                zt_str1 = 3;
                break;
            default:
                zt_str1 = scene;
                break;
        }

        // zt_str1 is the only field name fixed by this class; all the others come from the caller.
        reporter.createExtendedBuilder()
                .setPageId("room_page")
                .setPageDesc("直播间")
                .setModuleId("gift_send")
                .setModuleDesc("礼物")
                .setActType("big_gift_choose")
                .setActTypeDesc("点击大额送礼面板一次")
                .addKeyValue("zt_str1",zt_str1)
                .addKeyValue(giftKey,giftValue)
                .addKeyValue(brandKey,brandValue)
                .addKeyValue(roomKey,roomValue)
                .addKeyValue(anchorKey,anchorValue)
                .setRealTimeUpload(true)
                .send();
    }
}
