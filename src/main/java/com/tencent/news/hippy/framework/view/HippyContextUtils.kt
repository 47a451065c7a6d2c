/*
 * Reads the Hippy module's componentName from a Context, giving null for any non-Hippy Context.
 */
package com.tencent.news.hippy.framework.view

import android.content.Context
import com.tencent.mtt.hippy.HippyInstanceContext

internal val Context.componentName: String?
    get() {
        return (this as? HippyInstanceContext)?.moduleParams?.componentName
    }
