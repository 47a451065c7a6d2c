/*
 * Exposes the host's reporting parameters to plugins by reading each value from DtReportManager's
 * shared param provider and writing dynamic event properties back to it. The class keeps no state
 * of its own, so each getter returns whatever the host provider holds at the moment of the call. A
 * plugin can reach it only after init has wrapped a new instance in a
 * ServiceManager.ServiceProvider and registered it under the key params_provider_service, so init
 * has to run before plugins look that key up.
 */
package com.tencent.news.replugin

import com.tencent.news.autoreport.DtReportManager
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.report.IDTParamsProviderService

class PluginDTParamProviderService : IDTParamsProviderService {
    override fun getAccountID(): String {
        // Every getter follows this pattern: it fetches the DtReportManager singleton and its
        // paramProvider again on each call instead of caching them, so a provider the host
        // replaces later is seen at once.
        return DtReportManager.getInstance().paramProvider.accountID
    }

    override fun getActiveInfo(): String {
        return DtReportManager.getInstance().paramProvider.activeInfo
    }

    override fun getAdCode(): String {
        return DtReportManager.getInstance().paramProvider.adCode
    }

    override fun getCallFrom(): String {
        return DtReportManager.getInstance().paramProvider.callFrom
    }

    override fun getCallScheme(): String {
        return DtReportManager.getInstance().paramProvider.callScheme
    }

    override fun getFactoryChannelId(): String {
        return DtReportManager.getInstance().paramProvider.factoryChannelId
    }

    override fun getGuid(): String {
        return DtReportManager.getInstance().paramProvider.guid
    }

    override fun getMainLogin(): String {
        return DtReportManager.getInstance().paramProvider.mainLogin
    }

    override fun getModifyChannelId(): String {
        return DtReportManager.getInstance().paramProvider.modifyChannelId
    }

    override fun getOaid(): String {
        return DtReportManager.getInstance().paramProvider.oaid
    }

    override fun getOmgbzid(): String {
        return DtReportManager.getInstance().paramProvider.omgbzid
    }

    override fun getQQ(): String {
        return DtReportManager.getInstance().paramProvider.qq
    }

    override fun getQQOpenID(): String {
        return DtReportManager.getInstance().paramProvider.qqOpenID
    }

    override fun getSIMType(): String {
        return DtReportManager.getInstance().paramProvider.simType
    }

    /**
     * This is the only getter that returns Int, and it passes the provider's startType through
     * unchanged.
     */
    override fun getStartType(): Int {
        return DtReportManager.getInstance().paramProvider.startType
    }

    override fun getTid(): String {
        return DtReportManager.getInstance().paramProvider.tid
    }

    override fun getWbOpenID(): String {
        return DtReportManager.getInstance().paramProvider.wbOpenID
    }

    override fun getWxOpenID(): String {
        return DtReportManager.getInstance().paramProvider.wxOpenID
    }

    override fun getWxUnionID(): String {
        return DtReportManager.getInstance().paramProvider.wxUnionID
    }

    override fun invoke(method: String?, args: HashMap<String?, String?>?, responses: IRuntimeService.IRuntimeResponse?): String? {
        // The method name, args and responses are ignored, and null is returned for any name, so
        // no runtime method is dispatched through this service.
        return null
    }

    override fun setEventDynamicParams(innerEventName: String?, dynamicEventProperties: MutableMap<String?, Any?>?) {
        // The three setters pass the plugin's map reference straight to the host provider, nulls
        // included, and this class neither checks nor copies it.
        DtReportManager.getInstance().paramProvider.setEventDynamicParams(innerEventName, dynamicEventProperties)
    }

    override fun setNonRealtimePublicDynamicParams(nonRealtimePublicDynamicProperties: MutableMap<String?, Any?>?) {
        DtReportManager.getInstance().paramProvider.setNonRealtimePublicDynamicParams(nonRealtimePublicDynamicProperties)
    }

    override fun setRealtimePublicDynamicParams(realtimePublicDynamicProperties: MutableMap<String?, Any?>?) {
        DtReportManager.getInstance().paramProvider.setRealtimePublicDynamicParams(realtimePublicDynamicProperties)
    }

    override fun stringOnly(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun init() {
            // A fresh provider and service instance is built on each call, then tagged with fit
            // code 0.1 before being registered under its lookup key.
            val provider = ServiceManager.ServiceProvider()
            provider.addFitCode("0.1")
            provider.setService(PluginDTParamProviderService())
            provider.register("params_provider_service")
        }
    }
}
