/*
 * Declares a single boolean check for a scene condition.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

/**
 * 场景检查器
 */
interface SceneChecker {
    fun check(): Boolean
}
