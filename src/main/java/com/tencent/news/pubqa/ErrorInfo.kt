package com.tencent.news.pubqa

/**
 * Reply codes of the answer-publish request that get their own toast; msg is the toast text.
 */
enum class ErrorInfo(val code: Int, val msg: String) {
    ERROR_CODE_NO_CONTENT(1, "回答内容不能为空"),
    ERROR_CODE_NO_PERMISSION(2, "暂无回答权限"),
    ERROR_CODE_NEED_LOGIN(3, "请先登录后再回答"),
    ERROR_CODE_REPEAT(4, "请勿重复发布"),
    ERROR_CODE_CANNOT_MODIFY_ANSWER(5, "该回答暂不能修改"),
}
