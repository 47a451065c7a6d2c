package com.tencent.news.pip

/**
 * 画中画展示方式：PIP 系统画中画（Activity 进入 PictureInPicture），ACTIVITY 挂在当前页面上的浮层，
 * LAYER 系统悬浮窗（需悬浮窗权限），AUTO 由 PipManager 按系统能力选择
 */
enum class PipMode {
    PIP,
    ACTIVITY,
    LAYER,
    AUTO,
}
