/*
 * Declares an @Api-annotated initialization contract that receives an Android Context.
 */
package com.tencent.news.framework.entry

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 初始化接口
 */
@Api
public interface Initializer2 {
    public fun init(context: Context): Unit
}
