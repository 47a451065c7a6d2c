package com.tencent.news.kkvideo.detail.longvideo.tv.model

/**
 * A long-video scene, named by the scene string the server sends in the union extra
 * (VideoUnion.longVideoScene); LongVideoSceneMatcher compares an item's scene with it.
 */
data class LongVideoScene(val scene: String?)
