/*
 * Runs the action sheet for a news item. Besides sharing, it handles like ("1"), dislike ("-1"),
 * not-interested and report items. showWithData stores pageType, and buildMenu,
 * isScreenshotAvailable and isCaptureEnabled branch on it. onConfirm sends taps on ids 44 and 45
 * through likeOrDislike (optionally gated by ThumbUpInterceptor) into applyLikeState, which
 * updates the item's counts, the vote stored under getLikeState, reporting and a list write-back
 * event. refreshCounts puts the current counts into the menu labels and the popup, then
 * requestDislikeCount fetches the remote dislike count and writes it into the same labels. All of
 * these read the shared shareData.newsItem.
 */
package com.tencent.news.share.sharedialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.PraiseRequestBuilder;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.DisLikeInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.Vexpr;
import com.tencent.news.model.pojo.VexprList;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.PopUpDialog;
import com.tencent.news.share.ShareActionListener;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDismissListener;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareIconRes;
import com.tencent.news.share.ShareStringIds;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.utils.ShareAiCheckerKt;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import rx.functions.Action1;

/**
 * 分享操作面板：分享、顶、踩、不感兴趣、举报
 */
public class ShareSheetDialog extends ShareDialogController implements ShareDialog {
    public ShareSheetDialog(Context context) {
        super(context);
    }

    /**
     * These return the inherited shareItems list and popUpDialog themselves, not copies, so label
     * changes made through them affect the live menu.
     */
    public static ArrayList<ShareMenuItem> getMenuItems(ShareSheetDialog dialog) {
        return dialog.shareItems;
    }

    public static PopUpDialog getPopUpDialog(ShareSheetDialog dialog) {
        return dialog.popUpDialog;
    }

    /**
     * reportCallback and extraListener are only stored and returned by their setters and getters
     * here; nothing in this class invokes them.
     */
    @Nullable
    public ShareItemCallback reportCallback;
    @Nullable
    public ShareItemActions extraListener;

    /**
     * Defaults to true and is changed through setFavorEnabled; it affects only
     * isScreenshotAvailable.
     */
    public boolean shareEnabled = true;
    /**
     * Notified by onConfirm for ids 40 and 74, after the sheet has been dismissed.
     */
    public ShareDismissListener listener;
    /**
     * Passed to likeOrDislike for ids 44 and 45, where onShareStart or onShareEnd may be called on
     * it.
     */
    public ShareActionListener actionCallback;
    public ShareResultListener stateListener;

    @Override
    public void dismiss() {
        super.dismiss();
        // stateListener is cleared only after super.dismiss, so it stays set while the superclass
        // dismisses.
        stateListener = null;
    }

    @Override
    public void unRegister() {
        super.unRegister();
        // The cast picks the ShareDismissListener overload for the null argument; stateListener is
        // not cleared here, only in dismiss.
        setDismissListener((ShareDismissListener) null);
        setActionListener(null);
    }

    /**
     * @param enabled 为 false 时 isScreenshotAvailable 返回 false
     */
    @Override
    public void setFavorEnabled(boolean enabled) {
        shareEnabled = enabled;
    }

    /**
     * 设置一个用于获取用户是否收藏的监听器
     *
     * @param listener 监听器
     */
    public void setResultListener(ShareResultListener listener) {
        stateListener = listener;
    }

    @Override
    public boolean isScreenshotAvailable() {
        // Requires all three conditions: the superclass must allow screenshots, pageType must not
        // be 140, and shareEnabled must be true. For example, pageType 140 gives false even when
        // sharing is enabled.
        return super.isScreenshotAvailable() && pageType != 140 && shareEnabled;
    }

    @Override
    public boolean isCaptureEnabled() {
        // Capture is off only for pageType 120 and 140.
        return pageType != 120 && pageType != 140;
    }

    @Override
    public void onConfirm(int itemId, Action1<Boolean> onResult) {
        // Only ids 44, 45, 40 and 74 are handled; any other id does nothing, and onResult is never
        // called here.
        switch (itemId) {
            case 44:
                likeOrDislike("1", actionCallback);
                // dismiss clears stateListener, but actionCallback has already been passed as an
                // argument, so a delayed interceptor callback still receives it.
                dismiss();
                break;
            case 45:
                likeOrDislike("-1", actionCallback);
                dismiss();
                break;
            case 40:
            case 74:
                // The sheet is dismissed before listener.onDismiss runs. The not-interested id is
                // then saved with PrefsHelper. This assumes shareData.newsItem is non-null.
                dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
                PrefsHelper.addRssDislikeId(shareData.newsItem.getId());
                break;
        }
    }

