package com.tencent.news.wuweiconfig

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.ConfigCallback
import com.tencent.news.utils.lang.WeakReferenceArrayList
import java.util.ArrayList
import java.util.Collections

/**
 * 配置信息实体类
 * 封装配置加载所需的元数据和状态
 *
 * 包含以下信息：
 * - 配置标识（key, file, configClass）
 * - 加载配置（isInitStage, isInMemory, batchLoad）
 * - Map配置支持（mapConfigValues, mapConfigInitKeys）
 * - 回调管理（callbacks, weakCallbacks）
 */
data class WwConfigInfo(
    /** 配置Key */
    val key: String,
    /** 配置文件名 */
    var file: String,
    /** 配置类 */
    var configClass: Class<out BaseWuWeiConfig<*>>,
    /** 是否在初始化阶段加载 */
    var isInitStage: Boolean,
    /** 是否在内存中 */
    var isInMemory: Boolean,
    /** 是否批量加载 */
    var batchLoad: Boolean,
    /** Map配置的初始化Key列表 */
    var mapConfigInitKeys: List<String>? = null
) {
    /** 配置对象 */
    @Volatile
    var config: BaseWuWeiConfig<*>? = null

    /** Map配置的值映射 */
    var mapConfigValues: HashMap<String, String>? = null

    /** 同步注册的回调列表 */
    val callbacks = Collections.synchronizedList(ArrayList<ConfigCallback<BaseWuWeiConfig<*>>>())

    /** 弱引用回调列表（避免内存泄漏） */
    val weakCallbacks = WeakReferenceArrayList<ConfigCallback<BaseWuWeiConfig<*>>>()
}
