/*
 * Stands in for a network request by reading a JSON file from the app assets and parsing it into a
 * StructPageWidget. The hook gets the first chance to parse; otherwise the default parser runs
 * with query type -1.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.parseStructPageWithReport
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.utils.file.FileUtil2
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * 集成测试模式时，用于加载 assets 目录下 json 文件的模拟 request builder
 */
class IntegrationTestModeRequestBuilder(
    model: IChannelModel,
    file: String,
    jsonParserHook: ((TNRequestBuilder<*>, String) -> StructPageWidget?)? = null
) : StructPageRequestBuilder({
    /**
     * Adds the folder prefix only when it is missing, e.g. "channel/x.json" becomes
     * "integration_test/channel/x.json".
     */
    val fileName = if (file.startsWith("integration_test/")) file else "integration_test/$file"
    val content = FileUtil2.readAsset(fileName)
    jsonParserHook?.invoke(it, content) ?: parseStructPageWithReport(-1, model, content)
})