    @Override
    public void toggleFavorite(boolean isFavor) {
        // The superclass applies the favorite change first; stateListener then receives the new
        // state and the item.
        super.toggleFavorite(isFavor);
        if (stateListener != null) {
            stateListener.onResult(isFavor, shareData.newsItem);
        }
    }

    @Override
    public void buildMenu() {
        // Page 130 and pages 150/160/172 do the same steps, except for the order of addOptionItem
        // and addTopItem. That order decides whether the option item (89) or the like item (44)
        // comes first in shareItems.
        if (this.pageType == 130) {

            if (getShareItem() != null && !getShareItem().isDisableShare()) {
                //通用的分享项，如果不禁用
                setExcludedTypes(getCommonShareIds());
            }
            addOptionItem();
            addTopItem();
            // getShareIdsAll is passed after the custom items are added, in both branches.
            setExcludedTypes(getShareIdsAll());
        } else if (this.pageType == 150
                || this.pageType == 160
                || this.pageType == 172) {
            //先添加通用item

            if (getShareItem() != null && !getShareItem().isDisableShare()) {
                //通用的分享项，如果不禁用
                setExcludedTypes(getCommonShareIds());
            }
            addTopItem();
            addOptionItem();
            setExcludedTypes(getShareIdsAll());
        } else if (pageType == 140) {
            // pageType 140 uses buildShareMenu. 170 and 171 use rebuildItems with true and false.
            // 180 passes the common ids (when sharing is allowed) and then the default ids. 181
            // passes the fixed list 14, 92. Any other value falls back to the superclass.
            buildShareMenu();
        } else if (pageType == 170) {
            rebuildItems(true);
        } else if (pageType == 171) {
            rebuildItems(false);
        } else if (pageType == 180) {
            if (getShareItem() != null && !getShareItem().isDisableShare()) {
                setExcludedTypes(getCommonShareIds());
            }
            setExcludedTypes(getDefaultItemIds());
        } else if (pageType == 181) {
            setExcludedTypes(Arrays.asList(14, 92));
        } else {
            super.buildMenu();
        }
    }

