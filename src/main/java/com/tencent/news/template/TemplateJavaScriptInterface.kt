package com.tencent.news.template

/**
 * An object whose methods the template's scripts may call, handed to
 * [QnTemplateFactory.injectJavaScriptInterface].
 */
interface TemplateJavaScriptInterface
