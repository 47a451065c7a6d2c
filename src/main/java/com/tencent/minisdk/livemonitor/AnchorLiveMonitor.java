/*
 * Samples anchor-side stream quality about once a second while in the room and pushes each
 * snapshot to the registered LiveData observers. attach must run first: it resolves services,
 * creates the RunningAverage and reads the report interval that reportQuality divides by.
 * onEnterRoom captures the TRTC room control service and the enter time, creates the two
 * NetworkSpeedMeter trackers and posts sampleTask. Each sampleTask run reports quality, collects a
 * snapshot, notifies observers and reposts itself until inRoom turns false. fillSnapshot allows at
 * most one real read every two seconds, skips the first five seconds and serves the cached
 * latestData in between.
 */
package com.tencent.minisdk.livemonitor;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.liveoverservice_interface.LiveOverServiceInterface;
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRequest;
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRsp;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.startliveserviceinterface.StartLiveService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCRoomCtrlServiceInterface;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceHub;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livemonitorinterface.MonitorCaseBase;
import com.tencent.minisdk.livemonitorinterface.MonitorStats;
import com.tencent.minisdk.livemonitorinterface.NetworkSpeedMeter;
import com.tencent.minisdk.livemonitorinterface.RunningAverage;
import com.tencent.rtcengine.api.room.data.RTCQualityStatistics;

import java.util.HashSet;
import java.util.Set;

/**
 * 主播端本地监控模块
 * 
 * 功能概述：
 * 1. 定时采集主播端推流网络质量与CPU使用率
 * 2. 将采集结果推送给已注册的观察者
 * 3. 按配置的间隔上报上行质量与内存数据
 */
public class AnchorLiveMonitor extends MonitorCaseBase {

    // ==================== 观察者相关 ====================
    /** 数据观察者集合，用于通知状态变化 */
    public Set<MutableLiveData<MonitorStats>> observers = new HashSet<>();
    /** 生命周期拥有者引用 */
    public LifecycleOwner lifecycleOwner;

    // ==================== 服务依赖注入 ====================
    
    /** 开播服务接口 */
    public StartLiveService startLiveService;
    /** 下播/收获服务接口，用于获取时间偏移 */
    public LiveOverServiceInterface liveOverService;
    /** TRTC房间控制服务，音视频质量数据来源 */
    public TRTCRoomCtrlServiceInterface roomCtrlService;
    /** 配置服务，用于获取上报间隔等配置 */
    public LiveConfigServiceInterface liveConfigService;
    /** 数据上报服务，用于质量监控数据上报 */
    public DataReporter dataReport;

    // ==================== 核心数据监控变量 ====================
    
    /** 上次数据采样时间戳，用于控制采样频率 */
    public long lastSampleTime = 0;
    /** 房间进入时间戳 */
    public long roomEnterTime = 0;
    /** 服务器返回的时间偏移（毫秒） */
    public long timeOffset = 0;

    // ==================== 网络监控变量 ====================
    
    /** 上行网络流量统计 */
    public NetworkSpeedMeter uplinkTracker;
    /** 下行网络流量统计 */
    public NetworkSpeedMeter downlinkTracker;
    /** 最新采集的监控数据 */
    public MonitorStats latestData = new MonitorStats();

    // ==================== 上下文和系统服务 ====================
    
    /** 应用上下文，用于访问系统服务 */
    public Context context;
    /** 当前进程ID，用于查询进程内存 */
    public int[] pids = new int[]{android.os.Process.myPid()};

    // ==================== 质量监控变量 ====================
    
    /** 上行质量运行平均计算器 */
    public RunningAverage qualityCollector;
    /** 视频编码类型缓存，用于上报标记 */
    public String videoCodec;
    /** 质量数据上报计数器，用于控制上报频率 */
    public int reportCounter = 0;
    /** 质量数据上报间隔（次数） */
    public int reportInterval = 60;

    // ==================== 构造函数 ====================

    public AnchorLiveMonitor(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }

    // ==================== 房间生命周期方法 ====================