    @Override
    public void reportNewsItem() {
        Item item = shareData.newsItem;
        // Only IStreamItem items take the advert report path; all other items use the superclass
        // report.
        if (!(item instanceof IStreamItem)) {
            super.reportNewsItem();
            return;
        }

        // With a logged-in main account the advert report opens right away. Otherwise requestLogin
        // runs with code 46 and the prompt string, and the report opens in onSuccess. Both paths
        // cast the item to IAdvert.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            Services.callMayNull(ReportBadNavigator.class, navigator -> {
                navigator.openReportForAdvert(getContext(), (IAdvert) item);
            });
        } else {
            requestLogin(getContext(), 46, new SuccessCallback() {
                private void reportAdvertItem(Item item, ReportBadNavigator navigator) {
                    navigator.openReportForAdvert(getContext(), (IAdvert) item);
                }

                @Override
                public void onSuccess() {
                    Services.callMayNull(ReportBadNavigator.class, navigator -> reportAdvertItem(item, navigator));
                }
            }, AppUtil.getGlobalApplication().getResources().getString(ShareStringIds.shareStringSlot2));
        }
    }


    public static boolean isStreamType33(Item item) {
        // True only for an IStreamItem whose getLoid is 33. buildShareMenu uses this to leave out
        // both the dislike item and the report item.
        return (item instanceof IStreamItem) && ((IStreamItem) item).getLoid() == 33;
    }

    public static boolean isDislikeAllowed(String channelId, String articleType, String pageArticleType) {
        // Because && binds tighter than ||, the last clause means (either search channel) AND an
        // empty pageArticleType. Examples: "news_video_top" with pageArticleType "118" gives true;
        // the same channel with "100" depends on the other checks; articleType "118" gives true in
        // any channel.
        return ((StringUtil.isEqual(channelId, "news_video_top") && (
                        (StringUtil.isEmpty(pageArticleType)
                || StringUtil.isEqual(pageArticleType, "118")))))
                || StringUtil.isEqual(articleType, "118")
                || StringUtil.isEqual(channelId,"news_video_child_xiaoshipin")
                || StringUtil.isEqual(channelId,"news_video_child_newRecommend")
                || (StringUtil.isEqual(channelId,"_qqnews_custom_search_all") ||
                        StringUtil.isEqual(channelId,"_qqnews_custom_search_minivideo")) && (StringUtil.isEmpty(pageArticleType));
    }

    public final void addReportItem() {
        // Adds the report item with id 10. Unlike addDislikeItem, it does not check for
        // duplicates.
        shareItems.add(new ShareMenuItem(10, "举报", ResourceIdTable.resId2131756749));
    }

    public final void addDislikeItem() {
        //添加不感兴趣
        boolean dislikeItem = false;

        //已存在不感兴趣按钮时不再添加
        for (ShareMenuItem item : shareItems) {
            // Id 74 is the not-interested item. The scan keeps a second one from being added when
            // several build steps call this.
            if (74 == item.getActionType()) {
                dislikeItem = true;
                break;
            }
        }
        if (dislikeItem) {
            return;
        }

        ShareMenuItem userInteresting = new ShareMenuItem(74, "不感兴趣"
                , RemoteValues.isEnabledByDefault() ? ResourceIdTable.resId2131755554 : ResourceIdTable.resId2131756817
                , AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId);
        userInteresting.setSubTitle("em_dislike");

        shareItems.add(userInteresting);
    }

    public final void addOptionItem() {
        // Adds id 89 through the inherited addShareItemById.
        addShareItemById(89);
    }

    /**
     * 添加“顶”按钮
     */
    public final void addTopItem() {
        Item item = shareData.newsItem;
        // Nothing is added for a closed video channel, or unless the item exists and
        // getDisableDeclare is exactly "0".
        if (ListItemUtils.isVideoChannelClosed(item)) {
            return;
        }
        if (item != null && "0".equals(item.getDisableDeclare())) {
            final String likeState = VoteStorage.getVoteValue(getLikeState());
            // A stored vote of "1" shows the liked label "已顶" with medium spacing. The "-1" branch
            // and the no-vote branch build the same unliked item.
            if ("1".equals(likeState)) {
                shareItems.add(new ShareMenuItem(44, "已顶", ResDimens.INSTANCE.getSpacingMedium1(), AttrRes2.attrGroup3Sub20, ShareIconRes.shareIconResId));
            } else if ("-1".equals(likeState)) {
                shareItems.add(new ShareMenuItem(44, "顶", ResDimens.INSTANCE.getSpacingSmall1(), AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId));
            } else {
                shareItems.add(new ShareMenuItem(44, "顶", ResDimens.INSTANCE.getSpacingSmall1(), AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId));
            }
            // Fills the new item's label with the current counts and starts the remote
            // dislike-count request.
            refreshCounts();
        }
    }

    public final void rebuildItems(boolean rebuild) {
        Item item = getShareItem();
        if (item != null && !item.isDisableShare()) {
            //通用的分享项，如果不禁用
            setExcludedTypes(getCommonShareIds());
        }
        // With false, only the common share ids are passed. With true, the item's share ids, the
        // not-interested item and the default ids follow.
        if (!rebuild) {
            return;
        }
        setExcludedTypes(getShareItemIds(item));

        // 不感兴趣
        if (item == null || item.getExtraData("is_enable_dislike") == null) {
            addDislikeItem();
        }

        // Copies the fixed-size list from getDefaultItemIds into an ArrayList before passing it
        // on.
        setExcludedTypes(new ArrayList<>(getDefaultItemIds()));
    }

    /**
     * Wraps applyLikeState in a Unit-returning form so it can be passed as the lambda to
     * ThumbUpInterceptor.thumbUp.
     */
    private Unit doLikeAction(final String state,
                              final ShareActionListener callback) {
        applyLikeState(state, callback);
        return null;
    }

    public final void applyLikeState(final String state, final ShareActionListener callback) {
        final Item item = shareData.newsItem;
        if (item == null) {
            return;
        }
        try {
            // If a like is already stored, this branch removes it whatever state was requested, so
            // tapping dislike on a liked item also removes the like. The decrement stops at 0: 5
            // becomes 4, and 0 stays 0.
            final String likeState = VoteStorage.getVoteValue(getLikeState());
            if ("1".equals(likeState)) {
                final int count = Math.max(0, ListItemUtils.getLikeCount(item) - 1);
                item.setLikeInfo(String.valueOf(count));
                VoteSpHelper.getVoteCount(getLikeState(), true, count);
                VoteSpHelper.removeVoteByKey(getLikeState());
                reportLikeBoss();
                if (callback != null) {
                    callback.onShareEnd();
                }
                ListWriteBackEvent.create(16).putLong(ItemStaticMethod.safeGetId(item), ListItemUtils.getAgreeCount(item)).post();
            } else if ("-1".equals(likeState)) {
                // If a dislike is already stored, only a toast is shown; nothing is stored or
                // reported.
                ToastHelper2.getInstance().showIfEnabled("你已经踩过");
            } else {
                if ("1".equals(state)) { //顶
                    final int count = ListItemUtils.getLikeCount(item) + 1;
                    item.setLikeInfo(String.valueOf(count));
                    if (callback != null) {
                        callback.onShareStart();
                    }
                } else if ("-1".equals(state)) {//踩
                    if (item.getVoteDownNum() != null) {
                        // The vote-down string is trimmed and incremented: " 12" becomes "13". A
                        // non-numeric value throws; the catch below swallows it, which skips
                        // putVote, reporting and the write-back event.
                        int count = Integer.valueOf(item.getVoteDownNum().trim()) + 1;
                        item.setVoteDownNum("" + count);
                    }
                    ToastHelper2.getInstance().showIfEnabled("已踩");
                }
                // The vote is stored only in the no-prior-vote branch, so a later call sees it
                // through getVoteValue.
                VoteSpHelper.putVote(getLikeState(), state);
                reportLikeAction(state);
                // Event 16 carries the item id and the agree count, so list views can update their
                // count for this item.
                ListWriteBackEvent.create(16).putLong(ItemStaticMethod.safeGetId(item), ListItemUtils.getAgreeCount(item)).post();
            }
        } catch (Exception e) {

        }
    }

    public final void refreshCounts() {
        final Item item = shareData.newsItem;
        if (item == null) {
            return;
        }
        // Like labels use getAgreeCount and are set only when it is above 0. Dislike labels are
        // set only when the vote-down number is non-empty and not "0".
        final int likeCount = ListItemUtils.getAgreeCount(item);
        String count = String.valueOf(likeCount);

        for (ShareMenuItem shareItem : getMenuItems(this)) {
            if (shareItem.getActionType() == 44 && likeCount > 0) {
                shareItem.setLabel(count);
            } else if (shareItem.getActionType() == 45 && !"0".equals(item.getVoteDownNum()) && !TextUtils.isEmpty(item.getVoteDownNum())) {
                shareItem.setLabel(item.getVoteDownNum());
            }
        }
        final PopUpDialog shareDialog = getPopUpDialog(this);
        if (shareDialog != null) {
            // The popup gets both texts even when the menu labels were left unchanged.
            shareDialog.updateItemTexts(count, item.getVoteDownNum());
        }

        //从远端获取踩的个数
        requestDislikeCount(item, count);
    }

    public final void requestDislikeCount(final Item item, final String count) {
        // count is the like text built by refreshCounts. It is passed into the callback so the
        // popup update keeps the same like value.
        NetworkCommandHelper.executeCommand(CommentRequestFactory.articleExprList(item.getId()
                , shareData.channelId
                , item), new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object response) {
                final VexprList vexprList = (VexprList) response;
                // The response is used only when ret is "0" and its egid matches the item id; a
                // response for a different item changes nothing.
                if ("0".equals(vexprList.getRet())) {
                    final Vexpr vExpr = vexprList.getVexpr();
                    if (item != null && item.getId().equals(vExpr.getEgid())) {
                        final DisLikeInfo dislike = vexprList.dislike_info;
                        if (dislike != null) {
                            String dislikeCount = dislike.getCount();
                            item.setVoteDownNum(dislikeCount);
                        } else {
                            // A missing dislike_info resets the item's dislike count to "0", and
                            // then no dislike label is written.
                            item.setVoteDownNum("0");
                        }

                        final ArrayList<ShareMenuItem> shareItems = getMenuItems(ShareSheetDialog.this);
                        for (final ShareMenuItem shareItem : shareItems) {
                            if (shareItem.getActionType() == 45 && !"0".equals(item.getVoteDownNum())) {
                                shareItem.setLabel(item.getVoteDownNum());
                            }
                        }
                        if (popUpDialog != null) {
                            popUpDialog.updateItemTexts(count, item.getVoteDownNum());
                        }
                    }
                }
            }

            // Errors and cancellations are ignored, so the locally known counts stay in place.
            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode errHttpCode, String errMsg) {

            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request) {

            }
        });
    }

    public final void reportLikeBoss() {
        // Used when an existing like is removed. It sets no action and suppresses the dialog.
        new PraiseRequestBuilder(shareData.newsItem, shareData.channelId).setNoDialog(true).setContext(getContext()).recordPraise().send(null);
    }

    /**
     * Maps "1" to "like" and "-1" to "dislike"; any other state sends an empty action. Unlike
     * reportLikeBoss, this passes setNoDialog(false).
     */
    public final void reportLikeAction(String state) {
        Item item = shareData.newsItem;
        String action = "";
        if ("1".equals(state)) { //顶
            action = "like";
        } else if ("-1".equals(state)) { //踩
            action = "dislike";
        }
        new PraiseRequestBuilder(item, shareData.channelId).setNoDialog(false).setContext(getContext()).setAction(action).recordPraise().send(null);
    }

    /**
     * 设置点击不感兴趣后的监听器
     *
     * @param listener 监听器
     */
    public void setDismissListener(ShareDismissListener listener) {
        this.listener = listener;
    }

    public void setReportCallback(@Nullable ShareItemCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Nullable
    public ShareItemCallback getReportCallback() {
        return reportCallback;
    }

    /**
     * 支持自己添加的自定义回调
     *
     * @param actions 动作回调
     */
    public void setExtraListener(@Nullable ShareItemActions actions) {
        this.extraListener = actions;
    }

    @Nullable
    public ShareItemActions getExtraListener() {
        return extraListener;
    }

    public final String getLikeState() {
        // This key indexes both VoteStorage and VoteSpHelper, so the stored vote is read and
        // written under the same key.
        return VoteStorage.buildItemKey(shareData.newsItem);
    }

    public final void likeOrDislike(String state, ShareActionListener callback) {
        if (shareData.newsItem == null) {
            return;
        }
        final ThumbUpInterceptor thumbUpService = Services.get(ThumbUpInterceptor.class);
        // Without a ThumbUpInterceptor service the vote applies at once. Otherwise it applies only
        // when the interceptor runs the callback.
        if (thumbUpService == null) {
            applyLikeState(state, callback);
        } else {
            thumbUpService.thumbUp(getContext(), null, () -> doLikeAction(state, callback));
        }
    }

    public final void buildShareMenu() {
        // A missing shareData is replaced with an empty one, so the reads below do not hit a null
        // shareData.
        if (shareData == null) {
            shareData = new ShareData();
        }
        ShareData data = shareData;
        String channelId = data.channelId;
        Item item = data.newsItem;
        // The dislike item needs the item's context info, because pageArticleType comes from
        // there.
        if (item != null && item.getContextInfo() != null) {
            String pageArticleType = item.getContextInfo().getPageArticleType();
            if (!isStreamType33(item) && isDislikeAllowed(channelId, item.getArticletype(), pageArticleType)) {
                addDislikeItem();
            }
        }
        // Stream items get the report item unless they are loid 33 or hideComplaint is true.
        // Non-shareable stream items stop here, so super.buildMenu never adds the common share
        // items.
        if (item instanceof IStreamItem) {
            if (!isStreamType33(item) && !((IStreamItem) item).hideComplaint()) {
                addReportItem();
            }
            // 不可分享的流内广告不再添加通用分享项
            if (!((IStreamItem) item).shareable()) {
                return;
            }
        }
        super.buildMenu();
    }

    /**
     * 设置分享相关回调
     */
    public void setActionListener(ShareActionListener listener) {
        this.actionCallback = listener;
    }

    @Override
    public void showWithData(Context context, int pageType, View view, SnapshotProvider provider) {
        // pageType is stored before the superclass call, so everything that runs during it sees
        // the new page type.
        this.pageType = pageType;
        super.showWithData(context, pageType, view, provider);
    }

    public final List<Integer> getShareItemIds(Item item) {
        List<Integer> keys = new ArrayList<>();
        // The AI-enabled list adds 95 and uses a different order. Both are fixed-size
        // Arrays.asList lists, and the initial ArrayList is replaced.
        if (ShareAiCheckerKt.isAiShareEnabled(item)) {
            keys = Arrays.asList(95, 91, 88, 93, 37, 7);
        } else {
            keys = Arrays.asList(91, 7, 88, 93, 37);
        }
        return keys;
    }

    public final List<Integer> getDefaultItemIds() {
        // A fixed-size list; rebuildItems copies it into an ArrayList before passing it on.
        return Arrays.asList(170, 10, 90, 9, 84);
    }
}
