package com.tencent.news.kkvideo.shortvideov2.view

/**
 * Empty class with no state or behaviour.
 */
class ShortVideoPlaceholder()
