package com.tencent.news.utils.sp

import android.content.SharedPreferences

/**
 * SharedPreferencesFactory 在 MMKV 开关打开时交出的包装。
 */
object SpWrappers {

    /**
     * 系统 SP 的包装：记下文件名，读写都落在被包装的系统 SP 上。MmkvSpHelper 把它当作 MMKV 读不到时的
     * 回退存储，因此它本身不再经过 MMKV。
     */
    class SpWrapper(
        private val sp: SharedPreferences,
        val name: String,
    ) : SharedPreferences by sp
}
