/*
 * Lets an entity expose its module's articles, which may themselves nest modules.
 */
package com.tencent.news.list.protocol;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 对于含有模块展示的实体，实现此接口，返回该模块下的文章实体
 */
public interface IModuleArticles {
    @Nullable
    List<? extends IModuleArticles> getModuleArticles();
}
