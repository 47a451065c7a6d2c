package com.tencent.news.utils.fix

import android.content.Context
import com.tencent.news.utils.platform.RomUtil

/**
 * 内存泄漏处理总入口
 */
class LeakFixManager {
    private val inputMethodFixer: InputMethodLeakFixer = InputMethodLeakFixer()
    /**
     * The ROM fixer is built only when RomUtil.isHuawei() is true, so its reflective lookups run once
     * at most.
     */
    private val romFixer: RomLeakFixer? = if (RomUtil.isHuawei()) RomLeakFixer() else null

    fun fixLeaks(context: Context) {
        inputMethodFixer.fixInputMethodLeak(context)
        // The input method fix runs first for every Context; the ROM cleanup follows only when
        // applicable.
        romFixer?.clearOnContextDestroy(context)
    }

    companion object {
        @JvmField
        val instance = LeakFixManager()
    }
}
