/*
 * ListView adapter that turns each Comment into one of several row kinds and builds or recycles
 * the matching row view. getItemViewType sorts a comment into a view type from its reply flag and
 * comment type. getView then sends it to a builder for that type and reports exposure for comment
 * rows. The constructor must run initResources before the audio player and presenter are made,
 * because initResources reads commentListType and listPageName and creates commentHelper, which
 * setItemInfo and later binds depend on. Highlighting one reply is a shared state: updateHighlight
 * schedules a delayed runnable that clears showHighlight and refreshes the list once.
 */
package com.tencent.news.module.comment.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.boss.CommentExposeReporter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.constant.ThumbDownConfig;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.dataholder.CommentFooterDataHolder;
import com.tencent.news.module.comment.dataholder.CommentHeaderDataHolder;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentPaymentUtil;
import com.tencent.news.module.comment.utils.CommentShareUtils;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.module.comment.view.ReplyTopSpaceView;
import com.tencent.news.module.comment.viewholder.CommentPlaceholderViewHolder;
import com.tencent.news.module.comment.viewholder.CommentReplyViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.auto.CommentItemAutoExposureBehavior;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.adapter.BaseListAdapter;
import com.tencent.news.ui.fragment.ReplyAudioPlayer;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

@SuppressWarnings(
    {"ResultOfMethodCallIgnored", "deprecation", "PMD.AvoidDuplicateLiterals", "PMD.CommentRequired"})
public class CommentListAdapter2 extends BaseListAdapter<Comment> {
    // Static, so it is first filled from the application resources at class load and then
    // overwritten by every adapter's initResources; all instances share the value from the adapter
    // built most recently.
    public static int replyIndentPx = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(
            CommentListDrawables.replyIndentDimen);
    public String commentId;
    public String articleId;
    public String highlightReplyId;
    public CommentActionListener commentCallback;
    public String channel;
    public Item item;
    // Set to 0 when the settings enable text mode and 1 otherwise; ordinary comments use it
    // directly as their view type, so they reach getCommentItemView through cases 0 and 1.
    public int textMode;
    // Read by initResources during construction, so assigning a new value afterwards reaches
    // exposures and data holders but not the CommentActionHandler already built with the old
    // value.
    public int commentListType = 6;
    public CommentItemInfo commentService;
    public CommentActionHandler commentHelper;
    public ReplyAudioPlayer commentFragment;

    @ColorRes
    public int replyTextColor;
    public int replyTextSize;
    public int replyNameSize;
    public int replyNameSizeLarge;
    public GuestFocusController topicHelper;
    // The four padding fields use zero to mean "not yet loaded"; initDimens fills only the zero
    // ones, so a nonzero value set beforehand is kept.
    public int paddingTopPx = 0;
    public int paddingBottomPx = 0;
    public int paddingLeftPx = 0;
    public int paddingRightPx = 0;
    public View.OnClickListener itemClickListener = null;
    public View.OnLongClickListener itemLongClickListener = null;
    public View.OnTouchListener itemTouchListener = null;
    // Created lazily by scheduleNotify and then reused, so every later post schedules the same
    // instance.
    public Runnable notifyRunnable;
    // Starts true and is cleared only by notifyRunnable; once it is false, no row is highlighted
    // again for this adapter.
    public boolean showHighlight = true;
    public String channelKey;
    public String listPageName = "commentlist";

    // The channel argument is stored as channelKey, not as channel; channel is only set through
    // setItemInfo. Fields are assigned before initResources because it passes commentListType and
    // listPageName into CommentActionHandler and reads resources from context.
    public CommentListAdapter2(Context context, CommentActionListener clienCallback, String channel, String listPageName) {
        this.context = context;
        commentCallback = clienCallback;
        this.channelKey = channel;
        this.listPageName = listPageName;

        initResources();

        commentFragment = new ReplyAudioPlayer(context);
        // The presenter receives this adapter and is later handed to every reply and placeholder
        // view holder through setItemLogic.
        commentService = Services.call(CommentListService2.class).createCommentPresenter(this);
    }

    public Context getContext() {
        return context;
    }

    // onFragmentResume, onFragmentPause and onFragmentDestroy forward the host's lifecycle to the
    // shared audio player so playback follows the screen state.
    public void onFragmentResume() {
        if (null != commentFragment) {
            commentFragment.resumePlayback();
        }
    }

    public void onFragmentPause() {
        if (null != commentFragment) {
            commentFragment.pausePlayback();
        }
    }

    public void onFragmentDestroy() {
        if (null != commentFragment) {
            commentFragment.releasePlayer();
        }
    }

    // ListView requires every value returned by getItemViewType to be at least 0 and below this
    // count; the switch in getView uses values up to 7.
    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call also updates the inherited displayMode field, so a null item returns whatever
        // type the previous call computed.
        Comment comment = getItemAt(position);
        if (comment == null) {
            return displayMode;
        }

