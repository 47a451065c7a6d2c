/*
 * Supplies asset-based test data for integration tests in debug builds. Outside debug mode, every
 * helper falls back to its real input or null, except readAdList, which is not gated. Content
 * files named on an Item are parsed in place of the real file, and their adList is copied into an
 * AdStore2 result.
 */
package com.tencent.news.arch

import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import org.json.JSONObject

/**
 * 测试注入数据帮助类
 *
 * 需要特化页面注入数据 可以在 assets 目录下 integration_test 中添加 json 文件
 *
 */
object IntegrationTestHelper {

    // 读取 json 文件数据
    @JvmStatic
    fun getIntegrationTestFile(bizKey: String, fileName: String): String? {
        if (!AppUtil.isDebugMode()) return null
        return FileUtil2.readAsset("integration_test/$bizKey/$fileName.json")
    }

    // 测试数据信息数据注入
    @JvmStatic
    fun getAdFile(targetItem: Item?, realAdFile: String?): String? {
        if (!AppUtil.isDebugMode()) return realAdFile
        // Priority goes to the item's own testDto, then its page test data, then the real file;
        // blank values are skipped.
        return targetItem?.testDto?.adFile?.takeIf { it.isNotBlank() }
            ?: targetItem?.contextInfo?.pageTestDto?.adFile?.takeIf { it.isNotBlank() }
            ?: realAdFile
    }

    /**
     * 读取测试数据中 contentFile 指定的文件内容
     */
    @JvmStatic
    fun getContentFile(targetItem: Item?): String? {
        if (!AppUtil.isDebugMode()) return null
        return targetItem?.testDto?.contentFile?.takeIf { it.isNotBlank() }?.let { FileUtil2.readAsset(it) }
    }

    @JvmStatic
    fun applyAdListFromJson(target: Any?, json: String) {
        if (!AppUtil.isDebugMode()) return
        val store = target as? AdStore2 ?: return
        // An ad list already present is never overwritten, and a missing adList key yields an
        // empty string.
        if (!store.getAdList().isNullOrBlank()) return
        store.setAdList(JSONObject(json).optString("adList"))
    }

    @JvmStatic
    fun readAdList(path: String): String? = runCatching {
        JSONObject(FileUtil2.readAsset(path)).optString("adList")
    }.getOrNull()

    /**
     * 判断是否有 json 文件依赖
     */
    @JvmStatic
    fun <T> loadWithTestOverride(targetItem: Item?, realAdFile: String, fileParser: (String) -> T): T {
        val testContent = targetItem?.let { getContentFile(it) }
        if (AppUtil.isDebugMode() && !testContent.isNullOrBlank()) {
            return fileParser(testContent).also { applyAdListFromJson(it, testContent) }
        }

        return fileParser(realAdFile)
    }
}
