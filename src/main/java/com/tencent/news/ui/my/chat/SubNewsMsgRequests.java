/*
 * Builds POST requests that send a message and fetch message lists, each one a
 * MultipartUploadCommand aimed at the write or read host. The send request puts its fields into
 * one map and attaches a MsgRet parser, while the three list requests add body parameters one at a
 * time and attach a NewsMsgList parser. The list variants differ only in mtime and direction: the
 * initial fetch sends mtime 0 with no direction, and the back and front fetches send the caller's
 * mtime with direction back or front. All three ask for cnt 10. Each builder returns the command
 * typed as CacheHttpRequest, and the caller sends it.
 */
package com.tencent.news.ui.my.chat;

import androidx.annotation.NonNull;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.MsgRet;
import com.tencent.news.model.pojo.NewsMsgList;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.StringParser;

import java.util.HashMap;
import java.util.Map;

public class SubNewsMsgRequests {
    /**
     * ruin, msg and pic_md5 go into the map even when they are null, but guestSuid is added only
     * when guestInfo is non-null.
     */
    public static CacheHttpRequest buildAddSubNewsMsgRequest(String ruin, String msg, String picMd5, final GuestInfo guestInfo) {
        final MultipartUploadCommand request2 = new MultipartUploadCommand();
        request2.setImageRequest(true);
        request2.setAllowLongBack(true);
        request2.setMethod("POST");
        request2.setBody("add_subnews_msg");
        request2.setUrl(UrlConstants.writeHostUrl + "addSubNewsMsg");
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("ruin", ruin);

        bodyMap.put("msg", msg);
        bodyMap.put("pic_md5", picMd5);
        if (guestInfo != null) {
            bodyMap.put("guestSuid", guestInfo.getSuid());
        }
        // msgType is 0 only when picMd5 is exactly the empty string and 1 for any other value; for
        // example, picMd5 "" gives 0 and a non-empty hash gives 1.
        if (!"".equals(picMd5)) {
            bodyMap.put("msgType", "1");
        } else {
            bodyMap.put("msgType", "0");
        }
        request2.setBodyParams(bodyMap);
        setMsgRetParser(request2);
        return request2;
    }

    public static CacheHttpRequest buildSubNewsMsgListRequest(String ruin, final GuestInfo guestInfo) {
        final MultipartUploadCommand request2 = new MultipartUploadCommand();
        request2.setImageRequest(true);
        request2.setAllowLongBack(true);
        request2.setMethod("POST");
        request2.setBody("sub_news_msglist_back");
        request2.setUrl(UrlConstants.readHostUrl + "getSubNewsMsgList");
        request2.addBodyParam("mtime", "0");
        request2.addBodyParam("cnt", "10");
        request2.addBodyParam("ruin", ruin);
        if (guestInfo != null) {
            request2.addBodyParam("guestSuid", guestInfo.getSuid());
            // The guest's suid is sent twice, as guestSuid and as rsuid; without a guest, neither
            // one is sent.
            request2.addBodyParam("rsuid", guestInfo.getSuid());
        }
        setNewsMsgListParser(request2);
        return request2;
    }

    public static CacheHttpRequest buildBackSubNewsMsgListRequest(String ruin, String mtime, final GuestInfo guestInfo) {
        final MultipartUploadCommand request2 = new MultipartUploadCommand();
        request2.setImageRequest(true);
        request2.setAllowLongBack(true);
        request2.setMethod("POST");
        request2.setBody("sub_news_msglist_back_incrementaL");
        request2.setUrl(UrlConstants.readHostUrl + "getSubNewsMsgList");
        request2.addBodyParam("mtime", mtime);
        request2.addBodyParam("cnt", "10");
        request2.addBodyParam("ruin", ruin);

        if (guestInfo != null) {
            request2.addBodyParam("guestSuid", guestInfo.getSuid());
            request2.addBodyParam("rsuid", guestInfo.getSuid());
        }

        request2.addBodyParam("direction", "back");
        setNewsMsgListParser(request2);
        return request2;
    }

    public static CacheHttpRequest buildFrontSubNewsMsgListRequest(String ruin, String mtime, final GuestInfo guestInfo) {
        final MultipartUploadCommand request2 = new MultipartUploadCommand();
        request2.setImageRequest(true);
        request2.setAllowLongBack(true);
        request2.setMethod("POST");
        request2.setBody("sub_news_msglist_front");
        request2.setUrl(UrlConstants.readHostUrl + "getSubNewsMsgList");

        request2.addBodyParam("mtime", mtime);
        request2.addBodyParam("cnt", "10");
        request2.addBodyParam("ruin", ruin);

        if (guestInfo != null) {
            request2.addBodyParam("guestSuid", guestInfo.getSuid());
            request2.addBodyParam("rsuid", guestInfo.getSuid());
        }

        request2.addBodyParam("direction", "front");
        setNewsMsgListParser(request2);
        return request2;
    }

    public static void setMsgRetParser(@NonNull CacheHttpRequest request) {
        if (null == request) {
            return;
        }

        request.jsonParser = new StringParser<Object>() {
            @Override
            public Object parse(String stringResponse) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(stringResponse, MsgRet.class);
            }
        };
    }

    /**
     * Works like setMsgRetParser but targets NewsMsgList, and is used by all three list builders.
     */
    public static void setNewsMsgListParser(@NonNull CacheHttpRequest request) {
        if (null == request) {
            return;
        }

        request.jsonParser = new StringParser<Object>() {
            @Override
            public Object parse(String stringResponse) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(stringResponse, NewsMsgList.class);
            }
        };
    }
}
