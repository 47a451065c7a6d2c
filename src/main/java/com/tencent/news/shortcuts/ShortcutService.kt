package com.tencent.news.shortcuts

import android.content.Context

import com.tencent.news.qnrouter.annotation.Api

import rx.functions.Action1

/**
 * 快捷方式服务
 */
@Api
interface ShortcutService {
    /**
     * 添加快捷方式
     * @param context 上下文
     * @param pkgName 包名
     * @param defaultName 应用名字
     * @param iconUrl 图标url
     * @param scheme 跳转scheme
     * @param extra 自定义字段
     */
    fun addShortcut(context: Context,
                    pkgName: String,
                    defaultName: String,
                    iconUrl: String,
                    scheme: String,
                    extra: String,
                    callback: Action1<Boolean>)
}
