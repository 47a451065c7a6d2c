/*
 * Sets up the native template engine once, the first time an HTML resource directory is reported,
 * and passes true to setDebug when setup fails or throws. Native libraries are loaded through the
 * application by AppLibLoader, and getSecretKey asks the native side for a key.
 */
package com.tencent.news.newsdetail.render

import android.app.Application
import com.tencent.news.extension.firstMatchOrDefault
import com.tencent.news.template.ILibLoader
import com.tencent.news.template.QnTemplate
import com.tencent.news.template.QnTemplateFactory
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.system.SafeLibraryLoader
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal object TemplateLibLoader : RenderCallback {
    private val initialized = AtomicBoolean(false)

    class AppLibLoader(private val application: Application) : ILibLoader {
        override fun loadLibrary(tag: String): Boolean {
            return SafeLibraryLoader.loadLibrary(application, tag)
        }
    }

    @Synchronized
    override fun onHtmlReady(path: String) {
        // The flag is set before setup runs and is never cleared, so a failed setup is not retried
        // on later calls.
        if (initialized.compareAndSet(false, true)) {
            try {
                val cfg = DetailRenderConfig()
                val qnCfg = QnTemplateFactory.Configuration(cfg.width, cfg.height).apply {
                    borderRadius = 4
                    // Templates are read from a templates folder under the reported path.
                    templateRootFile = File(path).absolutePath + File.separator + "templates"
                }
                setDebug(!QnTemplateFactory.init(qnCfg, newLibLoader()))
            } catch (e: Throwable) {
                handleInitError(e)
            }
        }
    }

    override fun onError(e: Throwable?) {
        setDebug(true)
        LogUtils.logWarn("QnWebContentTemplateRender", "disableTemplateEngine")
        // In debug builds the error is rethrown, so handleInitError then skips its monitor report
        // and log.
        if (AppUtil.isDebugMode() && e != null) throw e
    }

    fun newLibLoader(application: Application = AppUtil.getGlobalApplication()) = AppLibLoader(application)

    private fun handleInitError(e: Throwable) {
        onError(e)
        RenderMonitor().reportInitFailure(e)
        LogUtils.logWarn("QnWebContentTemplateRender", e.message)
    }

    /**
     * Passes firstMatchOrDefault a native-library init step and a key-generation step, with null
     * as the fallback.
     */
    fun getSecretKey(): String? {
        return firstMatchOrDefault(2,
            {
                QnTemplateFactory.initNativeLib(newLibLoader(AppUtil.getGlobalApplication()))
            },
            {
                QnTemplate.generateSecretKey()
            }, null)
    }
}
