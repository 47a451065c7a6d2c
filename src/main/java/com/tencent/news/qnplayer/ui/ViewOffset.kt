/*
 * Immutable x, y, z offset whose companion hands out two shared presets and builds others from one
 * axis value.
 */
package com.tencent.news.qnplayer.ui

/**
 * View的偏移量.
 */
class ViewOffset constructor(
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    val offsetZ: Int = 0
) {

    /**
     * 返回静态方法的工厂类.
     */
    companion object ViewOffsetFactory {
        /**
         * ViewOffset is not a data class, so equality is by reference and END differs from a new
         * ViewOffset(0, 0, 0).
         */
        private val START = ViewOffset(2, 0, 0)
        private val END = ViewOffset(0, 0, 0)

        fun start(): ViewOffset = START

        fun end(): ViewOffset = END

        /**
         * true gives START (2, 0, 0) and false gives END (0, 0, 0).
         */
        fun fromFlag(flag: Boolean): ViewOffset {
            return if (flag) {
                start()
            } else {
                end()
            }
        }

        /**
         * offsetY is also set to 1, so ofOffsetZ(5) is (0, 1, 5).
         */
        fun ofOffsetZ(offsetZ: Int): ViewOffset {
            return ViewOffset(0, 1, offsetZ)
        }

        fun ofOffsetX(offsetX: Int): ViewOffset {
            return ViewOffset(offsetX, 0, 0)
        }
    }
}
