/*
 * Stores and reads mute flags in a MuteCache under keys from a MuteKeyProvider, and records every
 * key it writes so all of them can be removed together. Keys are written by rememberMute, directly
 * or through applyMute, the init default, or click events. Reads fall back to a caller default
 * when nothing is stored. When the given or context lifecycle is destroyed, every recorded key is
 * removed from the cache.
 */
package com.tencent.news.kkvideo.playlogic.mute

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 普通视频静音协调器
 *
 * @param context 上下文
 * @param muteKeyProvider 静音 key 提供者
 * @param defaultMute 默认静音值。不为 null 时会在初始化时保存
 * @param handleMuteClick 是否在点击静音按钮时保存静音状态
 * @param muteCache 静音状态缓存
 * @param lifecycle Lifecycle 对象，用于外部传入。如果不传，会尝试从 context 中获取
 */
open class NormalVideoMuteLogic @JvmOverloads constructor(
    context: Context?,
    protected val muteKeyProvider: MuteKeyProvider? = null,
    defaultMute: Boolean? = null,
    private val handleMuteClick: Boolean = false,
    private val muteCache: MuteCache = MuteStateStore,
    lifecycle: Lifecycle? = null,
) : VideoMuteControl, DefaultLifecycleObserver {

    private var context: Context? = null
    /**
     * 保存过的 key，用于清除所有已保存过的静音状态
     */
    private val savedKeys = HashSet<String>()

    /**
     * The context is assigned before the default mute is stored, so a provider can use it during
     * construction.
     */
    init {
        this.context = context

        // An explicit lifecycle wins; otherwise the context is used only if it is a
        // LifecycleOwner, and with neither nothing is cleared automatically.
        val targetLifecycle = lifecycle ?: (context as? LifecycleOwner)?.lifecycle

        // Forwarding through a separate observer calls the overridable onDestroy, so subclass
        // cleanup such as unregistering a receiver runs as well.
        targetLifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@NormalVideoMuteLogic.onDestroy(owner)
            }
        })

        // 设置默认静音状态
        defaultMute?.let { rememberMute(muteKeyProvider, it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        releaseMute(null)
    }

    /**
     * Only click-driven changes are stored, and only when handleMuteClick is true; other state
     * changes leave the cache alone.
     */
    override fun onStateChanged(notMute: Boolean, fromClick: Boolean) {
        if (fromClick && handleMuteClick) {
            rememberMute(muteKeyProvider, notMute)
        }
    }

    /**
     * 解析当前静音值
     *
     * 优先去找之前保存过的值。
     * 如果找不到，再返回 defaultMute
     */
    override fun resolveMute(muteActionKeyProvider: MuteKeyProvider?, defaultMute: Boolean): Boolean {
        // A null provider or a key with no stored value yields defaultMute; e.g. nothing stored
        // and defaultMute false returns false.
        return muteActionKeyProvider?.getKey()?.let { muteCache.getStoredMute(it) } ?: defaultMute
    }

    override fun rememberMute(muteKeyProvider: MuteKeyProvider?, mute: Boolean) {
        // A null provider stores nothing and records no key.
        muteKeyProvider?.getKey()?.apply {
            // The key is recorded before writing so releaseMute(null) can remove it later.
            savedKeys += this
            muteCache.putMute(this, mute)
        }
    }

    override fun shouldMute(defaultMute: Boolean): Boolean {
        return resolveMute(muteKeyProvider, defaultMute)
    }

    override fun applyMute(mute: Boolean) {
        rememberMute(muteKeyProvider, mute)
    }

    /**
     * 清除已保存过的静音状态
     *
     * @param muteKeyProvider 静音 key 提供者。如果为 null，则清除所有已保存过的静音状态
     */
    protected open fun releaseMute(muteKeyProvider: MuteKeyProvider?) {
        // Null means remove every key this instance has written, then forget them.
        if (muteKeyProvider == null) {
            savedKeys.forEach {
                muteCache.removeMute(it)
            }

            savedKeys.clear()
        } else {
            // Removes only the cache entry; the key stays in savedKeys and is removed again on
            // destroy.
            muteCache.removeMute(muteKeyProvider.getKey())
        }
    }
}
