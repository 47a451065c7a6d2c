package com.tencent.news.tad.business.ui.view.danmu

/**
 * Layout and motion of the ad danmaku: margins, text size and speed, the band between [top] and
 * [bottom], the [mode] of scrolling and the text to show next. Sizes are px, times ms.
 */
class AdDanMuKuConfig {
    var marginLeft: Int = 0
    var marginRight: Int = 0
    var textSize: Int = 0
    var speed: Int = 0
    var top: Int = 0
    var bottom: Int = 0
    var offset: Int = 0

    /**
     * -1 means as many lines as fit.
     */
    var lineCount: Int = -1
    var mode: Mode = Mode.ScrollBottom2Top
    var direction: Int = 0

    /**
     * Time between two texts; the trigger posts the next text after twice this.
     */
    var interval: Int = 500

    /**
     * In loop mode, no further text once more than this many are shown.
     */
    var maxCount: Int = Int.MAX_VALUE
    var text: String? = null
    var textLists: MutableList<String>? = null
    var textIndex: Int = 0

    enum class Mode {
        ScrollBottom2Top,
        LoopScrollBottom2Top,
    }
}
