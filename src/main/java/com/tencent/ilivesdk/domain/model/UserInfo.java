package com.tencent.ilivesdk.domain.model;

/**
 * 用例里的用户(主播)资料: 直播账号及类型, 所在房间, 头像昵称
 */
public class UserInfo {
    public long uin;
    public String uidType;
    public long roomId;
    public String headUrl;
    public String nick;

    @Override
    public String toString() {
        return "UserInfo{uin=" + uin + ", uidType=" + uidType + ", roomId=" + roomId + ", nick=" + nick + "}";
    }
}