    /**
     * 进入房间回调 - 启动监控
     * 执行流程：
     * 1. 获取TRTC房间控制服务实例
     * 2. 初始化上行/下行网络监控器
     * 3. 启动定时监控任务（每秒执行一次）
     * 4. 查询服务器时间偏移
     */
    @Override
    public void onEnterRoom() {
        // Called first so inRoom is true before sampleTask is posted; sampleTask checks inRoom and
        // would stop at once otherwise.
        super.onEnterRoom();
        Logger2.info("AnchorLiveStatusModule", "onEnterRoom");
        roomCtrlService = getService(TRTCServiceHub.class).getRoomCtrlService();
        // Without the TRTC service neither sampling nor time sync starts, although inRoom already
        // reads true.
        if (roomCtrlService == null) {
            Logger2.error("AnchorLiveStatusModule", "trtc room ctrl service is null");
            return;
        }
        // The room token is cached in videoCodec and later compared with "_265" to set the zt_str1
        // report flag.
        videoCodec = roomCtrlService.getRoomToken();
        // The enter time anchors both trackers and the five-second warm-up in fillSnapshot.
        roomEnterTime = System.currentTimeMillis();
        uplinkTracker = new NetworkSpeedMeter(roomEnterTime);
        downlinkTracker = new NetworkSpeedMeter(roomEnterTime);
        // Posts the first run right away; sampleTask reschedules each later run itself.
        HandlerUtils.post(sampleTask);
        syncServerTime();
    }

    /**
     * 退出房间回调
     * 执行清理工作：
     * 1. 释放所有数据观察者
     * 2. 停止定时任务
     */
    @Override
    public void onExitRoom() {
        super.onExitRoom();
        Logger2.info("AnchorLiveStatusModule", "onExitRoom");
        // Removes the observer bindings and drops lifecycleOwner, so no snapshots reach the UI
        // after exit.
        clearObservers();
        // Cancels any pending run; if one still fires, its inRoom check ends the loop.
        HandlerUtils.remove(sampleTask);
    }

    // ==================== 生命周期管理方法 ====================

    /**
     * 初始化方法 - 获取所需服务并读取上报间隔配置
     */
    @Override
    public void attach(Context context) {
        super.attach(context);
        // Kept for the ActivityManager lookups in reportQuality, which needs attach to have run.
        this.context = context;
        startLiveService = getService(StartLiveService.class);
        liveOverService = getService(LiveOverServiceInterface.class);
        liveConfigService = getService(LiveConfigServiceInterface.class);
        qualityCollector = new RunningAverage();
        reportCounter = 0;
        int interval = liveConfigService.getInt("anchor_qua_report_upstream_interval", 60);
        // A zero or negative config value falls back to 60, which keeps the modulo in
        // reportQuality from dividing by zero. For example, a config value of 0 gives 60, while 30
        // stays 30.
        reportInterval = interval > 0 ? interval : 60;
        dataReport = getService(DataReporter.class);
    }

    /**
     * 销毁方法
     * 清理工作：
     * 1. 重置上报计数器
     * 2. 停止定时任务
     */
    @Override
    public void release() {
        Logger2.info("AnchorLiveStatusModule", "onDestroy");
        // Resetting to 0 makes the next reportQuality call report at once, since 0 modulo any
        // interval is 0.
        reportCounter = 0;
        HandlerUtils.remove(sampleTask);
    }

    // ==================== 核心数据监控方法 ====================

