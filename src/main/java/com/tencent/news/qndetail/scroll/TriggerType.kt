/*
 * Defines the int codes kept in slot 0 of a scroll state, plus an annotation, kept at runtime,
 * that marks ints holding one of them.
 */
package com.tencent.news.qndetail.scroll

/**
 * 触发类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TriggerType {
    /**
     * DELEGATE has both the FLING and TOUCH bits set, and LAYOUT has the FLING and HEIGHT_CHANGE
     * bits. A bitwise test for FLING therefore also matches DELEGATE and LAYOUT, while == tells
     * them apart.
     */
    companion object {

        /**
         * 投递给各个部分的 委托滚动
         */
        const val DELEGATE = 0b0000_0000_0000_0000_0000_0000_0000_0011

        /**
         * 使用fling方式触发
         */
        const val FLING = 0b0000_0000_0000_0000_0000_0000_0000_0001

        /**
         * 点击触发，即用户被按下时的触发
         */
        const val TOUCH = 0b0000_0000_0000_0000_0000_0000_0000_0010

        /**
         * 高度变形，内容高度变化带来的滚动
         */
        const val HEIGHT_CHANGE = 0b0000_0000_0000_0000_0000_0000_0000_0100

        /**
         * 布局
         */
        const val LAYOUT = 0b0000_0000_0000_0000_0000_0000_0000_0101
    }
}
