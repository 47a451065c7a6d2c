/*
 * Builds the JSON text of a "cast" request that describes this phone: build fills type, category,
 * device and, for "bind" only, retry_count, then serializes the whole object with the shared Gson
 * instance. Device id and login user come from PlayDataManager's phone info, and tags come from
 * WanTagManager.
 */
package com.lanvenex.projection.wan.websocket.body.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.LoginType;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.wan.manager.WanTagManager;
import com.lanvenex.projection.wan.websocket.entity.Device;
import com.lanvenex.projection.wan.websocket.entity.UserInfo;

@Keep
public class TVComReq {
    public String type;     // 消息类型
    public String category; // 业务类型，固定字段 "cast"
    @SerializedName("retry_count") public int retryCount; // 重试次数
    public Device device;   // 设备信息

    /**
     * Overwrites this object's fields on each call, so one instance can be reused; type must not
     * be null, since it is compared with type.equals.
     */
    public String build(String type, int retryCount) {
        this.type = type;

        this.category = "cast";

        // 封装设备信息
        PhoneInfo mdt = PlayDataManager.getInstance().getPhoneInfo();
        device = new Device();
        device.user = new UserInfo();

        if (mdt != null) {
            device.id = mdt.guid;

            // device.user stays empty unless the login is QQ with a non-empty uin, or WX or PHONE
            // with a non-empty vuserid.
            if (mdt.user != null && !TextUtils.isEmpty(mdt.user.type)) {
                if (TextUtils.equals(LoginType.QQ.getName(), mdt.user.type)
                        && !TextUtils.isEmpty(mdt.user.uin)) { // QQ登录，使用uin
                    device.user.id = mdt.user.uin;
                    device.user.type = mdt.user.type;
                }

                if ((TextUtils.equals(LoginType.WX.getName(), mdt.user.type)
                        || TextUtils.equals(LoginType.PHONE.getName(), mdt.user.type))
                        && !TextUtils.isEmpty(mdt.user.vuserid)) {  // 微信或手机登录，使用vuserid
                    device.user.id = mdt.user.vuserid;
                    device.user.type = mdt.user.type;
                }
            }

        } else {
            device.id = "";
        }

        // 仅bind类型传递此字段
        if (type.equals("bind")) {
            // For other types retryCount keeps its earlier value, which is 0 on a new object.
            this.retryCount = retryCount;
        }

        // 设备类型、状态和标签
        device.type = "aphone";
        device.state = "online";
        device.tags = WanTagManager.getInstance().getTags();

        return GsonHolder.getGson().toJson(this);
    }
}
