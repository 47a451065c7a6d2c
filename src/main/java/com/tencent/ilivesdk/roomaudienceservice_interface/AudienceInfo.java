package com.tencent.ilivesdk.roomaudienceservice_interface;

/**
 * 房间里的一位观众: 通道给的账号信息, 贡献值, 以及宿主补全的展示信息(头像, 等级, 勋章)
 */
public class AudienceInfo {
    public long uid;
    public String nickName;
    public String headUrl;
    public int level;
    public String badge;
    public String extInfo;

    public long tinyid;
    public int version;
    public int clientType;
    public int initialClientType;
    public long enterTime;
    public byte[] businessData;
    public String logoFullUrl;
    public String businessUid;
    /** 贡献值, 榜单按它从高到低排 */
    public long contribution;

    @Override
    public String toString() {
        return "AudienceInfo{uid=" + uid + ", nickName=" + nickName + ", contribution=" + contribution + "}";
    }
}
