package com.tencent.news.webview.jsapi;

/**
 * 准备删除掉的接口
 */
@interface ToDeleted {
}
