package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * 主播资料条的数据: 直播账号uid, 业务账号id(anchorId), 昵称, 头像, 主播类型
 */
public class AnchorInfoModel {
    public long uid;
    public String anchorId;
    public String nick;
    public String headUrl;
    public int anchorType;
    /** 显性ID, 资料条上显示为"ID:xxx" */
    public long displayId;
}
