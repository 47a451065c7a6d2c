/*
 * Collects statistics for one transfer (timings, byte counts, endpoint outcomes and error details)
 * in public fields, and flattens them into a string-to-string report map. fillReport is the main
 * entry. It calls fillTimeCosts, which uses getCost to turn pairs of timestamps from a
 * caller-supplied map into durations, then writes the scalar fields. It then walks the endpoints
 * map to build per-channel status and IP/domain sets, and drains ConnPool into the backup sets
 * before joining each set with appendKeys. fillErrorFlow separately adds a possibly truncated,
 * URL-encoded error-flow text. setError and addSegmentSize update fields that fillReport reads, so
 * they only show in a report if called before it.
 */
package com.tencent.highway.transaction;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.highway.HighwayHelper;
import com.tencent.highway.utils.CodecUtils;
import com.tencent.highway.utils.ConnInfo;
import com.tencent.highway.utils.ConnPool;
import com.tencent.highway.utils.HighwayConfig;
import com.tencent.highway.utils.ReportEndpoint;
import com.tencent.highway.utils.UploadLog2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TransReportInfo {
    public int connIndex;           //上报Index
    public boolean hasReported;     //是否已经上报
    public long lastActiveTime;

    public int serviceId;           //serviceId
    /**
     * Only the values are read by fillReport, and entries whose endPoint is null are skipped.
     * Being a ConcurrentHashMap, it can be iterated while other threads add entries without a
     * ConcurrentModificationException.
     */
    public Map<Integer, ReportEndpoint> endpoints = new ConcurrentHashMap();    //具体通道信息

    public int resultCode;          //结果处理
    public int errorCode = 0;
    public String errorDesc;        //错误码+错误描述
    public long startTime = 0;      //任务开始时间
    public long totalCost = 0;      //任务执行时间
    public long recvBytes;
    /**
     * Written as B4 by fillReport on every call, even while still zero.
     */
    public long firstRspTime = 0;

    public long sendTime = 0;
    public long flowUp;
    public long flowDown;

    public String ip = null;
    public String domain = null;
    public String netTypeName = null;
    public String wifiInfo = null;
    public String proxyInfo = null;

    public String sessionId = "";   //会话ID
    /**
     * -1 means no receive has been recorded; fillReport then omits B82 (and B84 for lastRecvTime).
     */
    public long firstRecvTime = -1;
    public long lastRecvTime = -1;
    /**
     * Only the last 8 characters are reported, URL-encoded, as B10.
     */
    public String tailData = "";    //尾包返回

    /**
     * Multiplier in fillReport's LOW_SPEED test. With a task time of 2000 ms, factor 5 and
     * totalCost 8000, 10000 > 8000, so LOW_SPEED is set.
     */
    public long lowSpeedFactor = 5;//上报阈值
    public long waitTime = 0;       //等待时间
    public boolean isDelayed = false;   //是否延迟上报

    public int slowCount = 0;
    public int sendCount = 0;
    public int recvCount = 0;
    public int errorCount = 0;

    public boolean isBackupIp = false;
    public boolean isLocalNet = false;
    public boolean isFinished = false;

    public int segmentCount = 0;    //分包数
    public int totalSize = 0;
    public int maxSegSize = 0;
    public String extraInfo;        //其它信息

    public int retryTimes = 0;      //重试次数

    //将keys以逗号拼接，keys为空时返回false
    public static boolean appendKeys(StringBuffer bf, Map<String, Boolean> keys) {
        if (keys.isEmpty()) {
            return false;
        }
        Iterator t = keys.keySet().iterator();
        String key;
        while (t.hasNext()) {
            key = (String) t.next();
            bf.append(key).append(",");
        }
        return true;
    }

    /**
     * Only positive durations are written, so a missing key (cost -1), or equal or reversed
     * timestamps, produce no entry. Example: DFS=100 and DLR=350 give B5=250. TI is copied as a
     * raw value, not as a difference.
     */
    public final void fillTimeCosts(HashMap<String, String> repMap, Map<String, Long> timeMap) {
        //流程上耗时
        long beginDFDL = getCost(timeMap, "DFS", "DLR");
        long beginPUPR = getCost(timeMap, "PUS", "PUR");
        Long Ti = timeMap.get("TI");
        long beginTiPus = getCost(timeMap, "TI", "PUS");
        long channelRunTime = getCost(timeMap, "DFS", "DFR");
        long dataRunTime = getCost(timeMap, "DLS", "DLR");

        //组消息头
        if (beginDFDL > 0) {
            repMap.put("B5", String.valueOf(beginDFDL));
        }
        if (beginPUPR > 0) {
            repMap.put("B22", String.valueOf(beginPUPR));
        }
        // Ti is a boxed Long, so the null check must come first, or the unboxing for > 0 would
        // throw a NullPointerException.
        if (Ti != null && Ti > 0) {
            repMap.put("B96", String.valueOf(Ti));
        }
        if (beginTiPus > 0) {
            repMap.put("B97", String.valueOf(beginTiPus));
        }
        if (channelRunTime > 0) {
            repMap.put("B98", String.valueOf(channelRunTime));
        }
        if (dataRunTime > 0) {
            repMap.put("B99", String.valueOf(dataRunTime));
        }
    }


    /**
     * Returns end minus start when both keys are present, otherwise -1. Callers treat any value <=
     * 0 as absent, so a true zero-length step looks the same as a missing one.
     */
    public final long getCost(Map<String, Long> timeMap, String startKey, String endKey) {
        Long endTime = timeMap.get(endKey);
        Long startTime = timeMap.get(startKey);
        if (startTime != null && endTime != null) {
            return endTime.longValue() - startTime.longValue();
        }
        return -1;
    }

    /**
     * Writes nothing unless reporting is enabled, the configured size limit is positive, and
     * errorFlow is non-null.
     */
    public void fillErrorFlow(HashMap<String, String> repMap, String errorFlow) {
        boolean reportEnabled = HighwayHelper.isReportEnabled();

        //发送失败流程和发送异常的流程IP信息上报
        int limit = HighwayConfig.getHlAcc().getInt("report_error_flow_msg_size_limit",
                0, 5 * 1024 * 1024, 8 * 1000);

        if (reportEnabled && limit > 0 && errorFlow != null) {
            repMap.put("B1", String.valueOf(errorCode));
            if (!TextUtils.isEmpty(sessionId)) {
                repMap.put("B2", sessionId);
            }

            if (errorCode != 0 && !isLocalNet) {
                repMap.put("B4", "1");
            }

            UploadLog2.logError("BDH_LOG", 1,
                    "record error flow msg --> Len:" + errorFlow.length() + " sizeLimit:" + limit);
            // Keeps the tail of the text, not the head: a 10000-character flow with limit 8000
            // keeps characters 2000 to the end. The length is checked before URL encoding, so the
            // stored value can be longer than the limit.
            if (errorFlow.length() > limit) { //截断
                repMap.put("B3", CodecUtils.urlEncode(errorFlow.substring(errorFlow.length() - limit)));
            } else {
                repMap.put("B3", CodecUtils.urlEncode(errorFlow));
            }
        }
    }

    /**
     * taskTime is the current SystemClock.uptimeMillis minus startTime, so startTime must come
     * from the same clock. While it is still 0, the whole uptime is reported as B23.
     */
    public void fillReport(HashMap<String, String> repMap, Map<String, Long> timeMap) {
        long taskTime = SystemClock.uptimeMillis() - startTime;

        //流程上耗时
        fillTimeCosts(repMap, timeMap);

        //组消息头
        repMap.put("B23", String.valueOf((taskTime)));
        repMap.put("B4", String.valueOf(firstRspTime));


        repMap.put("B11", String.valueOf(totalCost));

        repMap.put("B34", String.valueOf(connIndex));     //报告通道索引

        repMap.put("B1", String.valueOf(errorCode));       //错误码
        if (taskTime * lowSpeedFactor > totalCost) {
            repMap.put("LOW_SPEED", "1");       //低速任务标示
        }

        // Set only for a failure that did not happen on the local network.
        if (errorCode != 0 && !isLocalNet) {
            repMap.put("B8", "1");
        }

        if (errorCode != 0 && !TextUtils.isEmpty(errorDesc)) {
            repMap.put("B2", CodecUtils.urlEncode(errorDesc));
        }

        //实际发送时间
        if (sendTime > 0) {
            repMap.put("B25", String.valueOf(sendTime));
        }

        //上报当前的IP
        if (!TextUtils.isEmpty(ip)) {
            repMap.put("B48", ip);
        }

        if (!TextUtils.isEmpty(domain)) {
            repMap.put("B49", domain);
        }
        //proxyInfo
        if (!TextUtils.isEmpty(proxyInfo)) {
            repMap.put("B83", proxyInfo);
        }
        if (!TextUtils.isEmpty(netTypeName)) {
            repMap.put("B80", netTypeName);
        }
        if (!TextUtils.isEmpty(wifiInfo)) {
            repMap.put("B81", wifiInfo);
        }

        if (waitTime > 0) {
            repMap.put("B18", String.valueOf(waitTime));
        }

        if (isDelayed) {
            repMap.put("B17", "1");
        }

        // errorCode decides where endpoint results go. On success they go to the main sets (B65,
        // B66, B67); on error they go to the backup sets (B60, B61, B64), which also receive every
        // record drained from ConnPool below. Maps serve as sets, so a repeated IP or domain
        // appears once.
        Map<String, Boolean> successMainIPs = new HashMap<String, Boolean>();
        Map<String, Boolean> failMainIPs = new HashMap<String, Boolean>();
        Map<String, Boolean> successMainDomians = new HashMap<String, Boolean>();
        Map<String, Boolean> successBackupIPs = new HashMap<String, Boolean>();
        Map<String, Boolean> failBackupIPs = new HashMap<String, Boolean>();
        Map<String, Boolean> successBackupDomians = new HashMap<String, Boolean>();

        boolean hasSuccessIP = false;     //Info状态成功
        boolean hasFailIP = false;       //Info状态失败

        StringBuffer sbEndPortStatus = new StringBuffer();
        Iterator it = endpoints.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, ReportEndpoint> entry = (Map.Entry) it.next();
            //忽略没有endPoint的通道
            if (entry.getValue().endPoint == null) {
                continue;
            }

            UploadLog2.logDebug("TransReport", 2, "record Endpoint:" + entry.getValue());

            // A non-positive run time is reported as 0, and the debug speed divides by 1 instead,
            // so a reversed or missing timestamp never divides by zero.
            long tempRunTime = entry.getValue().endRecvTime - entry.getValue().startSendTime;

            UploadLog2.logDebug("TransReport", 2, "cost:" + tempRunTime + " size:" + entry.getValue().sendDataLen
                    + " speed:" + (((float) entry.getValue().sendDataLen) / (tempRunTime <= 0 ? 1 : tempRunTime))
            );

            // flow and time are reset for each endpoint; only a positive send length is counted.
            long flow = 0;
            long time = 0;
            if (entry.getValue().sendDataLen > 0) {
                flow += entry.getValue().sendDataLen;
            }

            if (tempRunTime > 0) {
                time = tempRunTime;
            }

            // Each endpoint adds its IP followed by status, time and flow. An endpoint that
            // succeeded in 120 ms after sending 4096 bytes adds its IP then "_3_120_4096,"; a
            // failed one uses 1 in place of 3.
            sbEndPortStatus.append(entry.getValue().endPoint.ip + "_");

            if (entry.getValue().endPoint.isSuccess()) {
                hasSuccessIP = true;
                if (errorCode == 0) {
                    //成功
                    successMainIPs.put(entry.getValue().endPoint.ip, true);
                    successMainDomians.put(entry.getValue().endPoint.domain, true);
                } else {
                    //失败
                    successBackupIPs.put(entry.getValue().endPoint.ip, true);
                    successBackupDomians.put(entry.getValue().endPoint.domain, true);
                }
                sbEndPortStatus.append("3_" + time + "_" + flow);
            } else {
                hasFailIP = true;
                if (errorCode == 0) {
                    failMainIPs.put(entry.getValue().endPoint.ip, true);
                } else {
                    failBackupIPs.put(entry.getValue().endPoint.ip, true);
                }
                sbEndPortStatus.append("1_" + time + "_" + flow);
            }
            sbEndPortStatus.append(",");
        }
        //各通道状态
        if (sbEndPortStatus.length() > 0) {
            // Drops the trailing comma left by the last entry; the length check avoids substring
            // on an empty buffer.
            repMap.put("B69", sbEndPortStatus.substring(0, sbEndPortStatus.length() - 1));
        }

        //InfoStauts
        if (hasSuccessIP && hasFailIP) {
            repMap.put("B63", "2");
        } else {
            if (hasSuccessIP) {
                repMap.put("B63", "3");
            } else {
                repMap.put("B63", "1");
            }
        }

        //成功IP列表
        StringBuffer sb1 = new StringBuffer();
        if (appendKeys(sb1, successMainIPs)) {
            repMap.put("B65", sb1.substring(0, sb1.length() - 1));
        }

        //成功域名列表
        sb1 = new StringBuffer();
        if (appendKeys(sb1, successMainDomians)) {
            repMap.put("B66", sb1.substring(0, sb1.length() - 1));
        }

        //失败IP列表
        StringBuffer sb2 = new StringBuffer();
        if (appendKeys(sb2, failMainIPs)) {
            repMap.put("B67", sb2.substring(0, sb2.length() - 1));
        }

        //取出连接池中记录的连接信息
        for (ConnInfo connInfo = ConnPool.poll(); connInfo != null;
             connInfo = ConnPool.poll()) {
            if (connInfo.isSuccess()) {
                successBackupIPs.put(connInfo.ip, true);
                successBackupDomians.put(connInfo.domain, true);
            } else {
                failBackupIPs.put(connInfo.ip, true);
            }
        }

        sb1 = new StringBuffer();
        if (appendKeys(sb1, successBackupIPs)) {
            repMap.put("B60", sb1.substring(0, sb1.length() - 1));
        }

        sb1 = new StringBuffer();
        if (appendKeys(sb1, successBackupDomians)) {
            repMap.put("B61", sb1.substring(0, sb1.length() - 1));
        }

        sb2 = new StringBuffer();
        if (appendKeys(sb2, failBackupIPs)) {
            repMap.put("B64", sb2.substring(0, sb2.length() - 1));
        }


        // B51 holds the network type name when known, otherwise the configured port value.
        if (!TextUtils.isEmpty(netTypeName)) {
            repMap.put("B51", netTypeName);
        } else {
            repMap.put("B51", String.valueOf(HighwayConfig.port));
        }

        repMap.put("B41", HighwayConfig.appVersion);
        // The user id is URL-encoded and omitted when empty.
        if (!TextUtils.isEmpty(HighwayConfig.getHlAcc().getUserId())) {
            repMap.put("B45", CodecUtils.urlEncode(HighwayConfig.getHlAcc().getUserId()));
        }
        repMap.put("B44", String.valueOf(1));
        repMap.put("B43", "1.2.11");
        repMap.put("B40", HighwayConfig.packageName);

        repMap.put("B30", String.valueOf(resultCode));

        if (totalSize > 0) {
            repMap.put("B33", String.valueOf(totalSize));
        }

        if (retryTimes != 0) {
            repMap.put("B39", String.valueOf(retryTimes));
        }

        if (segmentCount > 0) {
            repMap.put("B91", String.valueOf(segmentCount));
        }

        if (slowCount > 0) {
            repMap.put("B94", String.valueOf(slowCount));
        }

        if (recvCount > 0) {
            repMap.put("B95", String.valueOf(recvCount));
        }

        repMap.put("B93", String.valueOf(flowDown));
        repMap.put("B92", String.valueOf(flowUp));

        if (lastRecvTime != -1) {
            repMap.put("B84", String.valueOf(lastRecvTime));
        }

        if (firstRecvTime != -1) {
            repMap.put("B82", String.valueOf(firstRecvTime));
        }

        if (!TextUtils.isEmpty(sessionId)) {
            repMap.put("B7", sessionId);
        }

        // Keeps the last 8 characters: "abcdefghij" becomes "cdefghij"; shorter text is sent
        // whole.
        if (!TextUtils.isEmpty(tailData)) {
            String tailData8B = tailData;
            if (tailData.length() > 8) {
                tailData8B = tailData8B.substring(tailData.length() - 8);
            }
            repMap.put("B10", CodecUtils.urlEncode(tailData8B));
        }

        UploadLog2.logInfo("BDH_LOG", 1,
                "record conn ip info: \n -->" + endpoints);
    }

    /**
     * With errorID 12, serviceId 3 and msg "io" this gives "BDH_E_12_N_3_D_io". It does not set
     * errorCode, and fillReport reports errorDesc as B2 only when errorCode is nonzero.
     */
    public void setError(int errorID, String msg) {
        errorDesc = "BDH_E_" + errorID + "_N_" + serviceId + "_D_" + msg;
    }

    /**
     * Zero sizes are ignored so they don't raise segmentCount. Sizes 100, 0, 300 give segmentCount
     * 2, totalSize 400 and maxSegSize 300.
     */
    public void addSegmentSize(int size) {
        if (size == 0) {
            return;
        }
        if (size > maxSegSize) {
            maxSegSize = size;
        }
        segmentCount++;
        totalSize += size;
    }
}
