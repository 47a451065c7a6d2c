/*
 * Launch monitors implement observe to decide whether a block runs against LaunchService. Both
 * span helpers run only through that gate.
 */
package com.tencent.news.perf.api.launch

interface ILaunchBizMonitor {
    fun observe(block: (LaunchService.() -> Unit))

    fun endSpan(span: LaunchScene) {
        observe {
            startScene(span)
        }
    }

    fun endSpanWithParent(span: LaunchScene, parentSpan: LaunchScene?) {
        observe {
            switchScene(span, parentSpan)
        }
    }
}
