/*
 * Deletes a published weibo either only locally or through the server, then announces the deleted
 * id over RxBus. deleteItem picks the route from the item's weibo status. Items still sending are
 * left alone, and items whose send failed are removed only from PubWeiboDataCache. Every other
 * item goes to deleteWeiboRemote, which sends a multipart POST built by buildDelWeiboCommand. On a
 * success response it removes the cached weibo and publishes the same PubWeiboSimpleEvent the
 * local path posts. Both paths report the outcome with a toast.
 */
package com.tencent.news.topic.pubweibo.db;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.pubweibo.pojo.DelWeiboRet;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.topic.pubweibo.spanhelper.WBSpanHelper;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.rx.RxBus;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;
import java.util.Map;

public class WeiboDeleteManager {

    /**
     * Created lazily by getInstance. It is public and non-final, so it can also be read or
     * replaced directly.
     */
    public static WeiboDeleteManager instance;

    public WeiboDeleteManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Synchronized on the class so that two first callers cannot each create an instance.
     */
    public static synchronized WeiboDeleteManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 1);
        if (redirector != null) {
            return (WeiboDeleteManager) redirector.redirect((short) 1);
        }
        if (instance == null) {
            instance = new WeiboDeleteManager();
        }
        return instance;
    }

    /**
     * Drops only the local cache entry, then shows the success toast and posts the deleted event.
     * item must be non-null, which deleteItem checks before calling.
     */
    public final void removeLocalWeibo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        PubWeiboDataCache.getInstance().deleteWeibo(item.getId());
        ToastHelper2.getInstance().showLegacy(AppUtil.getGlobalApplication().getResources().getString(DimenIds.str_delete_success));
        postDeletedEvent(item.getId());
    }

    public final void deleteWeiboRemote(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Without a connection no request is sent, the cache is untouched, and only a network
        // error toast appears.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.str_network_error));
            return;
        }

        // Topic ids taken from the item's text spans are sent as tpids.
        final String topicIds = WBSpanHelper.joinTopicIds(WBSpanHelper.getTopicItems(item));

        CacheHttpRequest command = buildDelWeiboCommand(item, topicIds);

        // The listener captures item, so a success removes exactly the weibo that was requested.
        NetworkCommandHelper.executeCommand(command, new HttpRecvListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5153, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, WeiboDeleteManager.this, item);
                }
            }

            @Override
            public void onHttpRecvOK(CacheHttpRequest command, Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5153, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, command, obj);
                    return;
                }
                if (HttpTag.DEL_WEIBO.equals(command.getBody())) {
                    // A null parsed result ends handling with no toast and no cache change.
                    if (obj == null) {
                        return;
                    }

                    // Only a ret of "0" counts as success. Any other value, null included, shows
                    // the failure tip and keeps the cached weibo.
                    if ("0".equals(((DelWeiboRet) obj).getRet())) {
                        PubWeiboDataCache.getInstance().deleteWeibo(item.getId());
                        // Goes through the static notifyDeleted, which posts the same event as
                        // removeLocalWeibo.
                        notifyDeleted(WeiboDeleteManager.this, item.getId());
                        ToastHelper2.getInstance().showLegacy(AppUtil.getGlobalApplication().getResources().getString(DimenIds.str_delete_success));
                    } else {
                        String tips = AppUtil.getGlobalApplication().getResources().getString(DimenIds.str_delete_fail);
                        ToastHelper2.getInstance().showTip(tips);
                    }
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest command, HttpCode errCode, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5153, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, command, errCode, msg);
                    return;
                }
                // Only the delete request's tag triggers the failure tip. Other commands reaching
                // this listener are ignored.
                if (HttpTag.DEL_WEIBO.equals(command.getBody())) {
                    String tips = AppUtil.getGlobalApplication().getResources().getString(DimenIds.str_delete_fail);
                    ToastHelper2.getInstance().showTip(tips);
                }
            }

            // Cancellation shows nothing and leaves the cache unchanged.
            @Override
            public void onHttpRecvCancelled(CacheHttpRequest command) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5153, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, command);
                }
            }
        });
    }

    public void deleteItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        if (item == null) {
            return;
        }

        // A weibo whose status is still sending is left in place and nothing is shown.
        if (item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) {
            return;
        } else if (item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue()) {
            removeLocalWeibo(item);
        } else {
            deleteWeiboRemote(item);
        }
    }

    /**
     * Publishes on the default RxBus with the deleted id as the event content.
     */
    public final void postDeletedEvent(String deletedId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, deletedId);
            return;
        }
        PubWeiboSimpleEvent pubWeiboSimpleEvent = new PubWeiboSimpleEvent();
        pubWeiboSimpleEvent.content = deletedId;
        RxBus.getDefault().publish(pubWeiboSimpleEvent);
    }

    /**
     * Builds a POST to writeHostUrl + "delWeibo" with the fields id, chl_from, coral_uid and tpid,
     * plus tpids when topicIds is non-null. A null id or tpid becomes an empty string. coral_uid
     * stays empty unless the user exists, reports isMainAvailable and guest info is cached. If
     * anything throws, the exception is logged and the command built so far is returned, which is
     * null when the throw comes before construction.
     */
    public static CacheHttpRequest buildDelWeiboCommand(Item item, String topicIds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 3);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 3, item, topicIds);
        }
        MultipartUploadCommand command = null;

        String weiboId = StringUtil.nullToEmpty(item.getId());
        String tpid = StringUtil.nullToEmpty(item.getTpid());
        try {
            String coralUid = "";
            UserInfo user = UserInfoManager.getUserInfo();
            if (user != null && user.isMainAvailable() && GuestInfoCache.getGuestInfo() != null) {
                coralUid = GuestInfoCache.getGuestInfo().getCoral_uid();
            }
            command = new MultipartUploadCommand();
            command.setImageRequest(true);
            command.setAllowLongBack(true);
            command.setMethod("POST");
            // The response listener in deleteWeiboRemote matches on this body tag.
            command.setBody(HttpTag.DEL_WEIBO);
            command.setUrl(UrlConstants.writeHostUrl + "delWeibo");
            Map<String, String> bodyParams = new HashMap<>();
            bodyParams.put("id", weiboId);
            bodyParams.put("chl_from", "user_del");
            bodyParams.put("coral_uid", coralUid);
            bodyParams.put("tpid", tpid);
            if (topicIds != null) {
                bodyParams.put("tpids", topicIds);
            }
            // Report parameters are added last, so any key they share with the fields above
            // overwrites that field.
            bodyParams.putAll(ListItemReportUtil.getReportParams(item));
            command.setBodyParams(bodyParams);
        } catch (Exception e) {
            LogFacade.errorWithThrowable("TencentNews", "delWeibo", e);
        }
        return command;
    }

    /**
     * Static bridge that lets the anonymous listener post through a given manager. manager must be
     * non-null.
     */
    public static void notifyDeleted(WeiboDeleteManager manager, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5154, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, manager, id);
            return;
        }
        manager.postDeletedEvent(id);
    }
}
