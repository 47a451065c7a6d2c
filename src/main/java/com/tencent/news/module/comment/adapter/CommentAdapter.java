/*
 * Adapts a list whose items are Comment arrays into reply rows, drawing each row from the last
 * comment of its array. The constructor reads the app settings to choose a list mode (0 for text
 * mode, 1 otherwise), and that mode decides both the view type and which margin resources are
 * loaded. A new row is inflated, has its child views looked up into a CommentItemViewHolder stored
 * as the view's tag, and is themed once; every later bind reuses that holder. One shared
 * ReplyAudioPlayer wires audio views when a row is created and refreshes play state on every bind.
 * Touch and dialog events go back to the host listener; item and header/footer text stay unset
 * until setData is called.
 */
package com.tencent.news.module.comment.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentViewHelper;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.utils.CommentPaymentUtil;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.module.comment.view.ReplyCommentItemView;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.adapter.BaseListAdapter;
import com.tencent.news.ui.fragment.ReplyAudioPlayer;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 回复列表ListAdapter
 */
public class CommentAdapter extends BaseListAdapter<Comment[]> {

    /**
     * Page identifier from the constructor; buildCommentView passes it on to buildReplyView.
     */
    public String pageId;
    /**
     * Holds a color resource id, not a resolved color; it is handed as-is to setReplyTextColor.
     */
    @ColorRes
    public int replyTextColor;
    /**
     * Pixel size read from resources in initSettings and applied to each new row's reply text.
     */
    public int replyTextSize;
    public int replyNameTextSize;
    /**
     * Not assigned anywhere in this class, so it stays 0 unless a caller sets the public field. It
     * goes to the action handler, the marker color and the thumb views.
     */
    public int channelId;
    /**
     * May be null; every forwarding path checks it before calling.
     */
    public CommentActionListener host;
    /**
     * Set by setData and read during each bind (payment check, thumb views, reply content); null
     * until setData runs.
     */
    public Item item;

    /**
     * Kept by setData only to derive the header and footer texts.
     */
    public Comment comment;
    /**
     * Derived by CommentHelper.getCommentIdOrDefault in setData and passed to every row's reply
     * view.
     */
    public String replyFooterText;
    /**
     * Derived by CommentHelper.getArticleIdOrDefault in setData.
     */
    public String replyHeaderText;
    /**
     * 0 when the settings report text mode, 1 otherwise (including when no settings exist); also
     * used directly as the view type.
     */
    public int listMode;
    /**
     * Remembers the last view type returned for a non-empty item so that empty items reuse it.
     */
    public int viewType;
    /**
     * Pixel left margin applied to the audio icon of each newly inflated row; its resource sum
     * depends on listMode.
     */
    public int leftMargin;
    /**
     * Computed per list mode in initDimens.
     */
    public int verticalPadding;
    /**
     * Zero means "not loaded yet"; initDimens fills only margins that are still 0, so a nonzero
     * value survives a later initDimens call.
     */
    public int topMargin;
    public int startMargin;
    public int endMargin;
    public int bottomMargin;
    /**
     * Attached only when a row is inflated, so replacing it later does not affect rows that
     * already exist.
     */
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    /**
     * Rebuilt on each initSettings call; buildReplyView gives it to a row's reply view only if
     * that view has no helper yet.
     */
    public CommentActionHandler dialogHelper;
    /**
     * Like the click listeners, it is bound only in findReplyViews when a row is first created.
     */
    public View.OnTouchListener itemTouchListener;

