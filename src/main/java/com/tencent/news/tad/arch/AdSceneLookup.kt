package com.tencent.news.tad.arch

/** 通过 sceneType 查找匹配的注册类 */
fun findParserByType(sceneType: Int): AdSceneParser? {
    // With several parsers sharing a sceneType, the first in registry order wins; returns null
    // when none matches.
    return AdSceneRegistry.parsers.getAll().firstOrNull { it.getSceneType() == sceneType }
}

/** 返回 sceneType 对应的 adType */
fun getAdTypeById(sceneType: Int): String? {
    return findParserByType(sceneType)?.getAdType()
}
