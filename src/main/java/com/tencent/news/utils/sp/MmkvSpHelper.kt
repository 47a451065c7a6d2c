/*
 * Routes SharedPreferences reads and writes through MMKV, falling back per name to the platform
 * SharedPreferences for names that SpWhiteList allows. MmkvSharedPreferences takes one
 * IdleClosableMmkv per name from the storages map. It answers a read from MMKV when it can;
 * otherwise it reads the platform store and copies the value into MMKV, so later reads stay there.
 * MmkvEditor writes to the same entry and, when SpFeatureFlag.isFallback() was true at edit()
 * time, mirrors each change to the platform editor. initMmkv sets up the library once per process,
 * and report forwards status codes to UtilsInitializer.propertiesListener.
 */
package com.tencent.news.utils.sp

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.news.global.AppInfo2
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.UtilsInitializer
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

/**
 * MMKV SharedPreferences 方案实现。
 *
 * 该 helper 负责：
 * 1. MMKV 初始化。
 * 2. 缓存 entry 管理。
 * 3. 读取时从系统 SP 热加载到 MMKV。
 */
object MmkvSpHelper {

    /**
     * Volatile so that the unlocked fast-path checks in initMmkv see a value written by another
     * thread under the lock.
     */
    @Volatile
    private var mmkvInitialized = false

    /** 初始化是否失败，失败后永久不重试 */
    @Volatile
    private var mmkvInitFailed = false

    /**
     * Keyed by preferences name; getOrPut on a ConcurrentHashMap returns whichever entry was
     * stored first, so every MmkvSharedPreferences for one name shares a single entry.
     */
    private val storages = ConcurrentHashMap<String, IdleClosableMmkv>()

    /** 防止 Properties 状态上报递归 */
    private var reporting = false

    /**
     * 初始化 MMKV，重复调用忽略。失败只做标记并上报。
     */
    fun initMmkv(context: Context) {
        if (mmkvInitFailed) return // 失败过就不再尝试
        if (mmkvInitialized) return // 快速路径，已初始化
        // The try wraps the whole synchronized block, so an exception from initialize or
        // setLogLevel leaves mmkvInitialized false and releases the lock before the failure is
        // recorded.
        try {
            synchronized(this) {
                if (mmkvInitialized || mmkvInitFailed) return // 加锁后再次检查
                MMKV.initialize(context)
                MMKV.setLogLevel(MMKVLogLevel.LevelError)
                // Set only after both library calls return, so a thread that reads true on the
                // fast path finds setup already complete.
                mmkvInitialized = true
            }
        } catch (e: Exception) {
            mmkvInitFailed = true
            LogUtils.logError(
                TAG,
                "MMKV initialize Failed.",
                e
            )
            // Called outside the synchronized block, but report takes the same object monitor
            // through @Synchronized.
            report("mmkv_init_fail")
        }
    }