    /**
     * Single player shared by every row; created in the constructor after the settings are
     * initialised.
     */
    public ReplyAudioPlayer commentFragment;
    /**
     * Stops the user from seeking. The start of a drag records the current progress, and each
     * user-caused change is reset to it, while programmatic updates (fromUser false) pass through.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress captured at the start of the current drag.
        private int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 用户拖动时恢复为开始拖动前的进度
            if (fromUser) {
                // Example: the drag starts at 40 and the user moves to 70, so the progress is set
                // back to 40. That call is not from the user, so it does not recurse.
                seekBar.setProgress(this.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Must run before the first user change so the reset target is the pre-drag value.
            progress = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Context has to be assigned before initSettings, which reads resources and builds the action
     * handler from it.
     */
    public CommentAdapter(Context context, CommentActionListener commentActionListener, String pageId) {
        this.context = context;
        this.host = commentActionListener;
        this.pageId = pageId;
        // At this point channelId is still its default 0, and that is the value the action handler
        // receives.
        initSettings();

        commentFragment = new ReplyAudioPlayer(context);

    }

    /**
     * 设置点击监听listener
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置长按监听listeners
     */
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Null check guards the public field, which callers may reassign.
     */
    public void releasePlayer() {
        if (commentFragment != null) {
            commentFragment.releasePlayer();
        }
    }

    public void pausePlayer() {
        if (commentFragment != null) {
            commentFragment.pausePlayback();
        }
    }

    public void resumePlayer() {
        if (commentFragment != null) {
            commentFragment.resumePlayback();
        }
    }


    /**
     * 根据设置初始化列表模式、评论操作帮助类及尺寸
     */
    public final void initSettings() {
        // A missing SettingInfo falls through to list mode 1.
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();

        if (settingInfo != null && settingInfo.isIfTextMode())
            listMode = 0;
        else
            listMode = 1;

        //初始化评论操作帮助类
        dialogHelper = new CommentActionHandler(context, channelId, "dialoglist");
        // Forwards handler events to host, each call guarded so a missing host is ignored. Both
        // upComment and downComment reach host.upComment. The three empty callbacks drop their
        // events.
        dialogHelper.setActionListener(new CommentActionHandler.CommentActionListener() {
            @Override
            public void upComment() {
                if (host != null) {
                    host.upComment();
                }
            }

            @Override
            public void downComment() {
                if (host != null) {
                    host.upComment();
                }
            }

            @Override
            public void popWritingCommentWindow() {
                if (host != null) {
                    host.popWritingCommentWindow();
                }
            }

            @Override
            public void shareComment() {
                if (host != null)
                    host.shareComment();
            }

            @Override
            public void moreClick(int section, Comment[] cmts, View view) {
                if (host != null)
                    host.moreClick(section, cmts, view);
            }

            @Override
            public void getQQNewsCommentThird(String ijiReportPageType, String articleId, int position) {

            }

            @Override
            public void insertOrigReplyToComment(String orignalCommentId, int origType, Object origCmts) {

            }

            @Override
            public void setClickedReplyItemData(int index, Comment commentItem, View view) {
                if (host != null) {
                    host.setClickedReplyItemData(index, commentItem, view);
                }
            }

            @Override
            public void commentTextFold() {
                if (host != null)
                    host.commentTextFold();
            }

            @Override
            public void resetOrigReplyToComment(String parentId, int position) {

            }
        });

        // The reply text size resource is read into the text size field and the name size resource
        // into the name size field.
        this.replyNameTextSize = context.getResources().getDimensionPixelSize(CommentListDrawables.replyNameTextSize);
        this.replyTextSize = this.context.getResources().getDimensionPixelSize(CommentListDrawables.replyTextSize);
        this.context.getResources().getDimensionPixelSize(ResourceIds.replyLineSpacingExtraRes);
        // Stores the resource id; findReplyViews passes it to setReplyTextColor.
        this.replyTextColor = ResColors.contentTextColor;
        // Must follow the listMode assignment because initDimens branches on it.
        initDimens();
    }

