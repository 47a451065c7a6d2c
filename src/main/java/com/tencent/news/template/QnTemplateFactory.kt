/*
 * A process-wide singleton that sets up the native template engine once and then hands out
 * templates. init must succeed before createTemplate, which otherwise throws. init first loads
 * c++_shared and then qntemplate, and after that passes the Configuration to native code. Two
 * flags make repeat calls return true at once. The reporter stored by init receives every
 * reportException call, including the ones QnTemplate forwards.
 */
package com.tencent.news.template

object QnTemplateFactory {
    private var bugReport: IQnBugReport? = null

    class Configuration(
        val screenWidth: Int,
        val screenHeight: Int
    ) {
        /**
         * The defaults below are used unless the caller changes them before init.
         */
        var marginLeft = 15
        var marginRight = 15
        var borderRadius = 5
        var openDelimiter = "<!--"
        var closeDelimiter = "-->"
        var templateRootFile = ""
    }

    fun createTemplate(statefulAppSettings: QnStatefulTemplateSettings, contextInfo: QnTemplateContextInfo): QnTemplate {
        if (!hasInitialized) {
            throw IllegalStateException("类库初始化失败，无法创建模板实例")
        }
        return createTemplateNative(statefulAppSettings, contextInfo)
    }

    @Synchronized
    fun init(config: Configuration, libLoader: ILibLoader, report: IQnBugReport? = null): Boolean {
        // Once init has succeeded, later calls ignore their config and reporter.
        if (hasInitialized) {
            return true
        }
        // The reporter is stored before loading, so a failed attempt still keeps it, and a retry
        // replaces it.
        this.bugReport = report
        if (!initNativeLib(libLoader)) {
            return false
        }
        initNative(config)
        hasInitialized = true
        return true
    }

    @Synchronized
    fun initNativeLib(libLoader: ILibLoader): Boolean {
        if (hadLoadNativeLibs) {
            return true
        }
        // A failure here skips qntemplate and leaves the flag false, so a later call tries both
        // again.
        if (!libLoader.loadLibrary("c++_shared")) {
            return false
        }
        if (!libLoader.loadLibrary("qntemplate")) {
            return false
        }
        hadLoadNativeLibs = true
        return true
    }

    fun reportException(what: String) {
        bugReport?.report(what)
    }

    private var hadLoadNativeLibs = false
    private var hasInitialized = false

    private external fun initNative(config: Configuration)
    private external fun createTemplateNative(statefulAppSettings: QnStatefulTemplateSettings, contextInfo: QnTemplateContextInfo): QnTemplate

    fun injectJavaScriptInterface(jsi: TemplateJavaScriptInterface) {
    }
}
