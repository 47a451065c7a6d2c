/*
 * Starts Qimei and Beacon reporting once in the main process and passes the resulting Qimei on to
 * push, experiment config, RDConfig and the Beacon user id. execute first turns off personal info
 * collection, then sets up the Qimei SDK with a privacy strategy and fetches the Qimei both by
 * callback and by a direct read. After that it configures and starts Beacon, and finally sets the
 * remote value provider. The Qimei strategy is applied once at init and again when the first
 * PrivacyApiHolder event arrives on RxBus.
 */
package com.tencent.news.startup.boot.task

import android.content.Context
import com.tencent.beacon.event.open.BeaconConfig
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.news.autoreport.DtReportManager
import com.tencent.news.boot.BootTask
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.config.rdelivery.RemoteValueProvider
import com.tencent.news.global.AppInfo2
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.log.LogFacade
import com.tencent.news.privacy.api.PrivacyApiHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.OaidManager
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValueHolder
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.ChannelInfo2
import com.tencent.qimei.sdk.Qimei
import com.tencent.qimei.sdk.QimeiSDK
import java.util.concurrent.atomic.AtomicBoolean

class InitBeaconTask  : BootTask("InitBeaconTask"){
    /**
     * Guards execute, so repeated calls on the same instance do the work only once.
     */
    private val started = AtomicBoolean(false)

    override fun execute() {
        // Other processes get no Beacon or Qimei setup from this task.
        if (!ProcessStatus.isMainProcess()) {
            return
        }
        if (started.getAndSet(true)) {
            return
        }
        // Personal info collection stays off through Qimei setup and is turned back on in
        // initBeacon only right before Beacon starts.
        disablePersonalInfo(AppInfo2.getApplication())
        initQimeiSdk(AppInfo2.getApplication())
        initQimei()
        initBeacon(AppInfo2.getApplication())
        RemoteValueHolder.setProvider(RemoteValueProvider)
    }

    private fun initQimei() {
        // The callback may fire later with a new Qimei, while the direct read below takes whatever
        // is available now and may be null, so onReceiveQimei can run twice.
        QimeiSDK.getInstance(getAppKey())?.getQimei { qimei -> onQimeiReceived(qimei) }
        BeaconReporter.getInstance().updateBeaconUserId()
        onReceiveQimei(QimeiSDK.getInstance(getAppKey())?.getQimei())
    }

    private fun initBeacon(context: Context) {
        val builder = BeaconConfig.builder()
            .setAndroidID(DeviceInfo2.getAndroidId(context))
            .setModel(com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getModel())
            .setIsSocketMode(RemoteValueConfig.isBeaconSocketMode())
        // With tquic enabled, Beacon is set to long connection type 2 and tquic is initialised
        // before Beacon starts.
        if (RemoteValueConfig.enableBeaconTquic()) {
            builder.setLongConnectionType(2)
            TquicInitTask().initTquic(context)
        }
        val beaconReport = BeaconReport.getInstance()
        beaconReport.setLogAble(isLogEnabled())
        val channel = ChannelInfo2.getChannel()
        val logTag = "NewsBeacon"
        // A failed channel registration is only logged, and startup goes on for both the main key
        // and the DtReportManager key.
        if (!beaconReport.setChannelID(getAppKey(), channel)) {
            LogUtil.logWarn(logTag, "set channel id to main key failed!!!")
        }
        if (!beaconReport.setChannelID(DtReportManager.getAppKey(), channel)) {
            LogUtil.logWarn(logTag, "set channel id to datong key failed!!!")
        }
        beaconReport.setAppVersion(AppEnv.getStartupChannel())
        beaconReport.setOAID(OaidManager.getInstance().getCachedOaid())
        beaconReport.setCollectPersonalInfo(true)
        beaconReport.start(context, getAppKey(), builder.build())
        // Privacy compat is applied after start, and it does nothing when its remote flag is off.
        BeaconPrivacyCompat.applyPrivacyCompat()
    }