    /**
     * 以 MMKV 为主存储的 SharedPreferences 实现。
     *
     * MMKV 中没有的 key 会从白名单内的系统 SP 读取，并写回 MMKV。
     */
    internal class MmkvSharedPreferences(
        private val name: String,
        private val mode: Int
    ) : SharedPreferences {
        private val storage: IdleClosableMmkv =
            MmkvSpHelper.getStorages().getOrPut(name) { SpCacheFactory.create(name) }
        /**
         * Every use of mmkv below is null-safe; when the delegate yields null, reads go to the
         * platform store and edit() returns the platform editor.
         */
        private val mmkvHolder = SpCacheDelegate(storage)
        private val mmkv by mmkvHolder
        /**
         * Read once at construction from the flag that MmkvEditor.clear stores and not re-read
         * afterwards.
         */
        private var hasCleared = mmkv?.getBoolean(KEY_HAS_CLEARED, false) == true

        /**
         * Opened on first need and then reused for this instance.
         */
        private var fallbackPrefs: SharedPreferences? = null

        ////////////////////////////////////////////////////////////////////
        // 回退通道：命中白名单才会懒加载系统 SP。
        ////////////////////////////////////////////////////////////////////

        private fun getFallbackPrefs(): SharedPreferences? {
            // A name outside the whitelist never opens the platform store, so a miss returns the
            // caller's default and nothing is copied into MMKV.
            if (!SpWhiteList.isAllowed(name)) return null
            if (fallbackPrefs == null) {
                fallbackPrefs = SharedPreferencesFactory.openPreferences(
                    AppInfo2.getApplication(), name, mode
                )
            }
            return fallbackPrefs
        }

        ////////////////////////////////////////////////////////////////////
        // 读取：
        //
        // 1. 未 clear 过时，只有 MMKV 中存在该 key 才从 MMKV 读取。
        // 2. 读不到 → fallback 读系统 SP 取值 → 写回 MMKV。
        ////////////////////////////////////////////////////////////////////

        override fun getString(key: String, defValue: String?): String? {
            // After a clear, an available MMKV answers every read, even for keys it lacks, so
            // values left in the platform store are not brought back.
            if (hasCleared) {
                // 全局 clear 之后，MMKV 可用时只读 MMKV，不回退旧存储。
                mmkv?.let {
                    return it.getString(key, defValue)?.takeUnless { value -> value == NULL_MARKER } ?: defValue
                }
            } else {
                // getString/getStringSet 的 defValue 还可能是 null，需要保留 sentinel 才能区分
                // “落盘值 null”与“尚未热加载过”的两种语义。
                mmkv?.takeIf { it.ʼ(key) }?.let {
                    // The sentinel is turned back into the caller's current default rather than
                    // returned as a real string.
                    return it.getString(key, defValue)?.takeUnless { value -> value == NULL_MARKER } ?: defValue
                }
            }
            val sp = getFallbackPrefs() ?: return defValue
            val value = sp.getString(key, defValue) ?: defValue
            // 值为 null 时落盘成 sentinel，否则写回实际值，之后该 key 直接从 MMKV 读取。
            if (value == null) {
                mmkv?.putString(key, NULL_MARKER)
            } else {
                mmkv?.putString(key, value)
            }
            return value
        }

        override fun getInt(key: String, defValue: Int): Int {
            if (hasCleared) {
                mmkv?.let { return it.getInt(key, defValue) }
            } else {
                mmkv?.takeIf { it.ʼ(key) }?.let { return it.getInt(key, defValue) }
            }
            // Primitives cannot be null, so the copied value is whatever the platform returned,
            // which is defValue when the key is missing there: getInt(k, 5) on a missing key
            // stores 5, and a later getInt(k, 7) returns 5 from MMKV.
            val sp = getFallbackPrefs() ?: return defValue
            return sp.getInt(key, defValue).also { value ->
                mmkv?.putInt(key, value)
            }
        }

        override fun getLong(key: String, defValue: Long): Long {
            if (hasCleared) {
                mmkv?.let { return it.getLong(key, defValue) }
            } else {
                mmkv?.takeIf { it.ʼ(key) }?.let { return it.getLong(key, defValue) }
            }
            val sp = getFallbackPrefs() ?: return defValue
            return sp.getLong(key, defValue).also { value ->
                mmkv?.putLong(key, value)
            }
        }

        override fun getFloat(key: String, defValue: Float): Float {
            if (hasCleared) {
                mmkv?.let { return it.getFloat(key, defValue) }
            } else {
                mmkv?.takeIf { it.ʼ(key) }?.let { return it.getFloat(key, defValue) }
            }
            val sp = getFallbackPrefs() ?: return defValue
            return sp.getFloat(key, defValue).also { value ->
                mmkv?.putFloat(key, value)
            }
        }

        override fun getBoolean(key: String, defValue: Boolean): Boolean {
            if (hasCleared) {
                mmkv?.let { return it.getBoolean(key, defValue) }
            } else {
                mmkv?.takeIf { it.ʼ(key) }?.let { return it.getBoolean(key, defValue) }
            }
            val sp = getFallbackPrefs() ?: return defValue
            return sp.getBoolean(key, defValue).also { value ->
                mmkv?.putBoolean(key, value)
            }
        }

        override fun getStringSet(key: String, defValues: MutableSet<String?>?): MutableSet<String?>? {
            if (hasCleared) {
                mmkv?.let {
                    // The comparison is set equality, so a stored set that holds exactly
                    // NULL_MARKER reads as absent and yields defValues.
                    return it.getStringSet(key, defValues)?.takeUnless { value -> value == NULL_MARKERS } ?: defValues
                }
            } else {
                // 同 getString，集合为 null 时同样落 sentinel，语义保持一致。
                mmkv?.takeIf { it.ʼ(key) }?.let {
                    return it.getStringSet(key, defValues)?.takeUnless { value -> value == NULL_MARKERS } ?: defValues
                }
            }
            val sp = getFallbackPrefs() ?: return defValues
            val value = sp.getStringSet(key, defValues) ?: defValues
            if (value == null) {
                mmkv?.putStringSet(key, NULL_MARKERS)
            } else {
                mmkv?.putStringSet(key, value)
            }
            return value
        }

        /**
         * getAll 只读取系统 SP，调试模式下 name 不在白名单中会提示并抛出异常。
         */
        override fun getAll(): MutableMap<String, *>? {
            // Only the platform store is read, so values held only in MMKV are absent from the
            // returned map.
            val sp = getFallbackPrefs()
            SpWhiteList.markDeleted(name)
            // In release builds a non-whitelisted name returns null here; only debug builds show
            // the toast and throw.
            if (AppUtil.isDebugMode() && sp == null) {
                val tip = "从6.3.80开始，只有在白名单中的name才会使用sp，如果抛出异常了，记得把${name}加入白名单SpWhiteList"
                Toast.makeText(AppUtil.getGlobalApplication(), tip, Toast.LENGTH_LONG).show()
                throw Throwable(tip)
            }
            return sp?.all
        }

        /**
         * Follows the same routing as the getters, but a miss copies nothing into MMKV.
         */
        override fun contains(key: String): Boolean {
            if (hasCleared) {
                mmkv?.let { return it.contains(key) }
            } else {
                mmkv?.takeIf { it.ʼ(key) }?.let { return it.contains(key) }
            }
            return getFallbackPrefs()?.contains(key) == true
        }

        /**
         * edit 返回特殊的 Editor.
         * @see MmkvEditor
         */
        @SuppressLint("CommitPrefEdits")
        override fun edit(): SharedPreferences.Editor? {
            // MMKV 可用时写 MMKV；开关打开时同时写系统 SP。
            return if (mmkv != null) {
                // The platform editor is chosen once here, so a later change to SpFeatureFlag
                // affects only editors obtained afterwards; it is also null for non-whitelisted
                // names.
                MmkvEditor(
                    if (SpFeatureFlag.isFallback()) getFallbackPrefs()?.edit() else null,
                    storage
                )
            } else {
                // Without MMKV, edits go straight to the platform store, and edit() returns null
                // for a non-whitelisted name.
                getFallbackPrefs()?.edit()
            }
        }

        override fun registerOnSharedPreferenceChangeListener(
            listener: SharedPreferences.OnSharedPreferenceChangeListener
        ) {
            // Listeners attach only to the platform store, so they hear only changes that reach
            // it, such as mirrored writes from MmkvEditor.
            getFallbackPrefs()?.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun unregisterOnSharedPreferenceChangeListener(
            listener: SharedPreferences.OnSharedPreferenceChangeListener
        ) {
            getFallbackPrefs()?.unregisterOnSharedPreferenceChangeListener(listener)
        }

    }

    /**
     * MMKV 包装的 Editor，委托给底层 MMKV 记录，同时向可选的系统 SP Editor 双写。
     */
    internal class MmkvEditor(
        private val fallbackEditor: SharedPreferences.Editor?,
        cacheEntry: IdleClosableMmkv,
    ) : SharedPreferences.Editor {
        /**
         * Wraps the same shared entry as the MmkvSharedPreferences that created this editor.
         */
        private val mmkvHolder = SpCacheDelegate(cacheEntry)
        private val mmkv by mmkvHolder

        /**
         * Each put writes MMKV first, mirrors the change to the platform editor if one is present,
         * and returns this so that calls chain.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            mmkv?.putString(key, value)
            fallbackEditor?.putString(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            mmkv?.putInt(key, value)
            fallbackEditor?.putInt(key, value)
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            mmkv?.putLong(key, value)
            fallbackEditor?.putLong(key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            mmkv?.putFloat(key, value)
            fallbackEditor?.putFloat(key, value)
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            mmkv?.putBoolean(key, value)
            fallbackEditor?.putBoolean(key, value)
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String?>?): SharedPreferences.Editor {
            mmkv?.putStringSet(key, values)
            fallbackEditor?.putStringSet(key, values)
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            mmkv?.remove(key)
            fallbackEditor?.remove(key)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            mmkv?.clear()
            // clear 之后旧系统 SP 内容视为逻辑失效，清 MMKV 再补一个局部 tombstone。
            mmkv?.putBoolean(KEY_HAS_CLEARED, true)
            fallbackEditor?.clear()
            return this
        }

        override fun commit(): Boolean {
            mmkv?.commit()
            // The MMKV commit result is ignored; the return value is the platform editor's result,
            // or true when there is no platform editor.
            return fallbackEditor?.commit() ?: true
        }

        override fun apply() {
            mmkv?.apply()
            fallbackEditor?.apply()
        }
    }

    // ---- Storage 缓存 ----

    /**
     * name 到 storage 的缓存
     */
    internal fun getStorages(): ConcurrentHashMap<String, IdleClosableMmkv> = storages

    internal fun isMmkvInitialized(): Boolean = mmkvInitialized

    // null 值在 MMKV 中的占位标记，StringSet 使用固定的占位集合。
    private const val NULL_MARKER = "[**Null**]"
    /**
     * getString and getStringSet compare against this single-element set to recognise a stored
     * null set.
     */
    private val NULL_MARKERS: MutableSet<String?> = HashSet<String?>().also { it.add(NULL_MARKER) }
    /**
     * Kept as an ordinary key in the same MMKV entry as the caller's keys.
     */
    private const val KEY_HAS_CLEARED = "[**has_cleared**]"
    private const val TAG = "MmkvAppSp"

    // ---- 埋点上报 ----

    @Synchronized
    private fun report(resultCode: String, properties: Properties? = null) {
        // The monitor is reentrant, so a listener that reports again on the same thread would
        // re-enter; this flag drops that nested call.
        if (reporting) return
        reporting = true
        UtilsInitializer.propertiesListener?.onProperties(resultCode, properties)
        reporting = false
    }

}