    /**
     * 初始化长宽
     */
    public final void initDimens() {
        // Text mode sums three margin resources. Vertical padding is the top/bottom padding
        // counted twice, for example 8px gives 16px.
        if (listMode == 0) {
            leftMargin = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.REPLY_MARGIN_BASE) +
                    AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.REPLY_MARGIN_A) +
                    AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.REPLY_MARGIN_B);
            verticalPadding = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.replyContentPaddingTopBottom) +
                    AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.replyContentPaddingTopBottom);
        } else if (listMode == 1) {
            // Non-text mode adds the folded extra margin to the reply padding. Vertical padding is
            // the reply padding alone.
            leftMargin = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.replyPaddingRes)
                    + AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.foldedMarginExtraRes);
            verticalPadding = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.replyPaddingRes);
            AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(CommentListDrawables.replyPaddingRes);
            AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.dividerHeight);
        }

        // Uses getDimensionPixelOffset, which truncates rather than rounds. Each margin is loaded
        // only while it is still 0.
        if (topMargin == 0) {
            topMargin = context.getResources().getDimensionPixelOffset(CommentListDrawables.topMarginRes);
        }
        if (startMargin == 0) {
            startMargin = context.getResources().getDimensionPixelOffset(CommentListDrawables.startMarginRes);
        }
        if (endMargin == 0) {
            endMargin = context.getResources().getDimensionPixelOffset(CommentListDrawables.endMarginRes);
        }
        if (bottomMargin == 0) {
            bottomMargin = context.getResources().getDimensionPixelOffset(CommentListDrawables.bottomMarginRes);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching listMode values 0 and 1; getItemViewType never returns anything
        // else.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        Comment[] cmts = getItemAt(position);
        // 有数据时记录当前列表模式，否则沿用上次的类型
        if (cmts != null && cmts.length != 0) {
            // Records and returns the current mode in one step. Example: a non-empty item under
            // mode 1 returns 1 and stores 1.
            return viewType = listMode;
        }
        // A null or empty item returns the previously stored type, or 0 if no non-empty item has
        // been seen yet.
        return viewType;
    }

    @Override
    public void serListViewBusy(int state, int firstVisibleItem) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the last element of the array is rendered.
        Comment[] commentList = getItemAt(position);

        int type;
        View view = convertView;

        type = getItemViewType(position);

        switch (type) {
            case 0:
            case 1:
                // If the array is null or empty, or its last element is null, the convertView is
                // returned unchanged, which may be null.
                if (commentList != null && commentList.length > 0 && commentList[commentList.length - 1] != null) {
                    view = buildCommentView(position, view, commentList[commentList.length - 1]);
                }
                break;
            default:
                break;
        }
        // The report gets the original convertView, not the view built here.
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return view;
    }

    /**
     * 构造评论条目的View
     *
     * @return the view of comment item
     */
    public final View buildCommentView(int position, View convertView, Comment comment) {
        // Max width comes from CommentContent.getMaxLineWidth with a fixed second argument of 0.
        return buildReplyView(position, convertView, comment, CommentContent.getMaxLineWidth(context, 0), pageId);
    }

    /**
     * 构造回复View
     *
     * @return the view of comment item
     */
    public final View buildReplyView(int position, View convertView, Comment comment, int maxWidth, String pageId) {

        CommentItemViewHolder viewHolder;
        View view;

        // Inflation path: builds the holder, applies text sizes and theme once, then tags the view
        // so recycled rows skip all of this.
        if (convertView == null) {
            viewHolder = new CommentItemViewHolder();
            view = LayoutInflater.from(context).inflate(CommentListStrings.replyItemLayout, null);
            LinearLayout replyLayout = (LinearLayout) view.findViewById(ResIds.replyRootId);

            viewHolder = findReplyViews(view, viewHolder, comment);

            if (viewHolder.replyItemView != null) {
                viewHolder.replyItemView.setReplyTextSize(this.replyTextSize);
                viewHolder.replyItemView.setReplyNameTextSize(TypedValue.COMPLEX_UNIT_PX, this.replyNameTextSize);
            }

            view.setTag(viewHolder);
            // Theme is applied only at inflation, so a recycled row keeps the colours from when it
            // was created.
            applyTheme(viewHolder, comment);
        } else {
            view = convertView;
            // The recycled view's tag must be the CommentItemViewHolder set on the inflation path.
            viewHolder = (CommentItemViewHolder) convertView.getTag();
        }

        // The right marker and touch overlay are hidden for the first row and shown for all
        // others.
        ViewUtils.setVisibleOrGone(viewHolder.rightMarker, position != 0);
        ViewUtils.setVisibleOrGone(viewHolder.touchOverlay, position != 0);

        CommentViewHelper.applyCommentColor(115, channelId, viewHolder.rightMarker);

        // Attaches the adapter's helper only once per reply view.
        if (!viewHolder.replyItemView.isSetCommentAdapterHelper()) {
            viewHolder.replyItemView.setCommentAdapterHelper(dialogHelper);
        }

        viewHolder.replyItemView.setReplyInitData(replyHeaderText, replyFooterText);
        viewHolder.replyItemView.setCommentListType(8);
        // Content is bound with the adapter's current item, so setData should come before rows are
        // drawn.
        viewHolder.replyItemView.setReplyComment(comment, maxWidth, position, item);

        // Passes true, so only the up icon becomes clickable; the touch-listener branch in
        // bindCommentItem is not taken here.
        bindCommentItem(comment, viewHolder, true);
        bindReplyAction(comment, viewHolder);
        // These two views are hidden on every bind, whatever the comment holds.
        viewHolder.audioIcon.setVisibility(View.GONE);
        viewHolder.actionLayout.setVisibility(View.GONE);
        // Play state is refreshed last, after the audio icon has been hidden.
        bindReplyFragment(comment, viewHolder);

        return view;
    }


    /**
     * 绑定回复音频播放器
     */
    public final void bindReplyFragment(Comment comment,
                                   CommentItemViewHolder viewHolder) {
        // 语音回复
        commentFragment.bindPlayState(comment, viewHolder);

    }


    /**
     * 绑定aciton点击事件
     */
    public final void bindReplyAction(Comment comment,
                                 CommentItemViewHolder viewHolder) {
        // The inner container is shown, touch-enabled and given thumb counts only when the item
        // requires payment; otherwise it is hidden.
        if (viewHolder.innerContainer != null && CommentPaymentUtil.isPaymentRequired(item)) {
            viewHolder.innerContainer.setOnTouchListener(touchListener);
            ViewUtils.setVisibilityValue(viewHolder.innerContainer, View.VISIBLE);
            //设置评论计数更新
            CommentActionHelper.updateThumbViews(comment, null, viewHolder.footerView, channelId, item, true);
        } else {
            ViewUtils.setVisibilityValue(viewHolder.innerContainer, View.GONE);
        }

    }

    /**
     * 设置commentlist数据
     */
    public void setData(Item item, Comment comment) {
        this.item = item;
        this.comment = comment;

        // Both texts are recomputed from the new item and comment on every call.
        this.replyHeaderText = CommentHelper.getArticleIdOrDefault(item, comment);
        this.replyFooterText = CommentHelper.getCommentIdOrDefault(this.item, this.comment);
    }

    /**
     * 初始化view
     */
    public final CommentItemViewHolder findReplyViews(View view, CommentItemViewHolder viewHolder, Comment comment) {

        // Looks up every child view once, right after inflation; later binds reuse the stored
        // references.
        viewHolder.bottomDivider = view.findViewById(ResIds.bottomDividerId);

        LinearLayout replyLayout = (LinearLayout) view.findViewById(CommentListIds.replyLayoutId);
        viewHolder.replyItemView = (ReplyCommentItemView) view.findViewById(CommentListIds.replyItemViewId);
        viewHolder.audioIcon = (ImageView) view.findViewById(ResIds.audioIconId);
        viewHolder.actionLayout = (LinearLayout) view.findViewById(CommentListIds.replyActionLayoutId);
        viewHolder.badgeImage = (ImageView) view.findViewById(CommentListIds.replyBadgeImageId);
        viewHolder.footerText = (TextView) view.findViewById(CommentListIds.replyFooterTextId);
        viewHolder.rightIcon = (ImageView) view.findViewById(CommentListIds.replyLeftIconId);
        viewHolder.rightMarker = view.findViewById(CommentListIds.replyRightMarkerId);
        viewHolder.touchOverlay = view.findViewById(CommentListIds.replyTouchOverlayId);

        // Copies the sub-views out of the reply view's own holder so the binding code can reach
        // them directly.
        if (viewHolder.replyItemView != null) {
            viewHolder.replyItemView.setReplyNameTextSize(TypedValue.COMPLEX_UNIT_PX, this.replyNameTextSize);
            viewHolder.replyItemView.setReplyTextSize(this.replyTextSize);
            viewHolder.replyItemView.setReplyTextColor(this.replyTextColor);
            // Line spacing is the extra-spacing dimension with a multiplier of 1.2.
            viewHolder.replyItemView.setReplyLineSpacing(DimenUtils.getDimensionPx(ResourceIds.replyLineSpacingExtraRes), 1.2f);
            viewHolder.replyItemView.setShowAll(false);
            viewHolder.replyItemView.setFromReplyDetailPage(true);

            viewHolder.container = viewHolder.replyItemView.getHolder().container;
            viewHolder.headerView = viewHolder.replyItemView.getHolder().headerView;
            viewHolder.timestampText = viewHolder.replyItemView.getHolder().timestampText;
            viewHolder.innerContainer = viewHolder.replyItemView.getHolder().innerContainer;
            viewHolder.footerView = viewHolder.replyItemView.getHolder().footerView;
        }
        if (viewHolder.replyItemView != null) {
            // Listeners are read at creation time, so setters called afterwards only affect rows
            // inflated later.
            viewHolder.replyItemView.setOnClickListener(clickListener);
            viewHolder.replyItemView.setOnLongClickListener(longClickListener);
            viewHolder.replyItemView.setOnTouchListener(itemTouchListener);

        }
        if (viewHolder.audioIcon != null) {
            // The layout params are mutated in place; this takes effect on the next layout pass.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) viewHolder.audioIcon.getLayoutParams();
            if (layoutParam != null)
                layoutParam.leftMargin = leftMargin;
        }

        // Audio views are wired as the last step of lookup, once the holder is filled.
        bindFragmentItem(view, viewHolder, comment);

        return viewHolder;
    }

    /**
     * 初始化播放器上的view
     */
    public final void bindFragmentItem(View view,
                                  CommentItemViewHolder viewHolder,
                                  Comment comment) {

        // Gives the player the row's view, holder, comment and the seek-blocking listener.
        if (commentFragment != null)
            commentFragment.initAudioViews(view, viewHolder, comment, seekBarListener);

    }

    /**
     * 绑定评论ItemView
     */
    public final void bindCommentItem(Comment cmt, CommentItemViewHolder viewHolder, boolean showPopupDialog) {
        // With true the up icon becomes clickable. Otherwise the header and container get
        // touchListener, which needs an Integer position tag on those views.
        if (showPopupDialog)
            viewHolder.replyItemView.setUpIconCanClick(true);
        else {
            viewHolder.headerView.setOnTouchListener(touchListener);
            if (viewHolder.container != null)
                viewHolder.container.setOnTouchListener(touchListener);
        }
        // Thumb views are bound in both cases, using the adapter's channelId and item.
        CommentActionHelper.bindThumbViewsHolder(context, cmt, viewHolder, channelId, item, themeHelper);
        if (viewHolder.container != null) {
            viewHolder.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the row position from the touched view's tag. It returns false, leaving the event
     * unhandled, when the tag is missing or not an Integer, the position is negative, no comment
     * exists at that position, or the comment's support flag trims to "1".
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == null) return false;
            int position = -1;
            Object posObj = v.getTag();
            if (posObj != null && posObj instanceof Integer) {
                position = (Integer) posObj;
            }
            if (position < 0) return false;
            Comment cmtItem = (Comment) getItem(position);
            if (cmtItem == null) return false;
            // Example: a flag of " 1 " trims to "1", so the touch is ignored.
            if (cmtItem.getIsSupportMsg().trim().equals("1")) {
                return false;
            }
            if (host != null) {
                // The host receives the parent of the touched view, not the view itself.
                host.setClickedItemData(position, cmtItem, (View) v.getParent());
            }
            // The handler's result decides whether the event is consumed.
            return dialogHelper.onTouch(position, v, event, cmtItem, themeHelper);
        }
    };

    /**
     * 应用主题
     */
    public final void applyTheme(CommentItemViewHolder holder, Comment comment) {
        // Returns without theming if either the holder or the comment is null.
        if (holder == null || comment == null) return;

        // Runs before the colour settings below; its body is empty in this class.
        applyThemeResources(holder, comment, context.getResources());
        if (holder.titleText != null)
            SkinUtil.setTextColorRes(holder.titleText, ResColors.titleTextColor);
        if (holder.subtitleText != null)
            SkinUtil.setTextColorRes(holder.subtitleText, ResColors.subtitleTextColor);
        if (holder.countText != null)
            SkinUtil.setTextColorRes(holder.countText, ResColors.secondaryTextColor);
        if (holder.levelText != null)
            SkinUtil.setTextColorRes(holder.levelText, ResColors.secondaryTextColor);
        if (holder.statusText != null)
            SkinUtil.setTextColorRes(holder.statusText, ResColors.secondaryTextColor);
        if (holder.extraText != null)
            SkinUtil.setTextColorRes(holder.extraText, ResColors.secondaryTextColor);
        if (holder.nicknameText != null)
            SkinUtil.setTextColorRes(holder.nicknameText, ResColors.secondaryTextColor);
        if (holder.contentText != null)
            SkinUtil.setTextColorRes(holder.contentText, ResColors.contentTextColor);
        if (holder.bottomLayout != null)
            SkinUtil.setViewBackgroundRes(holder.bottomLayout, ResColors.iconBackgroundColor);
        if (holder.timeText != null)
            SkinUtil.setTextColorRes(holder.timeText, ResColors.secondaryTextColor);
        if (holder.audioIcon != null)
            SkinUtil.setViewBackgroundRes(holder.audioIcon, ResColors.iconBackgroundColor);
        // Sets the reply view's text colour to the content colour resource, the same id used by
        // initSettings.
        if (holder.replyItemView != null)
            holder.replyItemView.setReplyTextColor(ResColors.contentTextColor);
        if (holder.footerText != null)
            SkinUtil.setTextColorRes(holder.footerText, ResColors.secondaryTextColor);
        if (holder.badgeImage != null)
            SkinUtil.setViewBackgroundRes(holder.badgeImage, ResColors.iconBackgroundColor);
        if (holder.rightIcon != null)
            SkinUtil.setViewBackgroundRes(holder.rightIcon, ResColors.iconBackgroundColor);
        if (holder.leftIcon != null)
            SkinUtil.setViewBackgroundRes(holder.leftIcon, ResColors.iconBackgroundColor);
        if (holder.playIcon != null)
            SkinUtil.setTextColorRes(holder.playIcon, ResColors.titleTextColor);
        if (holder.avatarImage != null)
            SkinUtil.setImageViewRes(holder.avatarImage, CommentListLayouts.avatarDefault);
        if (holder.bottomDivider != null)
            SkinUtil.setViewBackgroundRes(holder.bottomDivider, ResColors.dividerColor);
        if (holder.divider != null)
            SkinUtil.setViewBackgroundRes(holder.divider, CommentListLayouts.replyBottomDivider);
        // The seek bar themes itself through its own method.
        if (holder.audioSeekBar != null)
            holder.audioSeekBar.applyTheme();

    }


    /**
     * 应用主题资源
     */
    public final void applyThemeResources(CommentItemViewHolder holder, Comment comment, Resources res) {
    }

}
