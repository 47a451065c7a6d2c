package com.tencent.news.clean.model

/**
 * Reports the outcome once per request, with the same path that was passed in.
 */
interface DeleteCallback {

    /**
     * @param path    被删除文件或文件夹的文件路径
     * @param success 是否成功删除文件或文件夹
     *                1.true表示删除成功
     *                2.false表示删除失败
     */
    fun onDeleted(path: String, success: Boolean)
}
