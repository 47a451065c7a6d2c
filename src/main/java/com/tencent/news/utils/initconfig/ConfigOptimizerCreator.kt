/*
 * Builds lookup functions that serve config values from SharedPreferences and keep the stored copy
 * up to date. createTypeOptimizer returns a function taking a key and a ValueProvider: when async
 * init is allowed and the key is stored, it returns the stored value at once and re-saves the
 * provider's current value on the executor if it differs. createClassOptimizer layers Gson JSON on
 * top of a String function and caches the decoded objects. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands its arguments to it and
 * returns its result instead of running its own body.
 */
package com.tencent.news.utils.initconfig

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.gson.GsonProvider2
import java.util.concurrent.ExecutorService

class ConfigOptimizerCreator(config: InitConfigProvider = DefaultInitConfig) {

    private lateinit var gson: Gson
    private lateinit var config: InitConfigProvider
    private lateinit var executor: ExecutorService

    /**
     * The lateinit fields are assigned only in the else branch, so when a redirector handles
     * construction this code leaves them unset.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(36949, 1)
        if (redirector != null) {
            redirector.redirect(1, this, config)
        } else {
            this.config = config
            this.gson = GsonProvider2.getGson()
            this.executor = config.createExecutor()
        }
    }

    fun getConfig(): InitConfigProvider {
        val redirector = PatchRedirectCenter.getRedirector(36949, 3)
        return if (redirector != null) {
            redirector.redirect(3, this) as InitConfigProvider
        } else {
            config
        }
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun <T> getOrDefault(supplier: ValueProvider<T>, default: T): T {
        val redirector = PatchRedirectCenter.getRedirector(36949, 9)
        return if (redirector != null) {
            redirector.redirect(9, this, supplier, default) as T
        } else {
            // A provider that returns null falls back to default.
            supplier.get() ?: default
        }
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun getPreferences(file: String): SharedPreferences {
        val redirector = PatchRedirectCenter.getRedirector(36949, 14)
        return if (redirector != null) {
            redirector.redirect(14, this, file) as SharedPreferences
        } else {
            config.getSharedPreferences(file)
        }
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun containsKey(key: String, file: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36949, 11)
        return if (redirector != null) {
            redirector.redirect(11, this, key, file) as Boolean
        } else {
            getPreferences(file).contains(key)
        }
    }

    fun <T> createClassOptimizer(default: T, type: TypeToken<T>, file: String = "remoteconfig_init"): (key: String, ValueProvider<T>) -> T {
        val redirector = PatchRedirectCenter.getRedirector(36949, 6)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(6, this, default, type, file) as (key: String, ValueProvider<T>) -> T
        }

        // Values of any type are stored as JSON strings through this String function, using an
        // empty string as its default.
        val supplierJson = this.createTypeOptimizer<String>(
            "", read = { sp, key -> sp.getString(key, "") ?: "" },
            write = { ed, k, v -> ed.putString(k, v) }, file = file
        )
        // Decoded objects are keyed by their JSON text, so the same stored string is parsed only
        // once. Nothing is ever removed from this map while the returned function is in use.
        val cache = HashMap<String, T>()
        return { key, supplier ->
            if (this.getConfig().canInitAsync()) supplierJson(key, object : ValueProvider<String> {

                override fun get(): String? {
                    val json = this@ConfigOptimizerCreator.gson.toJson(supplier.get())
                    return json ?: ""
                }

            }).let {
                // For example, a stored "[1,2]" is parsed on the first call, and later calls that
                // receive the same text reuse the cached object.
                cache[it] ?: run {
                    val value: T = default
                    this@ConfigOptimizerCreator.gson.fromJson<T>(it, type.type) ?: value
                }.also { v -> cache[it] = v }
            } else {
                this@ConfigOptimizerCreator.getOrDefault(supplier, default)
            }
        }
    }

    fun <T> createTypeOptimizer(default: T, read: (sp: SharedPreferences, key: String) -> T, write: (SharedPreferences.Editor, k: String, v: T&Any) -> SharedPreferences.Editor, file: String = "remoteconfig_init"): (key: String, supplier: ValueProvider<T>) -> T {
        val redirector = PatchRedirectCenter.getRedirector(36949, 4)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(4, this, default, read, write, file) as (key: String, supplier: ValueProvider<T>) -> T
        }

        // A read that throws or yields null falls back to default. InitConfigOptimizer is told to
        // invalidate the key after each read.
        val cacheRead: (String) -> T = {cKey ->
            val result = try {
                read(this@ConfigOptimizerCreator.getPreferences(file), cKey)
            } catch (e: Exception) {
                null
            } ?: default
            InitConfigOptimizer.instance.invalidate(cKey)
            result
        }
        val save: (String, T?) -> Unit = { cKey, cValue ->
            val target = cValue ?: default
            val sp = this.getPreferences(file)
            if (!containsKey(cKey, file) || read(sp, cKey) != target) {
                try {
                    write(sp.edit(), cKey, target!!).apply()
                } catch (e: Exception) {
                }
            }
        }
        return { cKey, supplier ->
            if (cKey.isEmpty()) {
                throw IllegalArgumentException("Key is Empty.")
            }

            if (this.getConfig().canInitAsync()) {
                // For example, if 5 is stored and the provider now returns 7, this call returns 5
                // while the background task saves 7, so a later call returns 7.
                if (containsKey(cKey, file)) {
                    val p = cacheRead(cKey)
                    this.executor.submit(Runnable {
                        val currentValue = this.getOrDefault(supplier, default)
                        currentValue.takeIf { it != p }?.let { save(cKey, it) }
                    })
                    p
                } else {
                    // On the first call for a key, the provider runs synchronously and its value
                    // is saved before being returned.
                    val t = this.getOrDefault(supplier, default)
                    save(cKey, t)
                    t
                }
            } else {
                // When async init is not allowed, the provider is called directly and preferences
                // are neither read nor written.
                this.getOrDefault(supplier, default)
            }
        }
    }

}
