package com.tencent.falco.base.libapi.login;

/**
 * 登录成功后的账号状态与票据
 */
public class LoginState {

    public long uid;

    public long uin;

    public long tinyid;

    /**
     * 业务账号id, 登录回包里有businessUid时即为它
     */
    public String accountId;

    /**
     * 登录时上送的原始账号id
     */
    public String originalAccountId;

    public String authKey;

    public String businessUid;

    public byte[] a2;

    public long expireTime;

    public String sessionKey;

    public String loginKey;

    public LoginType loginType;

    public UnregisterStatus unregisterStatus = UnregisterStatus.NORMAL;

    /**
     * 登录下发的配置, json: {"items":[{"key":..,"value":..}]}
     */
    public String configInfo;

    @Override
    public String toString() {
        return "LoginState{" +
                "uid=" + uid +
                ", uin=" + uin +
                ", tinyid=" + tinyid +
                ", accountId='" + accountId + '\'' +
                ", businessUid='" + businessUid + '\'' +
                ", loginType=" + loginType +
                ", unregisterStatus=" + unregisterStatus +
                '}';
    }
}
