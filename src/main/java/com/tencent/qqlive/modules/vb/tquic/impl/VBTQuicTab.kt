/*
 * Forwards config lookups to an injected IVBTQuicTab and falls back to the given defaults while
 * none is set.
 */
package com.tencent.qqlive.modules.vb.tquic.impl

import kotlin.jvm.JvmStatic

object VBTQuicTab : IVBTQuicTab {

    private const val TAG = "VBTQuicTab"
    private var tabImpl: IVBTQuicTab? = null

    private const val TAB_KEY_TQUIC_ENABLE_CONN_VERSION_2 = "vb_net_tquic_enable_conn_v2"

    @JvmStatic
    fun setTabImpl(impl: IVBTQuicTab?) {
        tabImpl = impl
    }

    override fun getConfigBool(key: String?, def: Boolean): Boolean {
        return tabImpl?.getConfigBool(key, def) ?: def
    }

    override fun getConfigInt(key: String?, def: Int): Int {
        return tabImpl?.getConfigInt(key, def) ?: def
    }

    override fun getConfigString(key: String?, def: String?): String {
        // A null result from the impl and a null default both end as an empty string.
        return tabImpl?.getConfigString(key, def) ?: def ?: ""
    }

    /**
     * Read once on first access and then kept. Setting a different tab impl afterwards does not
     * change it.
     */
    val enableConnVersion2: Boolean by lazy {
        val res = getConfigBool(TAB_KEY_TQUIC_ENABLE_CONN_VERSION_2, false)
        VBQUICLog.i(TAG, "enableConnVersion2:$res")
        res
    }
}