        // The reply-type flag is checked first and wins over comment type. For example, a comment
        // with type 12 and no reply flag gets view type 5 and is built by getReplyItemView; the
        // same comment with the flag set gets 4 and goes to getCommentView.
        if (comment.isShowReplyType()) {
            displayMode = 4;
        } else if (12 == comment.getCommentType()) {
            displayMode = 5;
        } else if (14 == comment.getCommentType()) {
            displayMode = 7;
        } else if (13 == comment.getCommentType()) {
            displayMode = 6;
        } else {
            displayMode = textMode;
        }
        return displayMode;
    }

    @Override
    public void serListViewBusy(int firstVisibleItem, int visibleItemCount) {
    }

    public void onListIdle(int firstVisibleItem) {

    }

    @Override
    public View getView(int position, View listView, ViewGroup parent) {
        // The view type is computed again here, so it matches what the ListView used when it chose
        // the recycled listView.
        Comment datas = getItemAt(position);

        int itemResourceID = getItemViewType(position);
        // Always null at this point; each builder creates or reads its own holder from the row
        // view's tag.
        CommentItemViewHolder commentItemViewHolder = null;

        if (AppUtil.isDebugMode()) {
            StringUtil.isBlank(datas.getReplyContent());
        }

        // A view type with no case leaves listView exactly as it was passed in.
        switch (itemResourceID) {
            case 0:
            case 1:
                listView = getCommentItemView(position, listView, datas, commentItemViewHolder);
                break;
            case 4:
                listView = getCommentView(listView, datas, parent, position);
                break;
            case 5:
                listView = getReplyItemView(listView, datas, parent, position);
                break;
            case 6:
                listView = getOriginalArticleView(position, listView, datas, commentItemViewHolder);
                break;
            case 7:
                listView = getReplyTopSpaceView(position, listView, datas, commentItemViewHolder);
                break;
        }

        // Exposure is reported only for comment rows (types 0, 1 and 4), not for the spacer,
        // placeholder or original-article rows. It uses channel and item from setItemInfo and the
        // ids from setCommentInitData, so those should be set before rows are drawn.
        if (itemResourceID != 7 && itemResourceID != 5 && itemResourceID != 6) {
            CommentExposeReporter.getInstance().createExposeInfo(channel, item, datas)
                    .setIds(articleId, commentId).setEnabled(true)
                    .setCommentListType(commentListType)
                    .submitAsComment();
        }

        // Runs after the switch so the collector sees the final view, whether it was inflated or
        // recycled.
        EventCollector.getInstance().onListGetView(position, listView, parent, getItemId(position));
        return listView;
    }

    // Builds the original-article row. It inflates without a parent, looks up views with the
    // original-article sizing, and keeps the holder in the view's plain tag; a recycled view gets
    // its holder back from that tag. The skin is applied on both paths.
    public final View getOriginalArticleView(int position, View listView, Comment datas,
                                        CommentItemViewHolder commentItemViewHolder) {
        if (listView == null) {
            commentItemViewHolder = new CommentItemViewHolder();
            listView = LayoutInflater.from(context).inflate(CommentListStrings.originalArticleLayout, null);
            commentItemViewHolder = findReplyViews(listView, commentItemViewHolder, true);
            listView.setTag(commentItemViewHolder);

            applySkin(commentItemViewHolder, datas);
        } else {
            commentItemViewHolder = (CommentItemViewHolder) listView.getTag();
            applySkin(commentItemViewHolder, datas);
        }

        // On this row the audio icon is always visible and recoloured, and the root layout is
        // hidden each time the row is bound.
        if (commentItemViewHolder.audioIcon != null) {
            commentItemViewHolder.audioIcon.setVisibility(View.VISIBLE);
            CommentViewHelper.applyCommentColor(115, commentListType,
                    commentItemViewHolder.audioIcon);
        }
        if (commentItemViewHolder.rootLayout != null) {
            commentItemViewHolder.rootLayout.setVisibility(View.GONE);
        }

        return listView;
    }

    // Builds a reply-type row. The holder is found through BaseViewHolder and created only when
    // the view has none. The comment is wrapped in a one-item CommentGroup inside a footer data
    // holder. Listeners are set again on every bind, so a recycled row picks up listeners assigned
    // since it was inflated.
    public final View getCommentView(View listView, Comment datas, ViewGroup parent, int position) {
        if (listView == null) {
            listView = LayoutInflater.from(context).inflate(CommentListStrings.commentLayout, parent, false);
        }
        CommentReplyViewHolder holder = (CommentReplyViewHolder) BaseViewHolder.getViewHolder(listView);
        if (holder == null) {
            holder = new CommentReplyViewHolder(listView);
        }
        CommentDataHolder dataHolder = new CommentFooterDataHolder(createItemData(datas, position));
        dataHolder.setCommentListType(commentListType);
        holder.setItemLogic(commentService);
        holder.bind(dataHolder, position, null);
        listView.setOnClickListener(itemClickListener);
        listView.setOnLongClickListener(itemLongClickListener);
        listView.setOnTouchListener(itemTouchListener);

        // A new exposure behavior is made on each bind and reports the data holder against the
        // whole row view.
        CommentItemAutoExposureBehavior itemExposePresenter = new CommentItemAutoExposureBehavior();
        itemExposePresenter.reportExposure(listView, dataHolder);
        return listView;
    }

    // Builds the reply spacer row. The spacer view is stored under its id as a keyed tag, so it
    // does not clash with the plain tag that other row kinds use for their holders; the theme is
    // applied again on each bind so a skin change reaches recycled rows.
    public final View getReplyTopSpaceView(int position, View listView, Comment datas, CommentItemViewHolder commentItemViewHolder) {
        if (listView == null) {
            listView = LayoutInflater.from(context).inflate(CommentListStrings.replyTopSpaceLayout, null);
            ReplyTopSpaceView replyTopSpaceView = listView.findViewById(CommentListIds.replyTopSpaceId);
            listView.setTag(CommentListIds.replyTopSpaceId, replyTopSpaceView);
            if (replyTopSpaceView != null) {
                replyTopSpaceView.applyTheme();
            }
        } else {
            Object viewTag = listView.getTag(CommentListIds.replyTopSpaceId);
            // The instanceof check already excludes null, so a recycled view without the keyed tag
            // is returned untouched.
            if (viewTag != null && viewTag instanceof ReplyTopSpaceView) {
                ((ReplyTopSpaceView) viewTag).applyTheme();
            }
        }

        return listView;
    }

    // Builds the placeholder row for comment type 12 with a header data holder, and wires the
    // more-replies view to request the next page of replies for the parent comment.
    public final View getReplyItemView(View listView, Comment datas, ViewGroup parent, int position) {

        if (listView == null) {
            listView = LayoutInflater.from(context).inflate(CommentListStrings.placeholderLayout, parent, false);
        }
        CommentPlaceholderViewHolder holder = (CommentPlaceholderViewHolder) BaseViewHolder.getViewHolder(listView);
        if (holder == null) {
            holder = new CommentPlaceholderViewHolder(listView);
        }
        CommentDataHolder dataHolder = new CommentHeaderDataHolder(createItemData(datas, position));
        dataHolder.setCommentListType(commentListType);
        holder.setItemLogic(commentService);
        holder.bind(dataHolder, position, null);
        View moreReplyView = listView.findViewById(CommentListIds.moreRepliesId);
        ViewUtils.setClickListenerSafe(moreReplyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // datas is captured by the listener, so each click reads the comment bound when
                // the listener was set, and a rebind replaces the listener.
                Comment comment = datas.getParentComment();
                String nodeId = "";
                String commentId = "";
                if (commentCallback != null && comment != null) {
                    String replyNext = comment.getReplyNext();
                    // A null replyNext counts as "more available"; only a trimmed value equal to
                    // "0" stops the request. With a value of " 0 ", no request is sent.
                    if (replyNext == null || !(replyNext.trim()).equalsIgnoreCase("0")) {
                        nodeId = comment.getReplyId();
                        // commentId is the reply id of the first comment in the last reply group.
                        // For example, with three groups whose last is [c7, c8], it is c7's reply
                        // id. With no groups it stays empty, and an empty or null last group falls
                        // into the catch and also yields an empty string.
                        int size = comment.getReplyList().size();
                        if (size > 0) {
                            try {
                                commentId = comment.getReplyList().get(size - 1).get(0).getReplyId();
                            } catch (Exception e) {
                                commentId = "";
                            }
                        }
                        commentCallback.getQQNewsCommentThird(nodeId, commentId);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        return listView;
    }

    // Shows or hides the hot badge for one row. The AsyncImageView is cached in a keyed tag after
    // the first lookup; if the layout has no such view, the tag stays null and the lookup is
    // repeated on the next bind.
    public final void bindHotFlag(View view, Comment comment, int position) {
        if (view == null || comment == null) {
            return;
        }
        Object tag = view.getTag(CommentListIds.hotFlagId);
        if (tag == null) {
            tag = (AsyncImageView) view.findViewById(CommentListIds.hotFlagId);
            view.setTag(CommentListIds.hotFlagId, tag);
        }
        AsyncImageView hotFlag = tag != null && tag instanceof AsyncImageView ? (AsyncImageView) tag : null;
        if (comment.isHot()) {
            ViewUtils.setVisibilityValue(hotFlag, View.VISIBLE);
            // Despite the variable name, the value is applied as a top margin: position 0 uses
            // resId096 and every other position uses resId001.
            int bottomMargin = position == 0 ?
                    ResourceIds.resId096 : ResourceIds.resId001;
            ViewUtils.setTopMarginFromDimen(hotFlag, bottomMargin);
            if (hotFlag != null) {
                // Both flag icon variants are passed to SkinHelper, which loads the image for the
                // current skin.
                SkinHelper.loadImageWithBitmap(hotFlag, comment.getFlagIcon(true), comment.getFlagIcon(false), null);
            }
        } else {
            ViewUtils.setVisibilityValue(hotFlag, View.GONE);
        }
    }

    // Does nothing when thumb-down is disabled or the comment is null. Otherwise a disliked
    // comment shows the dislike view and hides the up button, divider, up count and selection
    // mask, and a comment that is not disliked gets the reverse.
    public final void bindThumbDown(View listView, Comment comment) {
        if (!ThumbDownConfig.INSTANCE.isThumbDownEnabled()) return;
        if (comment == null) return;

        View upButton = listView.findViewById(ResIds.upButtonId);
        View bottomDividerId = listView.findViewById(CommentListIds.bottomDividerId);
        View upCount = listView.findViewById(ResIds.upCountId);
        View selectedMaskId = listView.findViewById(CommentListIds.selectedMaskId);
        ViewUtils.setVisibleOrGone(listView.findViewById(ResIds.dislikeId), comment.isDisliked());
        ViewUtils.setVisibleOrGone(upButton, !comment.isDisliked());
        ViewUtils.setVisibleOrGone(bottomDividerId, !comment.isDisliked());
        ViewUtils.setVisibleOrGone(upCount, !comment.isDisliked());
        ViewUtils.setVisibleOrGone(selectedMaskId, !comment.isDisliked());
    }

    // Builds an ordinary comment row. getReplyBodyView inflates or reuses the view and binds the
    // reply body with isOriginalArticle false. This method then adds the hot badge, a
    // position-stamped exposure report on the reply item view, and the thumb-down state.
    public final View getCommentItemView(int position, View listView, Comment datas, CommentItemViewHolder commentItemViewHolder) {
        int replyContentMinWidth = CommentContent.getMaxLineWidth(context, 0);
        listView = getReplyBodyView(position,
                CommentListStrings.commentItemLayout, listView, datas, commentItemViewHolder, replyContentMinWidth, channelKey, false);

        View itemView = listView;
        bindHotFlag(itemView, datas, position);
        CommentItemAutoExposureBehavior itemExposePresenter = new CommentItemAutoExposureBehavior();
        CommentDataHolder dataHolder = new CommentFooterDataHolder(createItemData(datas, position));
        dataHolder.setPosition(position);
        View replyItemView = listView.findViewById(CommentListIds.replyItemViewId);
        itemExposePresenter.reportExposure(replyItemView, dataHolder);
        bindThumbDown(itemView, datas);

        return listView;
    }

    // Wraps one comment in an array because CommentGroup and getGroupViewType work on arrays; the
    // group type comes from textMode and that single element.
    public final CommentGroup createItemData(
            Comment comment, int position) {
        Comment[] data = new Comment[]{comment};
        return new CommentGroup(CommentHelper.getGroupViewType(textMode, data), data, position);
    }


    public void setChannel(String channel) {
        this.channelKey = channel;
    }

    // Only articleId, commentId and highlightReplyId are stored; the channel and listPage
    // arguments are not kept by this method.
    public void setCommentInitData(String articleId, String channel,
                                   String commentId, String listPage, String highlightReplyId) {
        this.articleId = articleId;
        this.commentId = commentId;
        this.highlightReplyId = highlightReplyId;
    }

    // commentHelper is created in initResources during construction, so it is already set when
    // this forwards the item and channel to it.
    public void setItemInfo(Item item, String channel) {
        this.item = item;
        this.channel = channel;
        commentHelper.setItemAndChannel(item, channel);
    }

    // Listeners are read when rows are bound. Rows from getReplyBodyView get them in
    // findReplyViews only when they are first inflated, so set them before those rows are built.
    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemLongClickListener = listener;

    }

    // Returns an empty string while setItemInfo has not supplied a channel.
    public String getChannelName() {
        return StringUtil.nullToEmpty(channel);
    }

    // Loads each padding from resources only if it is still zero. A dimension that resolves to
    // zero is loaded again on every call.
    public final void initDimens() {
        if (paddingTopPx == 0) {
            paddingTopPx = context.getResources().getDimensionPixelOffset(
                    CommentListDrawables.paddingTopDimen);
        }

        if (paddingBottomPx == 0) {
            paddingBottomPx = context.getResources().getDimensionPixelOffset(
                    CommentListDrawables.paddingBottomDimen);
        }

        if (paddingLeftPx == 0) {
            paddingLeftPx = context
                    .getResources()
                    .getDimensionPixelOffset(
                            CommentListDrawables.paddingLeftDimen);
        }

        if (paddingRightPx == 0) {
            paddingRightPx = context
                    .getResources()
                    .getDimensionPixelOffset(
                            CommentListDrawables.paddingRightDimen);
        }
    }

    public final void initResources() {
        // A missing SettingInfo counts as text mode off, giving textMode 1.
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        if (settingInfo != null && settingInfo.isIfTextMode()) {
            textMode = 0;
        } else {
            textMode = 1;
        }

        // The handler is built with the commentListType and listPageName current at construction.
        // Its listener forwards each row action to commentCallback, skipping the call when no
        // callback is set.
        commentHelper = new CommentActionHandler(context, commentListType, listPageName);
        commentHelper.setActionListener(new CommentActionHandler.CommentActionListener() {
            @Override
            public void commentTextFold() {
                if (commentCallback != null) {
                    commentCallback.commentTextFold();
                }
            }

            @Override
            public void upComment() {
                if (commentCallback != null) {
                    commentCallback.upComment();
                }
            }

            @Override
            public void downComment() {
                if (commentCallback != null) {
                    commentCallback.downComment();
                }
            }

            @Override
            public void shareComment() {
                if (commentCallback != null) {
                    commentCallback.shareComment();
                }
            }

            @Override
            public void setClickedReplyItemData(int position, Comment replyData,
                                                View view) {
                if (commentCallback != null) {
                    commentCallback.setClickedReplyItemData(position, replyData, view);
                }
            }

            @Override
            public void moreClick(int position, Comment[] datas, View item) {
                if (commentCallback != null) {
                    commentCallback.moreClick(position, datas, item);
                }
            }

            @Override
            public void popWritingCommentWindow() {
                if (commentCallback != null) {
                    commentCallback.popWritingCommentWindow();
                }
            }

            // The handler's three-argument getQQNewsCommentThird is ignored here; more-reply
            // requests go through the two-argument callback in getReplyItemView.
            @Override
            public void getQQNewsCommentThird(String commentId, String nextMoreId, int repliesTopNum) {
            }


            @Override
            public void insertOrigReplyToComment(String commentId, int index, Object orignialComment) {
            }


            @Override
            public void resetOrigReplyToComment(String commentId, int index) {
                // Passes the anonymous listener itself, so whatever CommentShareUtils dispatches
                // comes back through these same forwarding methods.
                CommentShareUtils.dispatchOperation(this, commentId, index);
            }
        });

        Resources resources = context.getResources();
        // replyNameSize and replyNameSizeLarge both read replyNameSizeDimen, so normal and
        // original-article rows get equal name sizes.
        replyNameSize = resources.getDimensionPixelSize(CommentListDrawables.replyNameSizeDimen);
        replyTextSize = context.getResources().getDimensionPixelSize(CommentListDrawables.replyTextSizeDimen);
        replyNameSizeLarge = context.getResources().getDimensionPixelSize(CommentListDrawables.replyNameSizeDimen);
        // Overwrites the static field with this adapter's context resources; other adapters read
        // the new value as well.
        replyIndentPx = context.getResources().getDimensionPixelSize(CommentListDrawables.replyIndentDimen);
        replyTextColor = AttrRes2.attrGroup4Sub6;
        initDimens();
    }

    // Collects a row's views into the holder once, when the row is inflated, and sets up the
    // embedded reply item view. On normal rows the reply text size is replyTextSize and the name
    // size is replyNameSize. On original-article rows the text size is replyIndentPx and the name
    // size is replyNameSizeLarge.
    public final CommentItemViewHolder findReplyViews(View convertView, CommentItemViewHolder holder, boolean isOriginalArticle) {
        holder.contentView = convertView;
        holder.leftMarker = convertView.findViewById(ResIds.leftMarkerId);
        LinearLayout replyLayout = convertView.findViewById(CommentListIds.replyLayoutId);
        holder.bottomLayout = convertView.findViewById(CommentListIds.bottomLayoutId);
        holder.bottomDivider = convertView.findViewById(CommentListIds.bottomDividerId);
        holder.selectedMask = convertView.findViewById(CommentListIds.selectedMaskId);
        RelativeLayout upLayout = convertView.findViewById(ResIds.upButtonId);
        holder.topView = convertView.findViewById(ResIds.topViewId);
        holder.replyItemView = convertView.findViewById(CommentListIds.replyItemViewId);
        ViewGroup dislikeLayout = convertView.findViewById(ResIds.dislikeId);
        holder.audioIcon = convertView.findViewById(ResIds.audioIconId);
        holder.rootLayout = convertView.findViewById(CommentListIds.rootLayoutId);
        holder.badgeImage = convertView.findViewById(CommentListIds.badgeImageId);
        holder.footerText = convertView.findViewById(CommentListIds.footerTextId);
        holder.leftIcon = convertView.findViewById(CommentListIds.leftIconId);
        holder.audioDurationText = convertView.findViewById(CommentListIds.audioDurationId);
        holder.playIcon = convertView.findViewById(CommentListIds.playIconId);
        holder.rightMarker = convertView.findViewById(CommentListIds.rightMarkerId);
        holder.touchOverlay = convertView.findViewById(CommentListIds.touchOverlayId);

        if (holder.replyItemView != null) {
            if (themeHelper != null) {
                holder.replyItemView.setThemeSettingsHelper(themeHelper);
            }

            int align = replyTextSize;
            // This local shadows the field and holds the name size, not the reply text size.
            int replyTextSize = this.replyNameSize;
            if (isOriginalArticle) {
                align = replyIndentPx;
                replyTextSize = this.replyNameSizeLarge;
            }

            holder.replyItemView.setReplyNameTextSize(0,
                    replyTextSize);
            holder.replyItemView.setReplyTextSize(align);
            holder.replyItemView.setReplyTextColor(replyTextColor);
            holder.replyItemView.setReplyLineSpacing(
                    DimenUtils.dpToPx(4),
                    1.2f);

            holder.replyItemView.setShowAll(false);
            holder.replyItemView.setFromReplyDetailPage(true);

            // Copies the reply item view's inner sub-views into the row holder so later binds
            // reach them without going through replyItemView.
            holder.container = holder.replyItemView.getHolder().container;
            holder.headerView = holder.replyItemView.getHolder().headerView;
            holder.timestampText = holder.replyItemView.getHolder().timestampText;
            holder.footerView = holder.replyItemView.getHolder().footerView;
            holder.innerContainer = holder.replyItemView.getHolder().innerContainer;
        }

        if (null != holder.replyItemView) {
            // Attached only here, when the row is first inflated; a recycled row keeps the
            // listeners it had when it was created.
            holder.replyItemView.setOnClickListener(itemClickListener);
            holder.replyItemView.setOnLongClickListener(itemLongClickListener);
            holder.replyItemView.setOnTouchListener(itemTouchListener);
        }

        return holder;
    }

    // Hands the shared seekBarListener to the player together with the row's views and comment.
    public final void bindReplyViews(View listView, CommentItemViewHolder commentItemViewHolder, Comment data) {
        if (null != commentFragment) {
            commentFragment.initAudioViews(listView, commentItemViewHolder, data, seekBarListener);
        }
    }

    // One instance is shared by every row's seek bar, so progress holds the value saved when a bar
    // was last touched. A drag begins with onStartTrackingTouch, so each snap-back uses the value
    // of the bar being dragged.
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        private int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            if (fromUser) {
                //用户拖动时恢复到拖动前的进度
                seekBar.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            progress = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    // Reapplies skin colours, backgrounds and icons to every themed view in the holder. It returns
    // early only when the holder or the comment is null, and it runs on every bind so recycled
    // rows follow the current theme.
    public final void applySkin(CommentItemViewHolder holder, Comment datas) {
        if (holder == null || datas == null) {
            return;
        }

        SkinHelper.setTextColorRes(holder.titleText, AttrRes2.attrGroup4Sub10);
        SkinHelper.setTextColorRes(holder.subtitleText, AttrRes2.attrGroup1Sub13);
        SkinHelper.setTextColorRes(holder.countText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.levelText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.statusText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.extraText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.nicknameText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.contentText, AttrRes2.attrGroup4Sub6);
        SkinHelper.setViewBackgroundRes(holder.leftMarker, AttrRes2.attrGroup13);
        SkinHelper.setViewBackgroundRes(holder.bottomLayout, AttrRes2.attrGroup9);
        SkinHelper.setTextColorRes(holder.audioDurationText, AttrRes2.attrGroup4Sub9);

        SkinHelper.setTextLeftDrawable(holder.audioDurationText, CommentListLayouts.durationIcon);

        SkinHelper.setViewBackgroundRes(holder.audioIcon, AttrRes2.attrGroup2Sub8);
        if (null != holder.replyItemView) {
            holder.replyItemView.setReplyTextColor(AttrRes2.attrGroup4Sub6);
        }

        SkinHelper.setTextColorRes(holder.footerText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setViewBackgroundRes(holder.badgeImage, AttrRes2.attrGroup2Sub8);
        SkinHelper.setViewBackgroundRes(holder.leftIcon, AttrRes2.attrGroup2Sub8);
        SkinHelper.setViewBackgroundRes(holder.rightIcon, AttrRes2.attrGroup2Sub8);
        SkinHelper.setTextColorRes(holder.playIcon, AttrRes2.attrGroup4Sub10);

        SkinHelper.setImageViewRes(holder.avatarImage, CommentListLayouts.avatarDefault);
        SkinHelper.setViewBackgroundRes(holder.spacerView,
                CommentListLayouts.spacerBackground);

        if (holder.audioSeekBar != null) {
            holder.audioSeekBar.applyTheme();
        }
        // The header view gets a text colour only when it is an IconFontView, because only that
        // type takes one here.
        if (holder.headerView instanceof IconFontView) {
            SkinHelper.setTextColorRes(((IconFontView) holder.headerView),
                    AttrRes2.attrGroup4Sub9);
        }
        SkinHelper.setTextColorRes(holder.replyIcon, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.moreIcon, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.replyText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(holder.timestampText, AttrRes2.attrGroup4Sub9);

        if (holder.originalArticleBar != null) {
            holder.originalArticleBar.applyTheme();
        }
    }

    // A row is highlighted when its reply id equals a non-empty highlightReplyId and showHighlight
    // is still true. For example, with highlightReplyId "r1", the row for r1 gets the attrGroup9
    // marker and schedules the refresh. After 2000 ms showHighlight turns false, the list rebinds,
    // and the marker takes getDefaultTextColor.
    public final void updateHighlight(CommentItemViewHolder holder, Comment data) {
        boolean highlight = StringUtil.isEqualNonEmpty(data.getReplyId(), highlightReplyId)
                && showHighlight;
        if (highlight) {
            scheduleNotify();
        }
        SkinHelper.setViewBackgroundRes(holder.leftMarker,
                highlight ? AttrRes2.attrGroup9 : getDefaultTextColor());
    }

    // Despite the name, it gives the background attribute for a left marker that is not
    // highlighted; it is public and not final, so a subclass can change it.
    public int getDefaultTextColor() {
        return AttrRes2.attrGroup13;
    }

    // Inflates a row and finds its views, or reuses the holder from the plain tag, then binds the
    // comment. Binding is skipped entirely when the comment or its reply item view is null, so
    // such a row keeps its previous content.
    public final View getReplyBodyView(int position, int layoutId, View listView, Comment datas, CommentItemViewHolder commentItemViewHolder,
                                  int replyContentMinWidth, String channel, final boolean isOriginalArticle) {
        if (listView == null) {
            commentItemViewHolder = new CommentItemViewHolder();
            listView = LayoutInflater.from(context).inflate(layoutId, null);
            commentItemViewHolder = findReplyViews(listView, commentItemViewHolder, isOriginalArticle);
            listView.setTag(commentItemViewHolder);
        } else {
            commentItemViewHolder = (CommentItemViewHolder) listView.getTag();
        }
        if (null != datas) {
            if (null != commentItemViewHolder.replyItemView) {
                int align = replyTextSize;
                int replyTextSize = this.replyNameSize;
                if (isOriginalArticle) {
                    align = replyIndentPx;
                    replyTextSize = this.replyNameSizeLarge;
                }


                commentItemViewHolder.replyItemView.setReplyTextSize(align);
                commentItemViewHolder.replyItemView.setReplyNameTextSize(0,
                        replyTextSize);

                applySkin(commentItemViewHolder, datas);

                // The right marker and touch overlay are hidden on every bind, so recycled rows
                // never show them.
                ViewUtils.setVisibleOrGone(commentItemViewHolder.rightMarker, false);
                ViewUtils.setVisibleOrGone(commentItemViewHolder.touchOverlay, false);

                CommentViewHelper.applyCommentColor(115, commentListType,
                        commentItemViewHolder.rightMarker);

                // The helper is attached only once per reply view, and later binds keep it.
                if (!commentItemViewHolder.replyItemView.isSetCommentAdapterHelper()) {
                    commentItemViewHolder.replyItemView.setCommentAdapterHelper(commentHelper);
                }
                commentItemViewHolder.replyItemView.setReplyInitData(
                        articleId, commentId);
                commentItemViewHolder.replyItemView.setCommentListType(commentListType);
                commentItemViewHolder.replyItemView.setIsKkMode(isKkMode());
                // Fills the reply view before bindReplyBody, which inspects the timestamp view's
                // visibility and the thumb views and adjusts them.
                commentItemViewHolder.replyItemView.setReplyComment(datas,
                        replyContentMinWidth, position, item);

                // The original-article flag selects the branch in bindReplyBody, so normal rows get
                // the header and container touch listeners.
                bindReplyBody(datas, commentItemViewHolder, isOriginalArticle);
                bindTopReply(datas, commentItemViewHolder);
                if (commentItemViewHolder.audioIcon != null) {
                    commentItemViewHolder.audioIcon.setVisibility(View.GONE);
                }
                bindReplyViews(listView, commentItemViewHolder, datas);
                bindCommentAction(datas, commentItemViewHolder);
                updateHighlight(commentItemViewHolder, datas);
            }
        }

        return listView;
    }

    // commentFragment is created in the constructor, so it is set here unless the public field is
    // reassigned.
    public final void bindCommentAction(Comment data, CommentItemViewHolder holder) {
        commentFragment.bindPlayState(data, holder);
    }


    // Original-article rows only make the up icon clickable. Other rows route touches on the
    // header and container to replyTouchListener, which needs a headerView from the reply item
    // view's holder. The container is hidden for comments whose commentType field is 5.
    public final void bindReplyBody(Comment comment, CommentItemViewHolder commentItemViewHolder, final boolean isOriginalArticle) {

        if (comment == null) {
            return;
        }
        if (isOriginalArticle) {
            commentItemViewHolder.replyItemView.setUpIconCanClick(true);
        } else {
            commentItemViewHolder.headerView.setOnTouchListener(replyTouchListener);
            if (commentItemViewHolder.container != null) {
                commentItemViewHolder.container.setOnTouchListener(replyTouchListener);
            }
        }
        CommentActionHelper.bindThumbViewsHolder(context, comment, commentItemViewHolder,
                commentListType, item, themeHelper);

        // When the timestamp view exists and is gone, it is made visible with a fixed label
        // instead.
        if (isTextViewHidden(commentItemViewHolder)) {
            ViewUtils.setVisibilityValue(commentItemViewHolder.timestampText, View.VISIBLE);
            TextView timestampText = commentItemViewHolder.timestampText;
            ViewUtils.setTextValue(timestampText, "首赞");
        }
        if (commentItemViewHolder.container != null) {
            ViewUtils.setVisibleOrGone(commentItemViewHolder.container, comment.commentType != 5);
        }
    }

    // The inner container is shown and given touch handling and thumb views only when the article
    // requires payment; otherwise it is hidden.
    public final void bindTopReply(Comment comment, CommentItemViewHolder commentItemViewHolder) {
        if (commentItemViewHolder.innerContainer != null &&
                CommentPaymentUtil.isPaymentRequired(item)) {
            commentItemViewHolder.innerContainer.setOnTouchListener(this.replyTouchListener);

            ViewUtils.setVisibilityValue(commentItemViewHolder.innerContainer, View.VISIBLE);
            CommentActionHelper.updateThumbViews(comment, null,
                    commentItemViewHolder.footerView, commentListType, item, true);
        } else {
            ViewUtils.setVisibilityValue(commentItemViewHolder.innerContainer, View.GONE);
        }
    }

    // Returns true only when the timestamp view exists, returns non-null text and is GONE;
    // INVISIBLE counts as not hidden.
    public final boolean isTextViewHidden(CommentItemViewHolder commentItemViewHolder) {
        if (commentItemViewHolder.timestampText == null) {
            return false;
        }

        if (commentItemViewHolder.timestampText.getText() == null) {
            return false;
        }

        if (commentItemViewHolder.timestampText.getVisibility() == android.view.View.GONE) {
            return true;
        }

        return false;
    }


    // Always false here; the value is passed to every reply item view through setIsKkMode.
    public boolean isKkMode() {
        return false;
    }

    // Handles touches on reply headers and containers. The row position comes from the touched
    // view's plain tag, and a missing, non-Integer or negative tag leaves the touch unhandled.
    public View.OnTouchListener replyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == null) {
                return false;
            }

            Object tag = v.getTag();
            int pos = -1;
            if (tag != null && tag instanceof Integer) {
                pos = (Integer) tag;
            }
            if (pos < 0) {
                return false;
            }
            Comment comment = (Comment) getItem(pos);
            if (comment == null) {
                return false;
            }
            // 支持消息的评论，以及非播放按钮上的 5 类评论，不处理触摸
            if (!comment.getIsSupportMsg().trim().equals("1")
                    && (v.getId() == CommentListIds.playIconId || comment.getCommentType() != 5)) {
                if (commentCallback != null) {
                    // The callback receives the parent view before commentHelper decides whether
                    // the touch is consumed.
                    commentCallback.setClickedItemData(pos, comment, (View) v.getParent());
                }
                return commentHelper.onTouch(pos, v, event, comment, themeHelper);
            }
            return false;
        }
    };

    // Links every non-null comment that is neither reply-type nor comment type 12 to the given
    // parent. A null or empty list, or a null parent, does nothing.
    public void setParentComment(Comment parentComment, List<Comment> mData) {
        if (mData != null && mData.size() > 0) {
            if (parentComment != null) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) != null) {
                        if (!mData.get(i).isShowReplyType() && mData.get(i).getCommentType() != 12) {
                            CommentHelper.linkParentComment(mData.get(i), parentComment);
                        }
                    }
                }

            }
        }
    }

    // Posts the runnable 2000 ms later. Because the runnable checks showHighlight, only its first
    // run clears the flag and refreshes the list; later runs do nothing.
    public final void scheduleNotify() {
        if (notifyRunnable == null) {
            notifyRunnable = new Runnable() {
                @Override
                public void run() {
                    if (showHighlight) {
                        showHighlight = false;
                        notifyDataSetChanged();
                    }
                }
            };
        }

        TaskBridge.getDispatcher().postDelayed(notifyRunnable, 2000);
    }

    // Forwards detach to topicHelper only when the public field has been set; the adapter itself
    // never assigns it.
    public void onDetach() {
        if (topicHelper != null) {
            topicHelper.onActionClick();
        }
    }
}