    private fun initQimeiSdk(context: Context) {
        QimeiSDK.setMainAppKey(getAppKey())
        QimeiSDK.getInstance(getAppKey())?.run {
            setChannelID(ChannelInfo2.getChannel())
            setAppVersion(AppEnv.getStartupChannel())
            setLogAble(isLogEnabled())
            init(context)
        }
        applyPrivacyStrategy()
        // take(1) reapplies the strategy only for the first PrivacyApiHolder event; any later
        // events are ignored.
        RxBus.getDefault().toObservable(PrivacyApiHolder::class.java)
            .take(1)
            .subscribe {
                onPrivacyAgreed(it)
            }
    }

    private fun disablePersonalInfo(context: Context) {
        BeaconReport.getInstance().setCollectPersonalInfo(false)
    }

    /**
     * q36 is read once and captured, so the push-ready block hands SuidFetcher this value even if
     * the Qimei changes before push is ready. Without a PushApi service, the config request and
     * the SuidFetcher update are skipped, but RDConfig still gets q36.
     */
    private fun onReceiveQimei(qimei: Qimei?) {
        BeaconReporter.getInstance().onQimeiUpdated(qimei)
        val q36 = BeaconReporter.getInstance().getQimei()
        Services.get(PushApi::class.java)?.also { pushApi ->
            pushApi.runWhenPushReady {
                ExpConfigHelper.getInstance().requestConfig()
                SuidFetcher.getInstance().onAccountChanged(q36)
            }
        }
        RDConfig.listenUserIdChange(q36)
    }

    private fun onQimeiReceived(qimei: Qimei) {
        onReceiveQimei(qimei)
        logQimei()
    }

    private fun onPrivacyAgreed(holder: PrivacyApiHolder?) {
        applyPrivacyStrategy()
    }

    // 按隐私授权状态配置 Qimei 采集策略，androidId 始终不采集
    private fun applyPrivacyStrategy() {
        if (!PrivacyService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // When no default implementation is registered, hasAuthority is false, so every collection
        // flag gated by authority is turned off.
        val hasAuthority = Services.get(PrivacyService::class.java, "_default_impl_", null)
            ?.hasAuthority(AppInfo2.getApplication()) ?: false
        // Audit is enabled regardless of authority; every other flag except androidId follows
        // hasAuthority.
        QimeiSDK.getInstance(getAppKey())?.getStrategy()
            ?.enableOAID(hasAuthority)
            ?.enableIMEI(hasAuthority)
            ?.enableIMSI(hasAuthority)
            ?.enableAndroidId(false)
            ?.enableMAC(hasAuthority)
            ?.enableCid(hasAuthority)
            ?.enableProcessInfo(hasAuthority)
            ?.setUserAgreePrivacy(hasAuthority)
            ?.enableAudit(true)
    }

    /**
     * Logging needs both debug mode and real-time reporting, so it is always off outside debug
     * mode.
     */
    private fun isLogEnabled():Boolean = AppUtil.isDebugMode() && com.tencent.news.system.BeaconReporter.isRealTimeEnabled()

    /**
     * Logs the SDK's Qimei next to the legacy and current values held by BeaconReporter after each
     * callback delivery.
     */
    private fun logQimei() = LogFacade.warnMessage("NewsBeacon",
        StringUtil.formatSafe(
            "onQimeiDispatch, BeaconReport.getQIMEI\uff1a%s\uff0cqimeiOld\uff1a%s, qimeiNew\uff1a%s",
            QimeiSDK.getInstance(getAppKey()).getQimei(),
            BeaconReporter.getInstance().getLegacyQimei(),
            BeaconReporter.getInstance().getQimei(),
        ))

    /**
     * The same key is used by QimeiSDK and by the main Beacon channel, so both register under it.
     */
    private fun getAppKey() = "BEACON_APP_KEY_PLACEHOLDER"

}
