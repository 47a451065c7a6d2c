package com.tencent.news.qnchannel.api

/**
 * 频道 Tab 上功能按钮的位置，以及可展示的按钮类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FuncBtnType {
    companion object {
        /** 功能按钮位置一 */
        const val FUNC1 = "_func1"

        /** 功能按钮位置二 */
        const val FUNC2 = "_func2"

        val allTypes: Array<String> = arrayOf(FUNC1, FUNC2)

        /** 功能按钮的合法 type_id */
        val validTypeIds: Array<String> = arrayOf("search", "publish_weibo")
    }
}
