package com.tencent.ilive.base.event

/**
 * Published when the room's player starts a video; [message] is that video's vid, which the
 * playback cells compare with their own to mark the one playing.
 */
class PlayingVideoEvent(@JvmField val message: String?)
