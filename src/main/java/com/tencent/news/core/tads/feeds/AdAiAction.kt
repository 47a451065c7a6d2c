/*
 * Holds string constants that name ad AI action types. The annotation class itself takes no
 * parameters and is retained at runtime.
 */
package com.tencent.news.core.tads.feeds

/**
 * 广告 AI 动作类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AdAiAction {
    companion object {
        const val POLICY = "policy"

        /**
         * 初始化
         */
        const val INIT = "init"

        const val TRANSFER = "transfer"

        const val INFER = "infer"

        /**
         * 代替
         */
        const val REPLACE = "replace"

        /**
         * 重新发起拉取
         */
        const val RE_PULL = "re_pull"

        const val EXP = "exp"
    }
}
