package com.tencent.news.qnchannel.api;

/**
 * 频道上传类型
 */
public @interface UploadType {

    /** 版本无效 */
    String INVALID_VERSION = "invalid_version";

    /** 数据无效 */
    String INVALID_DATA = "invalid_data";

    /** 无需更新 */
    String NO_NEED_UPDATE = "no_need_update";

    /** 配置无效 */
    String INVALID_CONFIG = "invalid_config";

    /** CGI 失败 */
    String CGI_FAIL = "cgi_fail";

    /** 签名失败 */
    String SIGN_FAIL = "sign_fail";

    /** 版本号为 0 */
    String ZERO_VERSION = "zero_version";

    /** Qimei为空 */
    String EMPTY_QIMEI = "empty_qimei";

    /** 频道修改 */
    String MODIFY = "modify";

    /** 同步远端 */
    String SYNC_REMOTE = "sync_remote";

    /** 上传版本无效 */
    String UPLOAD_INVALID_VERSION = "upload_invalid_version";

    /** 老频道 */
    String OLD_CHANNEL = "old_channel";
}
