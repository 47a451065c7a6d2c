package com.tencent.ilivesdk.userminicardservice_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;

/**
 * 用户资料卡服务: 打开用户的个人主页
 */
public interface UserMiniCardService extends Component2 {

    /**
     * @param contentId 打开主页时要插在前面的内容id, 可为空
     */
    void openCard(Context context, MiniCardUidInfo uidInfo, String contentId);
}
