package com.tencent.ilive.populoritymodulecomponent_interface

/**
 * 全屏时的接口，无额外方法，只用于区分全屏和窗口时的接口
 */
interface FullscreenPopularityModuleComponent: PopularityModuleComponent
