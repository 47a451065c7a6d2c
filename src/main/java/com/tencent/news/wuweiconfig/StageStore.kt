/*
 * Holds a replaceable KvStore and forwards stage/group/key reads and writes to it; while no
 * handler is set, writes are dropped and reads return an empty string.
 */
package com.tencent.news.wuweiconfig

object StageStore {

    @JvmField
    var handler: KvStore? = null

    /**
     * 查询当前的值
     */
    fun query(stage: String, group: String, key: String): String {
        return handler?.getStageValue(stage, group, key).orEmpty()
    }

    /**
     * 记录当前的值
     */
    fun dispatch(stage: String, group: String, key: String) {
        handler?.putStageValue(stage, group, key)
    }

    fun setHandler(kvStore: KvStore?) {
        handler = kvStore
    }
}
