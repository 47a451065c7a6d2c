package com.tencent.news.qnplayer

/**
 * A part of a page that holds a player (an immersive card, for one); it marks the views that the
 * page hands the playing video to.
 */
interface PlayerComponent
