package com.tencent.news.hippy.ui.view.text.attachment.parser

/**
 * 描述对应文本的内容解析
 */
internal class BuilderAccessTag(
    var width: Int = 0,
    var height: Int = 0,
    var tag: String = "",
    var content: String = ""
)