    /**
     * 更新最新监控数据 - 从TRTC获取各种质量统计信息
     * 采集策略：
     * - 采样间隔：最少2秒一次
     * - 启动保护：房间进入后5秒内不采集数据
     * - 数据优化：直接修改原对象减少GC压力
     */
    public final void fillSnapshot(MonitorStats outData) {
        // Example, with E as the enter time: a call at E+3000 returns and leaves outData
        // untouched. At E+6000, with the last read at E+5000, the cached latestData is copied. At
        // E+7000 fresh statistics are read.
        long now = System.currentTimeMillis();

        // 启动保护机制 - 房间进入后5秒内不采集数据
        if (now - roomEnterTime < 5000) return;

        // 采样间隔控制 - 最少2秒一次，避免频繁采样影响性能
        if (now - lastSampleTime < 2000) {
            // Within two seconds of the last real read the caller gets a copy of the cached
            // snapshot; with the one-second task, roughly every other tick is served from cache.
            outData.copyFrom(latestData);
            return;
        }

        // Set before the null check, so a missing statistics object still blocks the next real
        // read for two seconds.
        lastSampleTime = now;
        if (roomCtrlService == null || roomCtrlService.getQualityStatistics() == null)
            return;
        RTCQualityStatistics qualityStatistics = roomCtrlService.getQualityStatistics();
        // 手机性能数据采集
        if (qualityStatistics.commonStatistics != null) {
            // Consumers of MonitorStats must read frameCount as app CPU usage and fps as system
            // CPU usage.
            outData.frameCount = qualityStatistics.commonStatistics.appCpuUsage;
            outData.fps = qualityStatistics.commonStatistics.sysCpuUsage;
        }

        // 核心网络数据采集
        if (qualityStatistics.networkStatistics != null) {
            // width and height hold up loss and down loss, each averaged with the value already
            // stored. For example, a previous width of 4 and an upLoss of 10 give 7.
            outData.width = (latestData.width + qualityStatistics.networkStatistics.upLoss) / 2;
            outData.height = (latestData.height + qualityStatistics.networkStatistics.downLoss) / 2;
            outData.bitrate = qualityStatistics.networkStatistics.rtt;

            // 上行网络监控
            if (uplinkTracker != null) {
                // The sent byte count goes in together with the averaged up loss just stored in
                // width.
                Pair<Float, Integer> upMetrics = uplinkTracker.calculateSpeed(
                        qualityStatistics.networkStatistics.sentBytes, outData.width);
                // The tracker's float result is stored in lossRate and its integer result in
                // rotation.
                outData.lossRate = upMetrics.first;
                outData.rotation = upMetrics.second;
            }

            // 下行网络监控
            if (downlinkTracker != null) {
                // The downlink follows the same pattern: received bytes and the averaged down loss
                // go in, and the results go to jitter and quality.
                Pair<Float, Integer> downMetrics = downlinkTracker.calculateSpeed(
                        qualityStatistics.networkStatistics.receiveBytes, outData.height);
                outData.jitter = downMetrics.first;
                outData.quality = downMetrics.second;
            }
        }
        // Only a real read refreshes the cache that throttled calls copy from.
        latestData.copyFrom(outData);
    }

    /**
     * 服务器时间同步
     * 同步策略：
     * 1. 仅在直播开始后进行同步
     * 2. 同步失败不影响核心功能
     * 3. 异步操作，不阻塞主业务流程
     */
    public final void syncServerTime() {
        RoomService roomService = getService(RoomService.class);
        // Skipped entirely unless live has started and room info with a room ID is available; a
        // failed query leaves timeOffset unchanged.
        if (isLiveStarted() && liveOverService != null && roomService != null
                && roomService.getRoomInfo() != null && roomService.getRoomInfo().roomInfo != null) {
            LiveOverRequest liveOverRequest = new LiveOverRequest();
            liveOverRequest.roomId = roomService.getRoomInfo().roomInfo.roomId;
            liveOverRequest.isAnchor = true;
            liveOverService.queryHarvest(liveOverRequest, new LiveOverServiceInterface.Callback2() {
                @Override
                public void onResult(LiveOverServiceInterface.RetCode ret,
                        String errMsg, LiveOverRsp rsp) {
                    if (ret == LiveOverServiceInterface.RetCode.SUCCESS && rsp != null) {
                        // Converts seconds to milliseconds; for example, 90 gives 90000.
                        timeOffset = rsp.liveTimeSecond * 1000;
                        Logger2.info("AnchorLiveStatusModule",
                                "offset time : " + timeOffset);
                    }
                }
            });
        }
    }
    /**
     * 采集主播数据 - 主数据采集方法
     * 采集流程：
     * 1. 创建新的监控数据对象
     * 2. 填充最新质量数据（房间进入后5秒内跳过）
     */
    public final MonitorStats collectSnapshot() {
        // A new object on each call, so a snapshot already posted is not changed by later samples.
        MonitorStats data = new MonitorStats();

        // During the five-second warm-up this leaves data at its defaults.
        fillSnapshot(data);

        if (roomEnterTime > 0) {
            System.currentTimeMillis();
        }
        return data;
    }

    /**
     * 直播状态检查
     *
     * @return 无开播服务时返回false
     */
    public final boolean isLiveStarted() {
        if (startLiveService != null) {
            return startLiveService.getStartLiveInfo() != null;
        }
        return false;
    }

