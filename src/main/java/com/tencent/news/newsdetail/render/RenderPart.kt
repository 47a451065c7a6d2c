package com.tencent.news.newsdetail.render

import org.json.JSONException
import org.json.JSONObject

/**
 * 渲染部分接口 - 负责渲染过程的各个环节
 * 每个渲染Part负责特定类型的内容渲染
 */
interface RenderPart {

    /**
     * 获取渲染部分的类型标识
     * @return 类型标识符
     */
    val typeName: String

    /**
     * 生成渲染数据
     * @return JSON格式的渲染数据，默认为空对象
     */
    @Throws(IllegalAccessException::class, JSONException::class)
    fun getData(): JSONObject = JSONObject()

    /**
     * 是否启用此渲染部分
     * @return true启用，false禁用
     */
    fun isEnable(): Boolean = true
}
