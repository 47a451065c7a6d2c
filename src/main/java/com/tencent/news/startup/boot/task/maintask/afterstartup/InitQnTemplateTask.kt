/*
 * Preloads the template engine in the background once HTML resources are ready. execute7 posts
 * schedulePreload to the pool, and schedulePreload registers a callback with
 * doActionWhileResReady. On success, a second pool post passes the HTML to preloadEngine, which
 * hands it to TemplateLibLoader and logs how long that took.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup

import android.os.SystemClock
import com.tencent.news.boot.Task2
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.log.LogFacade
import com.tencent.news.newsdetail.render.TemplateLibLoader
import com.tencent.news.newsdetail.resources.OnSuccessCallback
import com.tencent.news.newsdetail.resources.doActionWhileResReady

//html资源就绪后，后台预先初始化qn engine
class InitQnTemplateTask: Task2("InitQnTemplateTask") {
    override fun execute7() {
        SchedulerDispatch.postToPool({schedulePreload(this)}, "InitQnTemplateTask")
    }

    private fun preloadEngine(html: String) {
        //后台预加载模版engine
        val tm = SystemClock.uptimeMillis()
        TemplateLibLoader.onHtmlReady(html)
        // The elapsed time comes from uptimeMillis, which does not count time spent in deep sleep.
        LogFacade.warnMessage("InitQnTemplateTask", "preload qntemplate engine, cost = ${SystemClock.uptimeMillis() - tm}ms")
    }

    companion object {
        fun schedulePreload(task: InitQnTemplateTask) {
            doActionWhileResReady(object : OnSuccessCallback {
                override fun onSuccess(html: String) {
                    SchedulerDispatch.postToPool({preloadTemplate(task, html)}, "preloadTemplateSo")
                }
            })
        }

        fun preloadTemplate(task: InitQnTemplateTask, html: String){
            task.preloadEngine(html)
        }
    }
}
