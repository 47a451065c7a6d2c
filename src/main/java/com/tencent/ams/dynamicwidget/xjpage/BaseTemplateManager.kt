/*
 * Fetches the server's template list for a batch of ads and loads the usable templates into the
 * shared TemplateManager under this manager's scene. preloadTemplate checks that at least one ad
 * has a template ID and then sends a TemplateListRequest. On success, makeTemplateInfoList turns
 * entries with code 0 into TemplateInfo objects for TemplateManager.updateTemplate and queues a
 * background DeleteTemplateTask for every other entry. Engine readiness or, on failure, the error
 * type is then dispatched for jsBundleId. Subclasses supply the scene, the bundle ID and the log
 * tag.
 */
package com.tencent.ams.dynamicwidget.xjpage

import android.text.TextUtils
import com.tencent.ams.dsdk.data.TemplateInfo
import com.tencent.ams.dsdk.fodder.TemplateManager
import com.tencent.ams.dynamicwidget.EngineEventDispatcher
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.data.TemplateItem
import com.tencent.ams.dynamicwidget.http.BaseRequest
import com.tencent.ams.dynamicwidget.http.HttpError
import com.tencent.ams.dynamicwidget.http.ResponseCallback
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import com.tencent.ams.dynamicwidget.utils.WorkThreadHelper

/** 抽象类，处理模板管理的通用逻辑 */
abstract class BaseTemplateManager(private val scene: String, private val jsBundleId: String) {
    /**
     * 删除指定的模板
     *
     * @param templateId 模板 ID，用于指定要删除的模板
     * @return 如果模板删除成功，返回 true；如果模板 ID 为空、模板不存在或删除失败，返回 false
     */
    fun deleteTemplate(templateId: String?): Boolean {
        DynamicWidgetLogger.logInfo(getLogTag(), "deleteTemplate - templateId: $templateId")
        // A null ID returns false without reaching TemplateManager, but an empty string is still
        // passed on to it.
        if (templateId != null) {
            return TemplateManager.getInstance().deleteTemplate(scene, templateId)
        }
        return false
    }

    /**
     * 异步更新模板到模板池
     *
     * @param adInfos 广告信息列表
     * @param updateTemplateListener 模板更新监听器，用于回调更新结果
     */
    fun preloadTemplate(
        adInfos: List<AdInfo>?,
        updateTemplateListener: TemplateManager.UpdateTemplateListener?
    ) {
        // A null list, or ads whose templateIds are all null or empty, skips the request. In that
        // case no engine event is dispatched either.
        if (!hasTemplateId(adInfos)) {
            DynamicWidgetLogger.logInfo(getLogTag(), "preloadTemplate - cancel: not contains templateId")
            return
        }
        // The request carries every ad in adInfos, including ads without a template ID, because
        // the filter above only needs one match.
        TemplateListRequest(adInfos, this.jsBundleId).execute(object :
            ResponseCallback<TemplateListResponse> {
            override fun onSuccess(request: BaseRequest<TemplateListResponse>, response: TemplateListResponse) {
                DynamicWidgetLogger.logInfo(getLogTag(), "preloadTemplate - onRequestFinish")
                val templateInfos: List<TemplateInfo>? =
                    makeTemplateInfoList(response.templateList)
                if (templateInfos != null) {
                    TemplateManager.getInstance()
                        .updateTemplate(this@BaseTemplateManager.scene, templateInfos, updateTemplateListener)
                }
                // Readiness is dispatched after a successful response even when the response has
                // no template list and nothing was handed to updateTemplate.
                EngineEventDispatcher.dispatchEngineReady(this@BaseTemplateManager.jsBundleId)
            }

            override fun onFailure(request: BaseRequest<TemplateListResponse>, error: HttpError) {
                DynamicWidgetLogger.logWarning(getLogTag(), "preloadTemplate - onRequestFailed, error:$error")
                // The failure path reports the HTTP error type as the view state for the same
                // bundle ID instead of signalling readiness.
                EngineEventDispatcher.dispatchViewState(
                    this@BaseTemplateManager.jsBundleId,
                    error.type
                )
            }
        })
    }

    abstract fun getLogTag(): String

    /**
     * 将模板条目列表转换为 TemplateInfo 列表，code 不为 0 的模板会在后台被删除
     *
     * @param adInfoList 模板条目列表
     * @return TemplateInfo列表
     */
    @Suppress("DEPRECATION")
    fun makeTemplateInfoList(adInfoList: List<TemplateItem>?): List<TemplateInfo>? {
        if (adInfoList == null) {
            return null
        }
        // Keying by template ID collapses duplicates. For example, two code-0 items with ID "a"
        // produce one TemplateInfo built from the later item.
        val map = HashMap<String, TemplateInfo>()
        for (t in adInfoList) {
            if (t.code == 0) {
                val templateInfo = TemplateInfo()
                templateInfo.setTemplateId(t.templateId)
                templateInfo.setUrl(t.url)
                templateInfo.setMd5(t.md5)
                // Every template sent to the pool is marked for forced update, whatever version is
                // cached.
                templateInfo.setForceUpdate(true)
                templateInfo.setVersion(t.templateVersion)
                map[templateInfo.getTemplateId()] = templateInfo
            } else {
                // A non-zero code means the template should be removed. The deletion goes through
                // deleteTemplate on a background thread, so it may finish after this method
                // returns.
                WorkThreadHelper.runBackground(
                    DeleteTemplateTask(
                        t,
                        map,
                        this@BaseTemplateManager
                    )
                )
            }
        }
        DynamicWidgetLogger.logInfo(getLogTag(), "makeTemplateInfoList: $map")
        // The result is a new list in HashMap order, not in input order. An empty input gives an
        // empty list, while a null input returns null above.
        return ArrayList(map.values)
    }

    /**
     * Returns true at the first ad whose templateId is neither null nor empty. A null list or a
     * list with no such ad returns false.
     */
    @Suppress("DEPRECATION")
    fun hasTemplateId(adInfos: List<AdInfo>?): Boolean {
        if (adInfos != null) {
            for (adInfo in adInfos) {
                if (!TextUtils.isEmpty(adInfo.templateId)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Deletes one item's template through the owning manager when run and logs the boolean result.
     * The thread it runs on is whichever thread executes it.
     */
    class DeleteTemplateTask(
        private val templateItem: TemplateItem,
        map: HashMap<String, TemplateInfo>,
        private val manager: BaseTemplateManager
    ) : Runnable {
        override fun run() {
            val result: Boolean = manager.deleteTemplate(this.templateItem.templateId)
            DynamicWidgetLogger.logInfo(
                manager.getLogTag(),
                "deleteTemplate: " + this.templateItem.templateId + " result: " + result
            )
        }
    }
}
