package com.tencent.news.core.tads.vm

/**
 * 视频声音开关
 */
class AdVideoSpeakerVM : IAdVM
