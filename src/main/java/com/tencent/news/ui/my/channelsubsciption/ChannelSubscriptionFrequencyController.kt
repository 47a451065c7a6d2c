/*
 * Keeps prompt-frequency counters in a private SharedPreferences file. The per-channel and total
 * prompt counts use keys with a year and day-of-year suffix, so they start again at zero each day.
 * The ignore count and the last prompt time carry across days. onChannelShown raises every
 * counter, while onChannelHidden only clears the ignore count.
 */
package com.tencent.news.ui.my.channelsubsciption

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @描述: 频道推送订阅频率管理
 */
object ChannelSubscriptionFrequencyController :
    ChannelVisibilityListener,
    PromptFrequencyStats {
    val sp: SharedPreferences by lazy { AppUtil.getSharedPreferences("channel_subscription_freq", Context.MODE_PRIVATE) }

    /**
     * DDD is the day of the year, padded to three digits, so each calendar day gets its own key
     * suffix.
     */
    private val dateFormat = SimpleDateFormat("yyyy_DDD", Locale.CHINA)

    private const val KEY_LAST_PROMPT_TIME = "key_last_prompt_time"
    private const val KEY_IGNORE_COUNT = "key_ignore_count"
    private const val KEY_CHANNEL_PROMPT_COUNT = "key_channel_prompt_count"
    private const val KEY_ALL_PROMPT_COUNT = "key_all_prompt_count"

    override val ignoreCount get() = sp.getInt(KEY_IGNORE_COUNT, 0)
    override val lastIgnoreTime get() = sp.getLong(KEY_LAST_PROMPT_TIME, 0)
    override fun getPromptCount(channelId: String) = sp.getInt(getChannelPromptKey(channelId), 0)
    override val promptedChannelCount get() = sp.getInt(getAllPromptKey(), 0)

    /**
     * The channel id is joined directly between the prefix and the date, so the ids "1" and "12"
     * give keys that differ only in their length.
     */
    private fun getChannelPromptKey(channelId: String) = "$KEY_CHANNEL_PROMPT_COUNT$channelId${getDateKey()}"
    private fun getAllPromptKey() = "$KEY_ALL_PROMPT_COUNT${getDateKey()}"
    private fun getDateKey() = dateFormat.format(System.currentTimeMillis())

    override fun onChannelShown(channelId: String) {
        sp.edit().apply {
            // Each getter reads the stored value before this edit is applied, so every counter
            // becomes its old value plus one.
            putInt(getChannelPromptKey(channelId), getPromptCount(channelId) + 1)
            putInt(getAllPromptKey(), promptedChannelCount + 1)
            // This is the value read back through lastIgnoreTime.
            putLong(KEY_LAST_PROMPT_TIME, System.currentTimeMillis())
            putInt(KEY_IGNORE_COUNT, ignoreCount + 1)
            apply()
        }
    }

    override fun onChannelHidden(channelId: String) {
        resetIgnoreCount()
    }

    private fun resetIgnoreCount() {
        sp.edit().apply {
            putInt(KEY_IGNORE_COUNT, 0)
            apply()
        }
    }

    /**
     * Each returns this same object typed as one interface, which limits what a caller can use.
     */
    fun asWriter(): PromptFrequencyStats = this
    fun asReader(): ChannelVisibilityListener = this
}
