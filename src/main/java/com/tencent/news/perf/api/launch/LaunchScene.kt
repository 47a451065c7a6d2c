/*
 * Fixed set of named launch scenes. Each predefined phase is a singleton object. CustomScene takes
 * any caller-supplied name, so two instances can share a name and compare unequal.
 */
package com.tencent.news.perf.api.launch

/**
 * 启动场景
 */
sealed class LaunchScene(
    val name: String
) {


    object SplashAdScene : LaunchScene("splashAd")

    /**
     * 热启告诉逻辑
     */
    object HotSplashAdScene : LaunchScene("hotSplashAd")


    object ApplicationCreateScene : LaunchScene("applicationCreate")

    object BootManagerScene : LaunchScene("bootManager")

    object SplashNewsTopNetRequestScene: LaunchScene("splashNewsTopNetRequest")


    object SplashOnCreateScene: LaunchScene("splashOnCreate")


    object SplashOnResumeScene: LaunchScene("splashOnResume")


    /**
     * 自定义名称的场景
     */
    class CustomScene(sceneName: String) : LaunchScene(sceneName)
}
