/*
 * Blocks the dialog until enough version steps have passed since the last recorded showing, where
 * each step is ten version codes wide.
 */
package com.tencent.news.ui.praisedialog

import com.tencent.news.utils.AppEnv

/**
 * 比较当前版本与上次展示时记录的版本之间的间隔（版本号 / 10），
 * 并提供记录当前版本的方法。
 */
class DayLimitGuard(var threshold: Int) {

    fun isBelowLimit(): Boolean {
        val diff = AppEnv.getStartupVersionCode() / 10 - PraiseDialogStorage.getVersion() / 10
        return diff <= threshold
    }

    fun recordVersion() {
        PraiseDialogStorage.saveVersion()
    }
}
