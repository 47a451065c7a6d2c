/*
 * Implements CommentListService2 for the comment list by forwarding each call to another module:
 * upload-path storage, map display, reporting, user and topic pages, ad stream items, comment
 * activities and upload requests. Each method except isLikeOverlayDisabled first asks
 * PatchRedirectCenter for a redirector under class id 8131 and its own index. When one is
 * returned, the call and its arguments go to it and its result is returned; otherwise the body
 * runs. Calls that need an optional service look it up through Services or ServiceLookup and hand
 * it to a public static helper with its own index, so that step can be redirected separately. The
 * class has no fields and keeps no state between calls.
 */
package com.tencent.news.commentlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.UploadPicApi;
import com.tencent.news.api.UploadType;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.map.MapPluginUtil;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.CommentDialogActivity;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.FloatReplyContentListActivity;
import com.tencent.news.module.comment.ReplyContentListActivity;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.module.comment.commentlist.CommentListFactory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.view.CardReplyedCommentHolder;
import com.tencent.news.module.comment.view.ItemPopupView;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.utils.DefaultShareHandler;
import com.tencent.news.share.utils.ShareHandler;
import com.tencent.news.shareprefrence.UploadImagePathStore;
import com.tencent.news.superbutton.operator.report.SuperButtonReporter;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdLoaderFactory;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.tad.list.StreamItemTypeResolver;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.voiceinput.VoiceInputUtils;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.usergrowth.api.GrowthSwitchChecker;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * The annotation names CommentListService2 as the service this class provides.
 */
