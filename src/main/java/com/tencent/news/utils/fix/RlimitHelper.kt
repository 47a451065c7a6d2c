/*
 * Reads the process's open-file limits through reflection on Os.getrlimit and keeps them in
 * softLimit and hardLimit. Both hold -1 until loadRlimit gets that far. Any failure is swallowed,
 * and a value that was already assigned stays.
 */
package com.tencent.news.utils.fix

import android.annotation.SuppressLint
import android.system.Os
import android.system.OsConstants
import com.tencent.qmethod.pandoraex.monitor.o

/**
 * 获取进程的fd限额
 */
object RlimitHelper {
    var softLimit: Long? = -1L
        private set

    var hardLimit: Long? = -1L
        private set

    @SuppressLint("DiscouragedPrivateApi")
    @JvmStatic
    fun loadRlimit() {
        try {
            val getrlimitMethod = Os::class.java.getDeclaredMethod("getrlimit", Int::class.javaPrimitiveType).apply { isAccessible = true }
            val rlimitNoFileField =
                OsConstants::class.java.getDeclaredField("RLIMIT_NOFILE").apply { isAccessible = true }
            val rlimitNoFile = rlimitNoFileField.get(null)
            // The returned object is then read reflectively for its rlim_cur and rlim_max fields.
            val getrlimitInfo: Any = o.ʻ(getrlimitMethod, null, rlimitNoFile)

            var curField = getrlimitInfo.javaClass.getDeclaredField("rlim_cur")
            if (!curField.isAccessible) {
                curField.isAccessible = true
            }
            // rlim_cur becomes the soft limit and rlim_max the hard limit. The boxed value from
            // Field.get is cast to Long.
            softLimit = curField.get(getrlimitInfo) as Long?

            curField = getrlimitInfo.javaClass.getDeclaredField("rlim_max")
            if (!curField.isAccessible) {
                curField.isAccessible = true
            }
            hardLimit = curField.get(getrlimitInfo) as Long?
        } catch (e: Throwable) {
        }
    }


}
