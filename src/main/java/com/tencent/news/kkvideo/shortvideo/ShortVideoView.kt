package com.tencent.news.kkvideo.shortvideo

/**
 * The name the care card's host (api/ShortVideoCardHost, view/CareVideoAccessoryView) gives the
 * vertical player's control, on which it registers its widgets.
 */
typealias ShortVideoView = VerticalPlayerControl
