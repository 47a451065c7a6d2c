package com.tencent.news.superbutton.context

/**
 * 指定 按钮的行为能力, 不同的能力需要额外继承这个类
 */
interface ButtonContext
