/*
 * Builds room-page analytics events with DataReporter's extended ReportBuilderV2 and sends them.
 * Each method sets label, value, category, source, action and event name, and some add key/value
 * pairs. The events cover room entry, entry failure, agreement start, debug statistics, heartbeat
 * and quitting. When the isLiteSdk flag is false, reportEnterRoom and reportQuitRoom send an
 * "unexpected" debug event through reportUnexpected instead. Most methods return without sending
 * when dataReporter is null.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.controller.report;

import android.os.SystemClock;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.datareport.ReportBuilderV2;
import com.tencent.falco.base.libapi.hostproxy.ErrorCodeMapper;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilive.pages.room.RoomDataStore;

import java.util.HashMap;
import java.util.Map;

public class RoomReport {

    public static void reportEnterRoom(DataReporter dataReporter, boolean isLiteSdk) {

        // A true flag sends the "in" event; otherwise zt_str1 and zt_str2 markers go out through
        // reportUnexpected.
        if(isLiteSdk) {
            {
                ReportBuilderV2 builderV2 = dataReporter.createExtendedBuilder();
                builderV2.setLabel("room_page")
                        .setValue("直播间")
                        .setCategory("room")
                        .setSource("直播间")
                        .setAction("in")
                        .setEventName("用户成功进房")
                        .setEnabled(true)
                        .send();
            }
        } else {
            Map<String, String> map=new HashMap<String,String>();
            map.put("zt_str1", "enter");
            map.put("zt_str2", "enterIsLiteSdk");
            reportUnexpected(dataReporter, "进房", "isLiteSdk为true", map);
        }
    }

    public static void reportEnterFailure(DataReporter dataReporter,int errorCode) {

        if(null == dataReporter){
            return;
        }
        // The filter and the reported zt_str1 both use the mapped code, so any raw code that maps
        // to 7 sends nothing.
        errorCode = ErrorCodeMapper.mapErrorCode(errorCode);
        if(errorCode == 7) {
            return;
        }

        {
            ReportBuilderV2 builderV2 = dataReporter.createExtendedBuilder();
            builderV2.setLabel("room_page")
                    .setValue("直播间")
                    .setCategory("room")
                    .setSource("直播间")
                    .setAction("failure_in")
                    .setEventName("用户进房失败")
                    .addKeyValue("zt_str1", String.valueOf(errorCode))
                    .setEnabled(true)
                    .send();
        }
    }

    /**
     * Sends a fixed agreement "begin" event under the room_agreement category.
     */
    public static void reportAgreementBegin(DataReporter dataReporter) {

        if(null == dataReporter){
            return;
        }

        {
            ReportBuilderV2 builderV2 = dataReporter.createExtendedBuilder();
            builderV2.setLabel("room_page")
                    .setValue("直播间")
                    .setCategory("room_agreement")
                    .setSource("协议")
                    .setAction("begin")
                    .setEventName("开始")
                    .setEnabled(true)
                    .send();
        }
    }

    /**
     * Source, action and event name come from the caller, under the shared debugStatistic label
     * and audience category.
     */
    public static void reportDebugStatistic(DataReporter dataReporter, String source, String action, String eventName) {

        if(null == dataReporter){
            return;
        }

        {
            ReportBuilderV2 builderV2 = dataReporter.createExtendedBuilder();
            builderV2.setLabel("debugStatistic")
                    .setValue("辅助上报")
                    .setCategory("audience")
                    .setSource(source)
                    .setAction(action)
                    .setEventName(eventName)
                    .setEnabled(true)
                    .send();
        }
    }

    public static void reportHeartbeat(DataReporter dataReporter, RoomStatusInterface roomStatus, RoomDataStore dataStore, boolean isLiteSdk, int roomState, boolean retryFlag, long retryTime, long heartbeatTime) {

        if(null == dataReporter){
            return;
        }

        // A heartbeat needs both the lite flag and retryFlag.
        if (!isLiteSdk || !retryFlag) {
            return;
        }

        // For room states 3 and 8 the heartbeat is dropped only when a roomStatus is present and
        // reports inactive.
        if ((roomState == 3 || roomState == 8) && roomStatus != null && roomStatus.isInactive()) {
            return;
        }

        // Both values use the elapsedRealtime clock in milliseconds, for example retryTime 5000
        // and now 16000 gives 11000 > 10000, so nothing is sent.
        if (SystemClock.elapsedRealtime() - retryTime > 10000L) {
            return;
        }

        // A missing data model counts the same as full screen (1); only a small window gives 2.
        int phoneLandscape = 0;
        if (dataStore == null || dataStore.getDataModel() == null) {
            phoneLandscape = 1;
        }  else if (!dataStore.getDataModel().isSmallWindow) {
            phoneLandscape = 1;
        } else {
            phoneLandscape = 2;
        }

        {
            // timelong subtracts heartbeatTime from elapsedRealtime, so the caller must take
            // heartbeatTime from that clock; zt_int1 is always 7.
            ReportBuilderV2 builderV2 = dataReporter.createExtendedBuilder();
            // Without a roomStatus the heartbeat is still sent, with an empty zt_str2.
            builderV2.setLabel("room_page")
                    .setValue("直播间")
                    .setCategory("room")
                    .setSource("直播间")
                    .setAction("heartbeat")
                    .setEventName("用户心跳")
                    .addKeyValue("timelong", SystemClock.elapsedRealtime() - heartbeatTime)
                    .addKeyValue("zt_int1", 7)
                    .addKeyValue("zt_int2", phoneLandscape)
                    .addKeyValue("zt_str2", roomStatus != null ? roomStatus.getStatusInfo() : "")
                    .setEnabled(true)
                    .send();
        }
    }

    public static void reportQuitRoom(DataReporter dataReporter, RoomDataStore dataStore, boolean isLiteSdk, int exitFlag, boolean retryExitFlag, long startTime) {

        if (null == dataReporter) {
            return;
        }

        if (isLiteSdk) {
            // In the lite branch a quit is reported only when retryExitFlag is set.
            if(!retryExitFlag){
                return;
            }

            int phoneLandscape = 0;
            if (dataStore == null || dataStore.getDataModel() == null) {
                phoneLandscape = 1;
            }  else if (!dataStore.getDataModel().isSmallWindow) {
                phoneLandscape = 1;
            } else {
                phoneLandscape = 2;
            }

            {
                // Unlike the heartbeat, timelong here uses currentTimeMillis, so startTime must be
                // a wall-clock timestamp in milliseconds.
                ReportBuilderV2 builderV2 = dataReporter.createExtendedBuilder();
                builderV2.setLabel("room_page")
                        .setValue("直播间")
                        .setCategory("room")
                        .setSource("直播间")
                        .setAction("quit")
                        .setEventName("用户成功退房")
                        .addKeyValue("timelong", System.currentTimeMillis() - startTime)
                        .addKeyValue("zt_int1", exitFlag)
                        .addKeyValue("zt_int2", phoneLandscape)
                        .setEnabled(true)
                        .send();
            }
        } else {
            // zt_str3 carries exitFlag as text; zt_str4 is added only when a data model exists,
            // with no default value.
            Map<String,String> map=new HashMap<String,String>();
            map.put("zt_str3", exitFlag + "");
            if(dataStore != null && dataStore.getDataModel() != null){
                if(dataStore.getDataModel().isSmallWindow){
                    map.put("zt_str4", "小窗");
                }else{
                    map.put("zt_str4", "全屏");
                }
            }
            map.put("zt_str1", "exit");
            map.put("zt_str2", "exitIsLiteSdk");

            reportUnexpected(dataReporter, "退房", "isLiteSdk为true", map);
        }
    }

    /**
     * The action is always "unexpected"; each entry of zt becomes a key/value pair in HashMap
     * iteration order, and a null or empty map sends the event with no extra keys.
     */
    public static void reportUnexpected(DataReporter dataReporter, String source, String eventName, Map<String,String> zt){

        if(null == dataReporter){
            return;
        }

        ReportBuilderV2 reportBuilderV2 = dataReporter.createExtendedBuilder()
                .setLabel("debugStatistic")
                .setValue("辅助上报")
                .setCategory("audience")
                .setSource(source)
                .setAction("unexpected")
                .setEventName(eventName);

        if(zt != null && zt.size()>0){
            for(Map.Entry<String,String> entry : zt.entrySet()){
                reportBuilderV2.addKeyValue(entry.getKey(), entry.getValue());
            }
        }
        reportBuilderV2.setEnabled(true).send();
    }
}