    /**
     * 通知观察者状态变化
     * 通知机制：
     * - 将最新数据推送给所有注册的观察者
     * - 支持UI组件实时更新显示
     *
     * @param data 最新的监控数据
     */
    public final void notifyObservers(MonitorStats data) {
        if (data == null || observers.isEmpty())
            return;
        for (MutableLiveData<MonitorStats> observer : observers) {
            // postValue can be called from any thread. LiveData delivers on the main thread and
            // keeps only the latest value if several posts arrive before delivery. All observers
            // receive the same instance.
            observer.postValue(data);
        }
    }

    /**
     * 清理所有观察者
     * 清理流程：
     * 1. 释放所有观察者的生命周期绑定
     * 2. 清空观察者集合
     */
    public final void clearObservers() {
        if (observers.isEmpty())
            return;
        for (MutableLiveData<MonitorStats> observer : observers) {
            // On each LiveData, detaches the observers registered with lifecycleOwner before the
            // set is emptied.
            observer.removeObservers(lifecycleOwner);
        }
        lifecycleOwner = null;
        observers.clear();
    }

    /**
     * 采样任务 - 定时执行的核心监控任务
     * 执行频率：每秒执行一次
     * 任务内容：
     * 1. 检查房间状态
     * 2. 上报上行质量
     * 3. 采集最新监控数据
     * 4. 通知所有观察者
     * 5. 重新调度下一次执行
     */
    public final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            // Once inRoom is false the task neither samples nor reposts, which ends the loop.
            if (!inRoom) {
                return;
            }
            // Quality is reported before sampling, so each tick adds one sample to the running
            // average.
            reportQuality();
            MonitorStats stats = collectSnapshot();
            notifyObservers(stats);
            // Reposting with a 1000 ms delay gives roughly one tick per second, plus the time this
            // run takes.
            HandlerUtils.postDelayed(sampleTask, 1000);
        }
    };

    // ==================== 质量上报方法 ====================

    /**
     * 上行质量数据上报方法
     * 上报机制：
     * 1. 每次调用累加上行丢包与内存数据并增加计数器
     * 2. 达到上报间隔时执行数据上报
     * 3. 上报后重置采集器
     *
     * 上报数据：
     * - 采集器的各项平均值
     * - 上报序号
     * - 是否为_265标记
     */
    public final void reportQuality() {
        // Runs once per sampleTask tick; with the default interval of 60, a report goes out about
        // once a minute.
        if (roomCtrlService == null || roomCtrlService.getQualityStatistics() == null)
            return;
        int upLoss = 0;
        RTCQualityStatistics qualityStatistics = roomCtrlService.getQualityStatistics();
        if (qualityStatistics.networkStatistics != null) {
            upLoss = qualityStatistics.networkStatistics.upLoss;
        }

        // 获取应用总的内存大小（单位是kb），包括Java内存和Native内存
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getProcessMemoryInfo returns one entry per pid in the array, so index 0 is this process;
        // total PSS is in kilobytes.
        long memSize = activityManager.getProcessMemoryInfo(pids)[0].getTotalPss();

        // 获取系统的内存信息（单位是字节）
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // totalMem and availMem are in bytes, so this gives system-wide used memory.
        long usedMemSize = info.totalMem - info.availMem; // 用总的减去空闲的就是已用的

        qualityCollector.accumulate(upLoss, memSize, usedMemSize);
        // reportCounter starts at 0, so the first call reports a single sample; after that each
        // report covers reportInterval samples. With an interval of 60, reports at counts 0, 60
        // and 120 carry zt_int2 values of 0, 1 and 2.
        if (reportCounter % reportInterval == 0) {
            dataReport.createExtendedBuilder()
                    .setEventName("push_stream_quality")
                    .setDescription("上行质量")
                    .addKeyValue("zt_int1", qualityCollector.getAverageKb())
                    .addKeyValue("zt_int2", reportCounter / reportInterval)
                    .addKeyValue("zt_int3", qualityCollector.getAverage())
                    .addKeyValue("zt_int4", qualityCollector.getAverageMb())
                    .addKeyValue("zt_str1", videoCodec.equals("_265") ? "1" : "0")
                    .addKeyValue("zt_str2", String.valueOf(roomCtrlService.getAudioQuality()))
                    .send();
            // The collector is reset only after a report, so the next window starts empty.
            qualityCollector.reset();
        }
        reportCounter++;
    }
}
