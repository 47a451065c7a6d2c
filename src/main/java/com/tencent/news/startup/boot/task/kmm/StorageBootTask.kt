package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.AppStorage
import com.tencent.news.utils.AppUtil

/**
 * KMM 持久化存储接线引导任务
 *
 * 以 [SharedPreferences] 为后端实现 KMM 模块 [AppStorage]，
 * 提供持久化的键值存储能力。
 *
 * 操作映射:
 * - putString() -> SharedPreferences.edit().putString().apply()
 * - getString() -> SharedPreferences.getString()
 * - remove() -> SharedPreferences.edit().clear().apply()
 */
internal object StorageBootTask {

    fun installStorage() {
        // Stored in the network slot; every call reopens preferences by name with mode 0
        // (private).
        ApiRegistry.instance.setNetworkApi(
            object : AppStorage {

                /**
                 * 将字符串值写入命名偏好文件
                 * @param name 偏好命名空间
                 * @param key 键名
                 * @param value 要存储的值
                 */
                override fun put(
                    name: String,
                    key: String,
                    value: String,
                ) {
                    // apply() writes to disk asynchronously, so a read right after still sees the
                    // new value in memory, but a process kill can lose it.
                    val editor = AppUtil.getSharedPreferences(name, 0).edit()
                    editor.putString(key, value)
                    editor.apply()
                }

                /**
                 * 从命名偏好文件读取字符串值
                 * @param name 偏好命名空间
                 * @param key 键名
                 * @param default 未找到时返回的默认值
                 * @return 存储的值，或默认值
                 */
                override fun get(
                    name: String,
                    key: String,
                    default: String,
                ): String = AppUtil.getSharedPreferences(name, 0)
                    .getString(key, default)
                    ?: default

                /**
                 * 清除指定偏好命名空间下的所有键值对
                 * @param name 偏好命名空间
                 */
                override fun remove(name: String) {
                    // Despite its name this clears every key in the named file, not one key; empty
                    // keys are not distinguished.
                    val editor = AppUtil.getSharedPreferences(name, 0).edit()
                    editor.clear()
                    editor.apply()
                }
            }
        )
    }
}
