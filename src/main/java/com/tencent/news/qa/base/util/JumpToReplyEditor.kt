/*
 * Opens the quick-answer dialog, and starts the answer editor, which runs inside a plugin.
 * gotoReplyEditor drops any call made within one second of the previous one, then packs its
 * arguments into a Bundle. It asks PluginDownloadApi for a download listener and passes it to
 * CreationService. On a successful download, the listener launches the plugin's pubArticle action
 * with that Bundle. Download failures and plugin results are logged through QaUploadApi. The only
 * state kept across calls is lastSubmitTime.
 */
package com.tencent.news.qa.base.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.base.unwrapContext
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.dlplugin.plugin_interface.publish.PublishPicTextType
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.UgcIdentity
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.plugin.api.PluginRuntimeApi
import com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi
import com.tencent.news.publish.creation.CreationService
import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.qa.base.view.QuickAnswerView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.so.PluginPackageResolver

@Service
class JumpToReplyEditor : QaReplyEditorApi {
    /**
     * Time in milliseconds of the latest gotoReplyEditor call, updated on rejected calls as well.
     */
    private var lastSubmitTime = 0L

    override fun openAnswerPage(context: Context, item: Item) {
        // Shows QuickAnswerView only when the context unwraps to a FragmentActivity; for any other
        // context nothing happens.
        unwrapContext(context)?.let {
            (it as? FragmentActivity)?.run {
                this.supportFragmentManager?.let { fragmentManager ->
                    QuickAnswerView.show(fragmentManager, Bundle().apply {
                        putString(KEY_QUESTION_ID, item.id)
                        putString(KEY_QUESTION_TITLE, item.title)
                    })
                }
            }
        }
    }

    override fun gotoReplyEditor(
        headerText: String,
        qaId: String,
        answerId: String,
        enableDraft: Boolean,
        ugcIdentity: UgcIdentity?,
        quickPubDraft: String,
    ) {
        val curTime = System.currentTimeMillis()
        // Rejected calls still move the timestamp, so steady tapping keeps extending the window.
        // For example, calls at 0, 900 and 1800 ms: the first goes through, 900 is 900 ms after it
        // and is dropped, and 1800 is 900 ms after that and is dropped too.
        if (curTime - lastSubmitTime <= 1000L) {
            lastSubmitTime = curTime
            return
        }
        lastSubmitTime = curTime
        // plugin版回答问题编辑器，不能直接跳转，要先下载更新插件
        val pluginParams = Bundle()
        pluginParams.putString("key_plugin_qa_id", qaId)
        pluginParams.putString("key_plugin_header_text", headerText)
        pluginParams.putInt("key_plugin_publish_module", PublishPicTextType.QA.type)
        pluginParams.putBoolean("key_plugin_day_night_mode", SkinHelper.isNightMode())
        // Drafts are offered only when the caller asks for them and isRemoteDraftEnabled() also
        // returns true.
        pluginParams.putBoolean("key_enable_draft", enableDraft && isRemoteDraftEnabled())
        pluginParams.putBoolean("is_answerer", GuestInfoUtils.canAnswer())
        pluginParams.putString("key_quick_pub_draft", quickPubDraft)
        if (ugcIdentity != null) {
            // The identity is sent as a JSON string; when it is null the key is simply absent.
            pluginParams.putString("key_ugc_identity", GsonProvider.getGsonInstance().toJson(ugcIdentity))
        }
        pluginParams.putString("answer_id", answerId)

        // If no download listener can be obtained, the editor is not opened, yet the call still
        // counts toward the one-second window.
        val callback = downloadPlugin(pluginParams)
        if (callback != null) {
            Services.callMayNull(CreationService::class.java) { it.openArticleEditorWithDefaults(callback!!) }
        }
    }

    /**
     * The listener is tied to whichever activity is alive at this moment. Success starts the
     * plugin with the prepared params, and failure only uploads an error log.
     */
    private fun downloadPlugin(pluginParams: Bundle) = Services.get(PluginDownloadApi::class.java)?.getDownloadListener(
        ActivityMonitor.getCurrentAliveActivity(),
        1005,
        onSuccess = {
            // 下载结束后，直接在插件版回答问题编辑器中拉起
            startPubArticlePlugin(pluginParams)
        }, onFailed = {
            Services.callMayNull(QaUploadApi::class.java) {
                it.uploadE(
                    TAG, "插件下载失败")
            }
        },
        null
    )

    private fun startPubArticlePlugin(pluginParams: Bundle) {
        // Nothing is launched when PluginRuntimeApi is unavailable; otherwise the resolved plugin
        // package receives the params with PubArticleCallback.
        Services.callMayNull(PluginRuntimeApi::class.java) {
            it.invokePluginRuntime(
                PluginPackageResolver.resolve("com.tencent.news.pubarticleplugin"),
                "pubArticle",
                "action_pub_article",
                pluginParams, PubArticleCallback()
            )
        }
    }

    /**
     * Only reports the outcome through QaUploadApi; raw responses are ignored and nothing is
     * returned to the caller.
     */
    private class PubArticleCallback : IPluginRuntimeService.IReflectPluginRuntimeResponse {
        override fun onSuccess(bundle: Bundle) {
            Services.callMayNull(QaUploadApi::class.java) {
                it.uploadAnswer(TAG, "call pubArticle onSuccess:")
            }
        }

        override fun onRawResponse(raw: String) {

        }

        override fun onFail(reason: String, error: Throwable) {
            Services.callMayNull(QaUploadApi::class.java) {
                it.uploadE(TAG, "call pubArticle onFail:$reason")
            }
        }
    }

    companion object {
        private const val TAG = "JumpToReplyEditor"

        /**
         * Bundle keys under which openAnswerPage hands the question id and title to
         * QuickAnswerView.
         */
        private const val KEY_QUESTION_ID = "answer_question_id"
        private const val KEY_QUESTION_TITLE = "answer_question_title"
    }
}
