/*
 * Keeps an in-memory list of the album ids the signed-in user follows and keeps it in step with
 * the server. A single shared instance, built in the static initializer, listens for LoginEvent on
 * RxBus: one event type clears the list and another triggers a full refetch. fetchAllAlbums
 * replaces the whole list from the server and publishes a FocusRefreshEvent when it starts and
 * when it finishes. follow and unfollow change the list at once, before the server answers, and
 * undo the change when the request is canceled, fails, or returns data that is not right.
 * isFollowing reads the list.
 */
package com.tencent.news.audio.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.api.AlbumIdResponse;
import com.tencent.news.audio.list.api.AudioAlbumRequests;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import rx.functions.Action1;

public class AlbumFocusManager {
    /**
     * The shared instance; it is null if a redirector took over static initialization.
     */
    public static final AlbumFocusManager INSTANCE;
    /**
     * Followed album ids; every follow, unfollow, fetch and login change reads or writes this one
     * list.
     */
    public AudioAlbumFocusIdList focusIdList;
    /**
     * True from the start of fetchAllAlbums until one of its three callbacks runs; a second fetch
     * is refused while it is set.
     */
    public boolean fetching;

    // Posted when fetching the followed album ids starts and when it ends.
    public static class FocusRefreshEvent {
        public FocusRefreshEvent() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22910, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this);
            }
        }
    }

    /**
     * Writes to AudioLogger under the "FocusCache" tag, with printf-style arguments (%s, %d).
     */
    public final void log(String pattern, Object... args) {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 12);
        if (redirect != null) {
            redirect.redirect((short) 12, this, pattern, args);
            return;
        }
        AudioLogger.getInstance().info("FocusCache", pattern, args);
    }

    /**
     * Returns the eagerly built instance, so the constructor's subscription and cache load run
     * once, when the class is first loaded.
     */
    public static AlbumFocusManager getInstance() {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 2);
        if (redirect != null) {
            return (AlbumFocusManager) redirect.redirect((short) 2);
        }
        return INSTANCE;
    }

    static {
        // When a redirector exists, the static call is handed to it and INSTANCE stays null, so
        // getInstance then returns null unless it is redirected as well.
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 17);
        if (redirect != null) {
            redirect.redirect((short) 17);
            INSTANCE = null;
        } else {
            INSTANCE = new AlbumFocusManager();
        }
    }

    /**
     * Every method below starts the same way: if PatchRedirectCenter returns a redirector, the
     * call and its arguments go to it and the normal body is skipped.
     */
    public AlbumFocusManager() {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 1);
        if (redirect != null) {
            redirect.redirect((short) 1, this);
            return;
        }
        // The list must exist before the subscription and the cache load below, since both of them
        // use it.
        this.focusIdList = new AudioAlbumFocusIdList();
        this.fetching = false;
        // The subscription is never disposed, so it lasts as long as this instance, which is the
        // process-wide singleton.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1() {
            {
                IPatchRedirector redirect1 = PatchRedirectCenter.getRedirector(22905, (short) 1);
                if (redirect1 != null) {
                    redirect1.redirect((short) 1, this, AlbumFocusManager.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22905, (short) 3);
                if (redirect2 != null) {
                    redirect2.redirect((short) 3, this, obj);
                } else {
                    handleLoginEvent((LoginEvent) obj);
                }
            }

            public void handleLoginEvent(LoginEvent event) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22905, (short) 2);
                if (redirect2 != null) {
                    redirect2.redirect((short) 2, this, event);
                } else if (event.eventType == 4) {
                    AlbumFocusManager.this.log("退出登录，清空关注记录", new Object[0]);
                    AlbumFocusManager.this.focusIdList.clear();
                } else if (event.eventType == 0) {
                    AlbumFocusManager.this.fetchAllAlbums();
                }
            }
        });
        // The cache is loaded only when a main user is available; otherwise the list starts empty
        // until an event fills it.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            this.focusIdList.loadFromCache(new Runnable() {
                {
                    IPatchRedirector redirect1 = PatchRedirectCenter.getRedirector(22906, (short) 1);
                    if (redirect1 != null) {
                        redirect1.redirect((short) 1, this, AlbumFocusManager.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22906, (short) 2);
                    if (redirect2 != null) {
                        redirect2.redirect((short) 2, this);
                    } else if (!AlbumFocusManager.this.focusIdList.isEmpty()) {
                        AlbumFocusManager.this.fetchAllAlbums();
                    }
                }
            });
        }
    }

    /**
     * Replaces the followed ids with the server's copy. FocusRefreshEvent is published once as the
     * fetch starts and once on success, error or cancel, so listeners see both ends.
     */
    public final void fetchAllAlbums() {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 7);
        if (redirect != null) {
            redirect.redirect((short) 7, this);
            return;
        }
        // With no main user there is nothing to fetch, and fetching stays false.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            return;
        }
        // Duplicate calls while a request is in flight are only logged, so a login event and the
        // post-cache fetch can both fire without sending two requests.
        if (this.fetching) {
            log("正在拉取全部收听专辑。。。不再重复拉取", new Object[0]);
            return;
        }
        // Set before publishing, so a listener that reacts to the event by reading fetching
        // already sees true.
        this.fetching = true;
        RxBus.getDefault().publish(new FocusRefreshEvent());
        AudioAlbumRequests.fetchMyAlbumIds().response(new ResponseCallback<AlbumIdResponse>() {
            {
                IPatchRedirector redirect1 = PatchRedirectCenter.getRedirector(22909, (short) 1);
                if (redirect1 != null) {
                    redirect1.redirect((short) 1, this, AlbumFocusManager.this);
                }
            }

            @Override
            public void onSuccess(TNRequest<AlbumIdResponse> tNRequest, CommandResult<AlbumIdResponse> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22909, (short) 2);
                if (redirect2 != null) {
                    redirect2.redirect((short) 2, this, tNRequest, commandResult);
                    return;
                }
                // Cleared before the list is replaced and the end event is published, which lets a
                // listener start a new fetch at once.
                AlbumFocusManager.this.fetching = false;
                RxBus.getDefault().publish(new FocusRefreshEvent());
                // CollectionUtils.countOf is used for the logged size, so the log call itself does
                // not depend on the list being non-null.
                List<String> myAlbumIds = commandResult.getData().getMyAlbumIds();
                AlbumFocusManager.this.log("【network】拉取全部收听专辑成功, size:%d, ids：%s", Integer.valueOf(CollectionUtils.countOf(myAlbumIds)), myAlbumIds);
                boolean isAlbumListEmpty = commandResult.getData().getIsAlbumListEmpty();
                // The whole list is replaced with the server's ids, together with the server's
                // flag telling whether the album list is empty.
                AlbumFocusManager.this.focusIdList.replaceFocusIds(myAlbumIds, isAlbumListEmpty);
            }

            @Override
            public void onError(TNRequest<AlbumIdResponse> tNRequest, CommandResult<AlbumIdResponse> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22909, (short) 3);
                if (redirect2 != null) {
                    redirect2.redirect((short) 3, this, tNRequest, commandResult);
                    return;
                }
                // On error the list is left as it was; only the flag and the end event change.
                AlbumFocusManager.this.fetching = false;
                RxBus.getDefault().publish(new FocusRefreshEvent());
                AlbumFocusManager.this.log("拉取全部收听专辑失败, code:%d, msg:%s", Integer.valueOf(commandResult.getHttpCode().getNativeInt()), commandResult.getMessage());
            }

            @Override
            public void onCanceled(TNRequest<AlbumIdResponse> tNRequest, CommandResult<AlbumIdResponse> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22909, (short) 4);
                if (redirect2 != null) {
                    redirect2.redirect((short) 4, this, tNRequest, commandResult);
                    return;
                }
                // A canceled request also clears the flag, so a later fetch is not blocked.
                AlbumFocusManager.this.fetching = false;
                RxBus.getDefault().publish(new FocusRefreshEvent());
            }
        }).submit();
    }

    /**
     * Empty or null ids give false without looking at the list.
     */
    public boolean isFollowing(String albumId) {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 4);
        if (redirect != null) {
            return ((Boolean) redirect.redirect((short) 4, this, albumId)).booleanValue();
        }
        if (StringUtil.isEmpty(albumId)) {
            return false;
        }
        return this.focusIdList.contains(albumId);
    }

    /**
     * Optimistic follow: the id is shown as followed right away and removed again if the server
     * does not confirm it.
     */
    public void follow(final String id) {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 5);
        if (redirect != null) {
            redirect.redirect((short) 5, this, id);
            return;
        }
        log("添加关注：%s", id);
        // Inserted at index 0, so the newest follow comes first. For example, with [b, c],
        // follow(a) gives [a, b, c].
        this.focusIdList.insertFocusId(0, id);
        // pendingId records the id being followed; it is not cleared in this class when the
        // request finishes.
        this.focusIdList.pendingId = id;
        // id is final because the anonymous callback captures it for rollback and logging.
        AudioAlbumRequests.doRadioAlbumAction(id, true).response(new ResponseCallback<TNBaseModel>() {
            {
                IPatchRedirector redirect1 = PatchRedirectCenter.getRedirector(22907, (short) 1);
                if (redirect1 != null) {
                    redirect1.redirect((short) 1, this, AlbumFocusManager.this, id);
                }
            }

            @Override
            public void onCanceled(TNRequest<TNBaseModel> tNRequest, CommandResult<TNBaseModel> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22907, (short) 4);
                if (redirect2 != null) {
                    redirect2.redirect((short) 4, this, tNRequest, commandResult);
                } else {
                    AlbumFocusManager.this.focusIdList.removeFocusId(id);
                }
            }

            @Override
            public void onError(TNRequest<TNBaseModel> tNRequest, CommandResult<TNBaseModel> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22907, (short) 3);
                if (redirect2 != null) {
                    redirect2.redirect((short) 3, this, tNRequest, commandResult);
                    return;
                }
                // Undoes the insert on a transport error and logs the HTTP code and message.
                AlbumFocusManager.this.focusIdList.removeFocusId(id);
                AlbumFocusManager.this.log("关注失败, id:%s, code:%d, msg:%s", id, Integer.valueOf(commandResult.getHttpCode().getNativeInt()), commandResult.getMessage());
            }

            @Override
            public void onSuccess(TNRequest<TNBaseModel> tNRequest, CommandResult<TNBaseModel> commandResult) {
                // A reply whose isDataRight() is true keeps the optimistic insert; any other reply
                // removes the id again and logs the server message.
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22907, (short) 2);
                if (redirect2 != null) {
                    redirect2.redirect((short) 2, this, tNRequest, commandResult);
                } else if (commandResult.getData().isDataRight()) {
                } else {
                    AlbumFocusManager.this.focusIdList.removeFocusId(id);
                    AlbumFocusManager.this.log("关注失败, id:%s, msg:%s", id, commandResult.getMessage());
                }
            }
        }).submit();
    }

    /**
     * Optimistic unfollow: the id is removed at once and added back if the request is canceled,
     * fails, or its data is not right.
     */
    public void unfollow(final String id) {
        IPatchRedirector redirect = PatchRedirectCenter.getRedirector(22911, (short) 6);
        if (redirect != null) {
            redirect.redirect((short) 6, this, id);
            return;
        }
        log("取消关注：%s", id);
        // Removal comes before the request, so isFollowing already returns false while the call is
        // in flight.
        this.focusIdList.removeFocusId(id);
        AudioAlbumRequests.doRadioAlbumAction(id, false).response(new ResponseCallback<TNBaseModel>() {
            {
                IPatchRedirector redirect1 = PatchRedirectCenter.getRedirector(22908, (short) 1);
                if (redirect1 != null) {
                    redirect1.redirect((short) 1, this, AlbumFocusManager.this, id);
                }
            }

            @Override
            public void onCanceled(TNRequest<TNBaseModel> tNRequest, CommandResult<TNBaseModel> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22908, (short) 4);
                if (redirect2 != null) {
                    redirect2.redirect((short) 4, this, tNRequest, commandResult);
                } else {
                    // Rollback uses addFocusId instead of insertFocusId(0, …), so the restored id
                    // may not return to its old position.
                    AlbumFocusManager.this.focusIdList.addFocusId(id);
                }
            }

            @Override
            public void onError(TNRequest<TNBaseModel> tNRequest, CommandResult<TNBaseModel> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22908, (short) 3);
                if (redirect2 != null) {
                    redirect2.redirect((short) 3, this, tNRequest, commandResult);
                    return;
                }
                // Restores the id after a transport error and logs the HTTP code and message.
                AlbumFocusManager.this.focusIdList.addFocusId(id);
                AlbumFocusManager.this.log("取消关注成失败, id:%s, code:%d, msg:%s", id, Integer.valueOf(commandResult.getHttpCode().getNativeInt()), commandResult.getMessage());
            }

            @Override
            public void onSuccess(TNRequest<TNBaseModel> tNRequest, CommandResult<TNBaseModel> commandResult) {
                IPatchRedirector redirect2 = PatchRedirectCenter.getRedirector(22908, (short) 2);
                if (redirect2 != null) {
                    redirect2.redirect((short) 2, this, tNRequest, commandResult);
                } else if (commandResult.getData().isDataRight()) {
                } else {
                    // The server answered, but without confirming data, so the id is restored just
                    // as after an error.
                    AlbumFocusManager.this.focusIdList.addFocusId(id);
                    AlbumFocusManager.this.log("取消关注成失败, id:%s, msg:%s", id, commandResult.getMessage());
                }
            }
        }).submit();
    }
}