@Service(service = CommentListService2.class)
public class CommentListService implements CommentListService2 {
    /**
     * Does no setup of its own; only a redirector at index 1 can act on construction.
     */
    public CommentListService() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Returns the upload path that UploadImagePathStore holds for key; reportEvent and
     * parseUploadPicUrl use the same store class.
     */
    @Override
    public String buildShareUrl(String key) {
        // A non-null redirector takes over completely, and its Object result is cast to String in
        // place of the stored path.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this, (Object) key);
        }
        return UploadImagePathStore.getUploadPath(key);
    }

    /**
     * Saves value as the upload path for key in UploadImagePathStore, the value buildShareUrl
     * looks up by key.
     */
    @Override
    public void reportEvent(String key, String value) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 3);
        if (redirector != null) {
            // The return keeps the store write from also running once a redirector has handled the
            // call; every void method here uses the same pattern.
            redirector.redirect((short) 3, (Object) this, (Object) key, (Object) value);
            return;
        }
        UploadImagePathStore.saveUploadPath(key, value);
    }

    /**
     * Reads the UploadPicUrl held in UploadImagePathStore under name; no parsing happens in this
     * method.
     */
    @Override
    public UploadPicUrl parseUploadPicUrl(String name) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 4);
        if (redirector != null) {
            return (UploadPicUrl) redirector.redirect((short) 4, (Object) this, (Object) name);
        }
        return UploadImagePathStore.getUploadPicUrl(name);
    }

    /**
     * Shows the comment's first location on a map. It returns without effect when the comment has
     * no location or either coordinate string is empty.
     */
    @Override
    public void deleteComment(Comment mComment1) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) mComment1);
            return;
        }
        LocationItem location = mComment1.getFirstLocationInfo();
        // Both length checks keep an empty string from reaching Double.valueOf, which would throw
        // NumberFormatException for it.
        if (location != null && location.getLat().length() > 0 && location.getLng().length() > 0) {
            // The text coordinates are copied into numeric fields before the item goes to
            // MapPluginUtil. For example, lat "22.5" and lng "114.0" become 22.5 and 114.0, and
            // the address becomes the location name.
            location.setLocationname(location.getAddress());
            location.setLatitude(Double.valueOf(location.getLat()));
            location.setLongitude(Double.valueOf(location.getLng()));
            // The global Application context is used because this method receives no Context.
            MapPluginUtil.showLocationOnMap(AppUtil.getGlobalApplication(), location);
        }
    }

    /**
     * Passes objects and event to SuperButtonReporter with null as the third argument.
     */
    @Override
    public void logEvent(@NonNull Object[] objects, String event) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) objects, (Object) event);
            return;
        }
        SuperButtonReporter.reportEvents(objects, event, null);
    }

    /**
     * The height comes from the voice input panel measured for context.
     */
    @Override
    public int getCommentBarHeight(Context context) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 7);
        if (redirector != null) {
            return (int) redirector.redirect((short) 7, (Object) this, (Object) context);
        }
        return VoiceInputUtils.getInputPanelHeight(context);
    }

    /**
     * Says whether liking must wait for login. For example, if the config flag is true and
     * getUserInfo() is null, isLoggedIn is false and the method returns true. If the flag is
     * false, it returns false whatever the login state.
     */
    @Override
    public boolean isNightMode() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 8);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 8, (Object) this);
        }
        // getUserInfo() is null-checked before isMainAvailable(), so having no user counts as
        // logged out.
        boolean isLoggedIn = UserInfoManager.getUserInfo() != null && UserInfoManager.getUserInfo().isMainAvailable();
        // 评论点赞需登录且当前未登录
        return RemoteConfigHelper.getInstance().getRemoteConfig().isCommentUpNeedLogin() && !isLoggedIn;
    }

    /**
     * Opens the report page for mComment through the ReportBadNavigator service; no reply screen
     * is opened here.
     */
    @Override
    public void openCommentReply(Context context, Comment mComment) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) context, (Object) mComment);
            return;
        }
        // The lambda hands the looked-up navigator to reportCommentBad, whose own index 51 lets
        // that step be redirected separately.
        Services.callMayNull(ReportBadNavigator.class, b -> CommentListService.reportCommentBad(context, mComment, b));
    }

    /**
     * Calls reportBadNavigator without a null check, so it must be given a resolved instance.
     */
    public static void reportCommentBad(Context context, Comment mComment, ReportBadNavigator reportBadNavigator) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, context, mComment, reportBadNavigator);
            return;
        }
        reportBadNavigator.openReportForComment(context, mComment);
    }

    @Override
    public int getLikeCount(Item item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 10);
        if (redirector != null) {
            return (int) redirector.redirect((short) 10, (Object) this, (Object) item);
        }
        return ListItemUtils.getLikeCount(item);
    }

    /**
     * Returns false when Services.get finds no GrowthSwitchChecker; otherwise the checker decides
     * for switch id 200104.
     */
    @Override
    public boolean isCommentEnabled() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 11);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 11, (Object) this);
        }
        GrowthSwitchChecker checker = Services.get(GrowthSwitchChecker.class);
        return checker != null && checker.isEnabled(200104);
    }

    /**
     * Nothing switches the like overlay off, so it always plays.
     */
    @Override
    public boolean isLikeOverlayDisabled() {
        return false;
    }

    /**
     * The answer is WebDetailApi's shouldUseNativeDetail result.
     */
    @Override
    public boolean isLoginRequired() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 12);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 12, (Object) this);
        }
        return Services.call(WebDetailApi.class).shouldUseNativeDetail();
    }

    /**
     * Builds a new CardReplyedCommentHolder on every call, so callers get separate instances.
     */
    @Override
    public ItemPopupView getCommentAdapterHelper() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 13);
        if (redirector != null) {
            return (ItemPopupView) redirector.redirect((short) 13, (Object) this);
        }
        return new CardReplyedCommentHolder();
    }

    @Override
    public boolean isViewTypeSupported(int viewType) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 14);
        if (redirector != null) {
            // (Object) viewType boxes the int into an Integer for the redirector, and its Object
            // result is unboxed back to boolean.
            return (boolean) redirector.redirect((short) 14, (Object) this, (Object) viewType);
        }
        return Services.call(WebDetailApi.class).isTypeSupported(viewType);
    }

    /**
     * The three guest openers take the same arguments but end in different UserMediaHelper calls:
     * this one reaches openGuestSpace through openUserCenter, index 50.
     */
    @Override
    public void openGuestPage(Context context, GuestInfo guestInfo, String uid, String sex, Bundle exData) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) context, (Object) guestInfo, (Object) uid, (Object) sex, (Object) exData);
            return;
        }
        Services.callMayNull(UserMediaHelper.class, b -> CommentListService.openUserCenter(context, guestInfo, uid, sex, exData, b));
    }

    public static void openUserCenter(Context context, GuestInfo guestInfo, String uid, String sex, Bundle exData, UserMediaHelper userMediaHelper) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, context, guestInfo, uid, sex, exData, userMediaHelper);
            return;
        }
        userMediaHelper.openGuestSpace(context, guestInfo, uid, sex, exData);
    }

    /**
     * Routes through the static openUserHome overload, index 49, and ends in
     * UserMediaHelper.openGuestSpaceAlt.
     */
    @Override
    public void openGuestCenter(Context context, GuestInfo guestInfo, String uid, String sex, Bundle exData) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) context, (Object) guestInfo, (Object) uid, (Object) sex, (Object) exData);
            return;
        }
        // The lambda resolves to the six-argument static openUserHome, not the instance method of
        // that name, because of the extra UserMediaHelper parameter.
        Services.callMayNull(UserMediaHelper.class, b -> CommentListService.openUserHome(context, guestInfo, uid, sex, exData, b));
    }

    /**
     * Reached from the instance openUserHome. It calls openGuestSpaceWithBundle on the supplied
     * helper, which must be non-null.
     */
    public static void openUserPage(Context context, GuestInfo guestInfo, String uid, String sex, Bundle exData, UserMediaHelper userMediaHelper) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, context, guestInfo, uid, sex, exData, userMediaHelper);
            return;
        }
        userMediaHelper.openGuestSpaceWithBundle(context, guestInfo, uid, sex, exData);
    }

    /**
     * Despite the shared name, this goes through openUserPage (index 48) to
     * openGuestSpaceWithBundle; the static openUserHome serves openGuestCenter instead.
     */
    @Override
    public void openUserHome(Context context, GuestInfo guestInfo, String uid, String sex, Bundle exData) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, (Object) context, (Object) guestInfo, (Object) uid, (Object) sex, (Object) exData);
            return;
        }
        Services.callMayNull(UserMediaHelper.class, b -> CommentListService.openUserPage(context, guestInfo, uid, sex, exData, b));
    }

    /**
     * Used only by openGuestCenter's lambda; it calls openGuestSpaceAlt on the supplied helper.
     */
    public static void openUserHome(Context context, GuestInfo guestInfo, String uid, String sex, Bundle exData, UserMediaHelper userMediaHelper) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, context, guestInfo, uid, sex, exData, userMediaHelper);
            return;
        }
        userMediaHelper.openGuestSpaceAlt(context, guestInfo, uid, sex, exData);
    }

    @Override
    public void openTopicPage(Context context, TopicItem topicItem, String chlid) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, (Object) this, (Object) context, (Object) topicItem, (Object) chlid);
            return;
        }
        // An empty string fills TopicRouter's fourth argument.
        TopicRouter.openTopicListFrom(topicItem, context, chlid, "");
    }

    /**
     * Returns JumpHelper's result for opening article mid in channel chlid; origComment may be
     * null, as annotated.
     */
    @Override
    public boolean openCommentDetail(Context context, String mid, String chlid, boolean isFromComment, @Nullable String origComment, String count) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 19);
        if (redirector != null) {
            // isFromComment is boxed with Boolean.valueOf for the redirector's argument list.
            return (boolean) redirector.redirect((short) 19, (Object) this, (Object) context, (Object) mid, (Object) chlid, (Object) Boolean.valueOf(isFromComment), (Object) origComment, (Object) count);
        }
        return JumpHelper.jumpToArticleInChannel(context, mid, chlid, isFromComment, origComment, count);
    }

    @Override
    public void reportClick(String event, String eventName) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, (Object) this, (Object) event, (Object) eventName);
        }
    }

    /**
     * Creates a fresh DefaultShareHandler per call, bound to context and signature.
     */
    @Override
    public ShareHandler createShareDialog(Context context, String signature) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 21);
        if (redirector != null) {
            return (ShareHandler) redirector.redirect((short) 21, (Object) this, (Object) context, (Object) signature);
        }
        return new DefaultShareHandler(context, signature);
    }

    @Override
    public void refreshComments() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, (Object) this);
        }
    }

    /**
     * The loader is whatever ServiceLookup.mapService yields when queryAdResult is applied to the
     * AdLoaderFactory service.
     */
    @Override
    public AdLoaderFactory.AdLoader getAdCallback(Item mNewsItem, String mChannel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 24);
        if (redirector != null) {
            return (AdLoaderFactory.AdLoader) redirector.redirect((short) 24, (Object) this, (Object) mNewsItem, (Object) mChannel);
        }
        return ServiceLookup.mapService(AdLoaderFactory.class, f -> CommentListService.queryAdResult(mNewsItem, mChannel, f));
    }

    /**
     * Opens the comment's ad and returns true when adPoJo is an IStreamItem; returns false for a
     * null comment and for every other comment. A true result depends only on the type check, not
     * on whether a StreamItemOpener was found.
     */
    @Override
    public boolean canDeleteComment(Context context, Comment comment) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 25);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 25, (Object) this, (Object) context, (Object) comment);
        }
        // instanceof is false for a null adPoJo, so such comments also fall through to false.
        if (comment != null && (comment.adPoJo instanceof IStreamItem)) {
            Services.callMayNull(StreamItemOpener.class, b -> CommentListService.openCommentAd(context, comment, b));
            return true;
        }
        return false;
    }

    /**
     * The cast relies on adPoJo already having been checked as an IStreamItem; without that check
     * it would throw ClassCastException.
     */
    public static void openCommentAd(Context context, Comment comment, StreamItemOpener streamItemOpener) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, context, comment, streamItemOpener);
            return;
        }
        streamItemOpener.openStreamItem(context, (IStreamItem) comment.adPoJo);
    }

    /**
     * Follows the same pattern as canDeleteComment but tests the item itself: an IStreamItem item
     * is opened as an ad and true is returned, while any other item, or null, gives false.
     */
    @Override
    public boolean shouldShowComments(Context context, Item item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 26);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 26, (Object) this, (Object) context, (Object) item);
        }
        if (item instanceof IStreamItem) {
            Services.callMayNull(StreamItemOpener.class, loader -> CommentListService.handleItemAd(context, item, loader));
            return true;
        }
        return false;
    }

    public static void handleItemAd(Context context, Item item, StreamItemOpener streamItemOpener) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, context, item, streamItemOpener);
            return;
        }
        // Like openCommentAd, this cast depends on the caller's instanceof check.
        streamItemOpener.openStreamItem(context, (IStreamItem) item);
    }

    /**
     * Pauses ad video inside viewGroup through AdVideoStateChecker; nothing is attached to the
     * group.
     */
    @Override
    public void attachCommentBar(ViewGroup viewGroup) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, (Object) this, (Object) viewGroup);
            return;
        }
        Services.callMayNull(AdVideoStateChecker.class, b -> CommentListService.releaseAdView(viewGroup, b));
    }

    public static void releaseAdView(ViewGroup viewGroup, AdVideoStateChecker adVideoStateChecker) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, viewGroup, adVideoStateChecker);
            return;
        }
        adVideoStateChecker.pauseVideo(viewGroup);
    }

    @Override
    public int getCommentListMode() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 28);
        if (redirector != null) {
            return (int) redirector.redirect((short) 28, (Object) this);
        }
        // Returns a fixed constant from DetailLayoutIds rather than a computed mode.
        return DetailLayoutIds.layoutId04;
    }

    /**
     * Returns the resolver's weight for item, or -1 when Services.get finds no
     * StreamItemTypeResolver. The position, type and style getters below share this -1 fallback.
     */
    @Override
    public int getStreamItemId(IStreamItem item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 29);
        if (redirector != null) {
            return (int) redirector.redirect((short) 29, (Object) this, (Object) item);
        }
        StreamItemTypeResolver resolver = Services.get(StreamItemTypeResolver.class);
        return (resolver != null ? resolver.getStreamItemWeight(item) : -1);
    }

    /**
     * Returns the resolver's position for item, or -1 without a resolver.
     */
    @Override
    public int getStreamItemPosition(IStreamItem item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 30);
        if (redirector != null) {
            return (int) redirector.redirect((short) 30, (Object) this, (Object) item);
        }
        StreamItemTypeResolver resolver = Services.get(StreamItemTypeResolver.class);
        return (resolver != null ? resolver.getStreamItemPosition(item) : -1);
    }

    /**
     * Returns the resolver's type for item, or -1 without a resolver.
     */
    @Override
    public int getStreamItemType(IStreamItem item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 31);
        if (redirector != null) {
            return (int) redirector.redirect((short) 31, (Object) this, (Object) item);
        }
        StreamItemTypeResolver resolver = Services.get(StreamItemTypeResolver.class);
        return (resolver != null ? resolver.getStreamItemType(item) : -1);
    }

    /**
     * Returns the resolver's style for item, or -1 without a resolver.
     */
    @Override
    public int getStreamItemStyle(IStreamItem item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 32);
        if (redirector != null) {
            return (int) redirector.redirect((short) 32, (Object) this, (Object) item);
        }
        StreamItemTypeResolver resolver = Services.get(StreamItemTypeResolver.class);
        return (resolver != null ? resolver.getStreamItemStyle(item) : -1);
    }

    /**
     * Only builds the CommentDialogActivity intent; starting it is left to the caller.
     */
    @Override
    public Intent buildCommentIntent(Context context, Comment mComment2, String channel, boolean mNeedAutoAdjustSmiley) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 33);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 33, (Object) this, (Object) context, (Object) mComment2, (Object) channel, (Object) Boolean.valueOf(mNeedAutoAdjustSmiley));
        }
        return CommentDialogActivity.getGotoCommentDialogIntent(context, mComment2, channel, mNeedAutoAdjustSmiley);
    }

    /**
     * Returns ReplyContentListActivity, while getCommentViewClass returns
     * FloatReplyContentListActivity.
     */
    @Override
    public Class<?> getDetailActivityClass() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 34);
        if (redirector != null) {
            return (Class) redirector.redirect((short) 34, (Object) this);
        }
        return ReplyContentListActivity.class;
    }

    @Override
    public Class<?> getCommentViewClass() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 35);
        if (redirector != null) {
            return (Class) redirector.redirect((short) 35, (Object) this);
        }
        return FloatReplyContentListActivity.class;
    }

    /**
     * All six arguments go to UploadPicApi.buildUploadPicCommand unchanged and in the same order.
     */
    @Override
    public CacheHttpRequest buildCommentRequest(String mCommentID1, String channel, String description, String mBossId1, String mReplyId1, String newsId) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 36);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 36, (Object) this, (Object) mCommentID1, (Object) channel, (Object) description, (Object) mBossId1, (Object) mReplyId1, (Object) newsId);
        }
        return UploadPicApi.buildUploadPicCommand(mCommentID1, channel, description, mBossId1, mReplyId1, newsId);
    }

    /**
     * Adds a fixed "20" as the fifth argument to UploadPicApi.uploadPic. The redirector's result
     * is cast to a raw TNRequest, so its element type is not checked against T.
     */
    @Override
    public <T> TNRequest<T> createUploadRequest(String fileName, String fileType, String hostname, @UploadType String uploadType) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 37);
        if (redirector != null) {
            return (TNRequest) redirector.redirect((short) 37, this, fileName, fileType, hostname, uploadType);
        }
        return UploadPicApi.uploadPic(fileName, fileType, hostname, uploadType, "20");
    }

    /**
     * Always passes false as the factory's last argument.
     */
    @Override
    public CommentItemInfo createCommentHolder(Context context, CommentListAdapter commentListAdapter, String str) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 38);
        if (redirector != null) {
            return (CommentItemInfo) redirector.redirect((short) 38, this, context, commentListAdapter, str);
        }
        return CommentListFactory.createCommentList(context, commentListAdapter, str, false);
    }

    /**
     * Uses the factory method that takes the CommentListAdapter2 adapter.
     */
    @Override
    public CommentItemInfo createCommentPresenter(CommentListAdapter2 commentListAdapter2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 39);
        if (redirector != null) {
            return (CommentItemInfo) redirector.redirect((short) 39, this, commentListAdapter2);
        }
        return CommentListFactory.createAdapterCommentList(commentListAdapter2);
    }

    /**
     * Passes view to AdItemCallback.onViewRecycled through applyCommentView; nothing else happens
     * on the click.
     */
    @Override
    public void onItemClick(View view) {
        // Indices are not in declaration order: this method uses 41, while bindCommentList below
        // uses 40, so each index must stay paired with its method.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, (Object) this, (Object) view);
            return;
        }
        Services.callMayNull(AdItemCallback.class, b -> CommentListService.applyCommentView(view, b));
    }

    public static void applyCommentView(View view, AdItemCallback adItemCallback) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, view, adItemCallback);
            return;
        }
        adItemCallback.onViewRecycled(view);
    }

    /**
     * Lets AdItemCallback bind commentListAdapter to recyclerViewEx through attachAdToList, index
     * 43.
     */
    @Override
    public void bindCommentList(RecyclerViewEx recyclerViewEx, CommentListAdapter commentListAdapter) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, recyclerViewEx, commentListAdapter);
            return;
        }
        Services.callMayNull(AdItemCallback.class, b -> CommentListService.attachAdToList(recyclerViewEx, commentListAdapter, b));
    }

    public static void attachAdToList(RecyclerViewEx recyclerViewEx, CommentListAdapter commentListAdapter, AdItemCallback adItemCallback) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, recyclerViewEx, commentListAdapter, adItemCallback);
            return;
        }
        adItemCallback.bindListAdapter(recyclerViewEx, commentListAdapter);
    }

    /**
     * Reached from getAdCallback's lambda; asks adLoaderFactory to create a loader for the item
     * and channel.
     */
    public static AdLoaderFactory.AdLoader queryAdResult(Item infoMgr, String channel, AdLoaderFactory adLoaderFactory) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8131, (short) 47);
        if (redirector != null) {
            return (AdLoaderFactory.AdLoader) redirector.redirect((short) 47, infoMgr, channel, adLoaderFactory);
        }
        return adLoaderFactory.createAdLoader(infoMgr, channel);
    }
}
