package com.tencent.news.baseline.shadow

import android.os.Binder
import android.os.Parcel

/**
 * Each implementation decides per transaction whether it has consumed the call.
 */
interface BinderTransactHook {

    val enable: Boolean

    /**
     * Handle binder transaction
     *
     * @param descriptor transaction component descriptor
     * @param code transaction code
     * @param data transaction data container
     * @param reply transaction reply container
     * @param flags transaction call flags
     *
     * @return consumed flag
     */
    fun handleTransact(
        descriptor: String,
        code: Int,
        data: Parcel?,
        reply: Parcel?,
        flags: Int,
    ): Boolean

    /**
     * Gets the raw binder and the id; true means the transaction was consumed.
     */
    fun handleBinderTransact(
        binder: Binder,
        code: Int,
        data: Parcel,
        id: Long,
        flags: Int,
    ): Boolean
}
