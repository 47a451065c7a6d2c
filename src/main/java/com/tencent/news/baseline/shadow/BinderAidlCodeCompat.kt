/*
 * Resolves the Binder interface descriptor strings of the activity manager and application thread,
 * and reads static fields of their Stub classes, picking an access route by API level. On API 28
 * and above, the first use of the outer object registers hidden-API exemptions for both interface
 * prefixes before any lookup runs. The descriptor getters try an ordered list of lambdas, each
 * guarded by runCatching, and cache the first non-null result in a private field. CompatO loads
 * the Stub classes by name and returns -1 or null when a class or field cannot be read.
 */
package com.tencent.news.baseline.shadow

import android.app.IActivityManager
import android.app.IApplicationThread
import android.os.Build
import com.tencent.news.baseline.utils.HiddenApiExempter
import com.tencent.news.baseline.utils.ReflectMethodFinder

object BinderAidlCodeCompat {

    /**
     * Cache for getActivityManagerDescriptor. It stays null until a strategy succeeds, so a failed
     * lookup is retried on the next call.
     */
    private var activityManagerDescriptor: String? = null

    private var applicationThreadDescriptor: String? = null

    object CompatO {
        /**
         * The lazy block runs once, and a null result from a failed class load is kept, so later
         * calls never retry loading.
         */
        private val atClazz by lazy {
            @Suppress("BlockingMethodInNonBlockingContext")
            runCatching {
                Class.forName("android.app.IApplicationThread\$Stub")
            }.getOrNull()
        }

        private val amClazz by lazy {
            @Suppress("BlockingMethodInNonBlockingContext")
            runCatching {
                Class.forName("android.app.IActivityManager\$Stub")
            }.getOrNull()
        }

        /**
         * Reads a named field of the IActivityManager Stub class through reflection. -1 covers a
         * missing class, a missing field, an access failure or a value that is not an Int.
         */
        fun getActivityManagerIntField(fieldName: String): Int {
            val clazz = amClazz ?: return -1
            return runCatching {
                clazz.getDeclaredField(fieldName)
                    .apply { isAccessible = true }
                    .get(ReflectMethodFinder) as? Int?
            }.getOrNull() ?: -1
        }

        fun getActivityManagerStringField(fieldName: String): String? {
            val clazz = amClazz ?: return null
            return runCatching {
                clazz.getDeclaredField(fieldName)
                    .apply { isAccessible = true }
                    .get(ReflectMethodFinder) as? String
            }.getOrNull()
        }

        fun getActivityManagerClass(): Class<*>? = amClazz

        fun getApplicationThreadIntField(fieldName: String): Int {
            val clazz = atClazz ?: return -1
            return runCatching {
                clazz.getDeclaredField(fieldName)
                    .apply { isAccessible = true }
                    .get(ReflectMethodFinder) as? Int
            }.getOrNull() ?: -1
        }

        fun getApplicationThreadStringField(fieldName: String): String? {
            val clazz = atClazz ?: return null
            return runCatching {
                clazz.getDeclaredField(fieldName)
                    .apply { isAccessible = true }
                    .get(ReflectMethodFinder) as? String
            }.getOrNull()
        }

        fun getApplicationThreadClass(): Class<*>? = atClazz
    }

    /**
     * Runs when the outer object is first touched, for example by a descriptor getter, so the
     * exemptions are in place before that getter reaches the Stub classes.
     */
    init {
        if (Build.VERSION.SDK_INT >= 28) {
            HiddenApiExempter.addExemptions(
                listOf(
                    "Landroid/app/IApplicationThread",
                    "Landroid/app/IActivityManager",
                )
            )
        }
    }

    fun getActivityManagerDescriptor(): String? {
        if (activityManagerDescriptor.isNullOrEmpty()) {
            // On API 28 and above, the DESCRIPTOR constant is tried first and reflection second.
            // On API 26 and 27, reflection comes first. Below API 26, only
            // IActivityManager.descriptor is used.
            val strategies = when {
                Build.VERSION.SDK_INT >= 28 -> {
                    listOf(
                        { @Suppress("DEPRECATION") IActivityManager.Stub.DESCRIPTOR },
                        { CompatO.getActivityManagerStringField("DESCRIPTOR") },
                    )
                }
                Build.VERSION.SDK_INT >= 26 -> {
                    listOf(
                        { CompatO.getActivityManagerStringField("DESCRIPTOR") },
                        { @Suppress("DEPRECATION") IActivityManager.Stub.DESCRIPTOR },
                    )
                }
                else -> listOf { @Suppress("DEPRECATION") IActivityManager.descriptor }
            }
            // firstNotNullOfOrNull stops at the first non-null value. A thrown error counts as
            // null, so the next strategy is tried, and if all strategies fail the cache stays
            // null.
            activityManagerDescriptor = strategies.firstNotNullOfOrNull { runCatching{ it() }.getOrNull() }
        }
        return activityManagerDescriptor
    }

    fun getApplicationThreadDescriptor(): String? {
        // Same order and caching as the activity manager lookup, applied to the IApplicationThread
        // descriptor.
        if (applicationThreadDescriptor.isNullOrEmpty()) {
            val strategies = when {
                Build.VERSION.SDK_INT >= 28 -> {
                    listOf(
                        { @Suppress("DEPRECATION") IApplicationThread.Stub.DESCRIPTOR },
                        { CompatO.getApplicationThreadStringField("DESCRIPTOR") },
                    )
                }
                Build.VERSION.SDK_INT >= 26 -> {
                    listOf(
                        { CompatO.getApplicationThreadStringField("DESCRIPTOR") },
                        { @Suppress("DEPRECATION") IApplicationThread.Stub.DESCRIPTOR },
                    )
                }
                else -> listOf { @Suppress("DEPRECATION") IApplicationThread.descriptor }
            }
            applicationThreadDescriptor = strategies.firstNotNullOfOrNull { runCatching{ it() }.getOrNull() }
        }
        return applicationThreadDescriptor
    }

    // Tries the strategies for the running API level in order; -1 when none yields a value
    fun firstNonFailingInt(p: () -> Int?, o: () -> Int?, l: () -> Int?): Int {
        // On API 26, o runs first, and p runs only if o throws or returns null. If both fail, the
        // result is -1.
        return when {
            Build.VERSION.SDK_INT >= 28 -> listOf(p, o)
            Build.VERSION.SDK_INT >= 26 -> listOf(o, p)
            else -> listOf(l)
        }.firstNotNullOfOrNull { runCatching { it() }.getOrNull() } ?: -1
    }
}
