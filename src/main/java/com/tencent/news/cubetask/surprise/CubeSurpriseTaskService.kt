/*
 * Shows a surprise-task popup when a matching task exists, then records the task as published.
 * bindTask and startTaskInScope each launch a coroutine that asks the lazily built
 * SurpriseTaskRepository for a Weibo or Q&A task, passes it to showTip, then marks it published. A
 * missing task ends the coroutine early, and exceptionHandler logs any failure.
 */
package com.tencent.news.cubetask.surprise

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.cubetask.CubeTaskLauncher
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.utils.AdTaskScheduler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Service
class CubeSurpriseTaskService: CubeTaskLauncher {

    /**
     * Built on the first task lookup, so its RDConfig reads wait until then.
     */
    private val repo = lazy { SurpriseTaskRepository() }

    override fun bindTask(owner: LifecycleOwner, context: Context, eventId: String) {
        owner.lifecycleScope.launch(exceptionHandler) {
            val data = repo.value.findWeiboTask(eventId) ?: return@launch
            showTip(data, context)
            // Runs once a matching task is found, whatever showTip returned.
            repo.value.markWeiboPublished(eventId)
        }
    }

    override fun startTaskInScope(scope: CoroutineScope, context: Context, channelId: String) {
        scope.launch(exceptionHandler) {
            val data = repo.value.findQaTask() ?: return@launch
            showTip(data, context)
            // channelId is passed where the repository names its parameter eventId.
            repo.value.markQaPublished(channelId)
        }
    }

    private fun showTip(data: CubeSurpriseTaskData, context: Context): Boolean {
        if (!RDConfig.getBoolean("cny_surprise_task_should_show_tips", true)) return false

        val view = CubeSurpriseTaskPopView().apply {
            arguments = Bundle().apply {
                putParcelable("cube_surprise_task", data)
            }
        }
        val item = PopDialogItem.Builder(context).setPopUpView(view)
            .setPriority(550)
            .build()
        // If no AdTaskScheduler service is registered, the popup is never shown.
        Services.get(AdTaskScheduler::class.java)?.post {
            PopupManager.getOrCreate(context).showWithPriority(item)
        }
        // Computed at once, not from the result of the posted show call.
        return PopupManager.getOrCreate(context).canShowItem(item)
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogFacade.e(TAG, "query failed", throwable)
    }

    companion object {
        private const val TAG = "CubeSurpriseTaskService"
    }
}
