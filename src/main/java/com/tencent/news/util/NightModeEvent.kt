/*
 * Carries the night-mode state that is broadcast after a configuration change.
 */
package com.tencent.news.util

data class NightModeEvent(var isNightMode: Boolean)
