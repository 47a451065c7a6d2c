package com.tencent.news.topic.pubweibo.error;

/**
 * Outcome of PubWeiboPresenter.validate; a failure carries the tip the publish page shows (the text
 * is empty, over the length limit, or the page takes topic content only).
 */
public enum ErrorCode {
    SUCCESS(""),
    FAILURE("内容为空或超出字数限制");

    private final String errorMsg;

    ErrorCode(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
