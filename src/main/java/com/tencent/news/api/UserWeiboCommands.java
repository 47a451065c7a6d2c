/*
 * Builds the POST requests for a user's weibo timeline on the read host's getUserWeiboList
 * endpoint. One pair of builders keys the request by user info id with type "om" for non-masters;
 * the other keys it by coral uid and uin with type "guest". Each pair has a first-page and a
 * load-more builder. All four start from NewsListRequestFactory.createPostRequest with
 * "second_timeline" and a per-pair string. Each marks the request as an image request that allows
 * long back, gives it its own tag and sends the suid in the body; the load-more builders add
 * page_id and page_time.
 */
package com.tencent.news.api;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

public class UserWeiboCommands {
    /**
     * guestInfo is used without a null check, so it must be non-null. type is "master" when
     * isMaster holds and "om" otherwise.
     */
    public static CacheHttpRequest buildUserWeiboList(String channel, Item moduleItem, final GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4998, (short) 2);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 2, channel, moduleItem, guestInfo);
        }
        MultipartUploadCommand command = NewsListRequestFactory.createPostRequest(moduleItem, channel, "second_timeline", "om_weibo");
        command.setImageRequest(true);
        command.setAllowLongBack(true);
        command.setTag(HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST);
        command.addUrlParam("format", "json");
        command.addUrlParam("chlid", guestInfo.getUserInfoId());
        // The suid goes in the body under the GuestConstants key, while the ids go in the URL. A
        // null suid is sent as an empty string.
        command.addBodyParam(GuestConstants.guestSuidKey, StringUtil.nullToEmpty(guestInfo.getSuid()));
        command.addUrlParam("type", GuestInfoUtils.isMaster(guestInfo) ? "master" : "om");
        command.setUrl(UrlConstants.readHostUrl + "getUserWeiboList");
        return command;
    }

    /**
     * Same parameters as buildUserWeiboList, plus page_id and page_time from the id and time
     * arguments, under a separate more-list tag.
     */
    public static CacheHttpRequest buildUserWeiboListMore(String channel, Item moduleItem, String id, String time, final GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4998, (short) 3);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 3, channel, moduleItem, id, time, guestInfo);
        }
        MultipartUploadCommand command = NewsListRequestFactory.createPostRequest(moduleItem, channel, "second_timeline", "om_weibo");
        command.setImageRequest(true);
        command.setAllowLongBack(true);
        command.setTag(HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE);
        command.addUrlParam("format", "json");
        command.addUrlParam("chlid", guestInfo.getUserInfoId());
        command.addBodyParam(GuestConstants.guestSuidKey, StringUtil.nullToEmpty(guestInfo.getSuid()));
        command.addUrlParam("type", GuestInfoUtils.isMaster(guestInfo) ? "master" : "om");
        command.setUrl(UrlConstants.readHostUrl + "getUserWeiboList");
        command.addUrlParam("page_id", id);
        command.addUrlParam("page_time", time);
        return command;
    }

    /**
     * Guests are identified by coral_uid and coral_uin instead of chlid, each sent as empty when
     * null. The non-master type here is "guest" rather than "om".
     */
    public static CacheHttpRequest buildGuestWeiboList(String channel, Item moduleItem, @NonNull final GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4998, (short) 4);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 4, channel, moduleItem, guestInfo);
        }
        MultipartUploadCommand command = NewsListRequestFactory.createPostRequest(moduleItem, channel, "second_timeline", "guest_weibo");
        command.setImageRequest(true);
        command.setAllowLongBack(true);
        command.setTag(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST);
        command.addUrlParam("format", "json");
        command.addUrlParam("coral_uid", StringUtil.nullToEmpty(guestInfo.coral_uid));
        command.addUrlParam("coral_uin", StringUtil.nullToEmpty(guestInfo.uin));
        command.addBodyParam(GuestConstants.guestSuidKey, StringUtil.nullToEmpty(guestInfo.getSuid()));
        command.addUrlParam("type", GuestInfoUtils.isMaster(guestInfo) ? "master" : "guest");
        command.setUrl(UrlConstants.readHostUrl + "getUserWeiboList");
        return command;
    }

    /**
     * Load-more page for guests: the parameters of buildGuestWeiboList plus page_id and page_time,
     * under the guest more-list tag.
     */
    public static CacheHttpRequest buildGuestWeiboListMore(String channel, Item moduleItem, String id, String time, @NonNull final GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4998, (short) 5);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 5, channel, moduleItem, id, time, guestInfo);
        }
        MultipartUploadCommand command = NewsListRequestFactory.createPostRequest(moduleItem, channel, "second_timeline", "guest_weibo");
        command.setImageRequest(true);
        command.setAllowLongBack(true);
        command.setTag(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE);
        command.addUrlParam("format", "json");
        command.addUrlParam("coral_uid", StringUtil.nullToEmpty(guestInfo.coral_uid));
        command.addUrlParam("coral_uin", StringUtil.nullToEmpty(guestInfo.uin));
        command.addBodyParam(GuestConstants.guestSuidKey, StringUtil.nullToEmpty(guestInfo.getSuid()));
        command.addUrlParam("type", GuestInfoUtils.isMaster(guestInfo) ? "master" : "guest");
        command.setUrl(UrlConstants.readHostUrl + "getUserWeiboList");
        command.addUrlParam("page_id", id);
        command.addUrlParam("page_time", time);
        return command;
    }
}
