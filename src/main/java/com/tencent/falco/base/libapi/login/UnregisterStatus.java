package com.tencent.falco.base.libapi.login;

/**
 * 账号注销状态, 序号即服务端下发的状态值
 */
public enum UnregisterStatus {
    /** 正常账号 */
    NORMAL,
    /** 注销中 */
    UNREGISTERING;

    /**
     * 未知的状态值按正常账号处理
     */
    public static UnregisterStatus get(int status) {
        for (UnregisterStatus value : values()) {
            if (value.ordinal() == status) {
                return value;
            }
        }
        return NORMAL;
    }
}
