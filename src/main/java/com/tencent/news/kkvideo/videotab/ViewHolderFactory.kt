package com.tencent.news.kkvideo.videotab

/**
 * The video play logic that VideoLogicFactory makes for one channel's list.
 */
interface ViewHolderFactory
