package com.tencent.news.widget.nb.view

/**
 * The two states of a state button.
 */
enum class State {
    SELECT,
    UN_SELECT,
}
