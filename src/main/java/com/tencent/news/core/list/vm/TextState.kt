package com.tencent.news.core.list.vm

/**
 * 描述: 绑定string的VM
 */
class TextState {
    /**
     * text
     */
    var text: CharSequence = ""
}
