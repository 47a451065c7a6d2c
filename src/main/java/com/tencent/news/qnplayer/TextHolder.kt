/*
 * Contract for any object exposing a mutable, nullable text value.
 */
package com.tencent.news.qnplayer

/**
 * 自定义文案控制器
 */
interface TextHolder {
    var text: String?
}
