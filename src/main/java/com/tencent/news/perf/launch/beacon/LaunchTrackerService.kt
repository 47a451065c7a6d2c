package com.tencent.news.perf.launch.beacon

import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.LaunchTracker
import com.tencent.news.perf.launch.appLaunchMonitor
import com.tencent.news.qnrouter.annotation.Service

/**
 * Forwards launch stages and scene spans to the launch monitor, holding back the
 * full-launch report while the splash ad scene is running.
 */
@Service
internal class LaunchTrackerService : LaunchService {

    private val launchMonitor: LaunchTracker? = appLaunchMonitor

    /**
     * Set between onLaunchStart and onLaunchEnd while the splash ad scene runs.
     */
    private var launchInProgress = false
    private var pendingFullLaunch = false

    /**
     * Reports the full launch, or defers it until the splash ad scene has ended.
     */
    override fun finishLaunch() {
        // During the splash ad scene the full-launch report is deferred instead of sent, so it is
        // reported only once the scene has ended.
        if (!launchInProgress) {
            reportStage(LaunchTag.FullLaunch)
            launchMonitor?.reportAppFullLaunch()
        } else {
            pendingFullLaunch = true
        }
    }

    /**
     * Starts the splash ad scene.
     */
    override fun onLaunchStart() {
        switchScene(LaunchScene.SplashAdScene, null)
        launchInProgress = true
    }

    /**
     * 结束该 Scene 的计时
     * @param scene LaunchScene
     */
    override fun startScene(scene: LaunchScene) {
        // Despite its name this ends the span of the given scene.
        launchMonitor?.spanEnd(scene.name)
    }

    /**
     * Reports the stage information of the app launch.
     *
     * @param stage The stage information of app launch.
     */
    override fun reportStage(stage: LaunchTag) {
        launchMonitor?.reportColdLaunch(stage)
    }

    /**
     * Starts the span of [prevScene]; the name of [lastScene] is passed along if present.
     */
    override fun switchScene(prevScene: LaunchScene, lastScene: LaunchScene?) {
        // Span is keyed by scene name, matching the name spanEnd later uses.
        launchMonitor?.spanStart(prevScene.name, lastScene?.name)
    }

    /**
     * Ends the splash ad scene and sends a full-launch report that was held back.
     */
    override fun onLaunchEnd() {
        startScene(LaunchScene.SplashAdScene)
        // Must be cleared before the deferred finishLaunch runs, otherwise that call would defer
        // again and the report would never be sent.
        launchInProgress = false
        if (pendingFullLaunch) {
            finishLaunch()
            // Reset after reporting so a later onLaunchEnd does not report the full launch a
            // second time.
            pendingFullLaunch = false
        }
    }

}
