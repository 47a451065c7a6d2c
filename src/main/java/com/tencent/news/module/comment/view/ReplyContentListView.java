/*
 * Shows the replies under one comment as a pull-to-refresh list and keeps a running count of those
 * replies. Construction reads ids and options from the hosting Activity's Intent, builds the list
 * and its CommentListAdapter2, wires listeners and requests the first page. Replies come back
 * through the HttpRecvListener callbacks, which branch on the request body tag: first page,
 * further pages, third-level replies, or anything else, which goes to CommentActionHelper. All
 * pages and publish events are merged into firstPageComments, and the rebuilt reply list is copied
 * into the adapter. On onPageDestroyView the listeners are removed and a changed reply count is
 * broadcast.
 */
package com.tencent.news.module.comment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.base.QuitCapable;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.model.pojo.ReplyThirdCommentList;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.adapter.CommentActionListener;
import com.tencent.news.module.comment.adapter.CommentListAdapter2;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.view.PullToRefreshFrameLayout;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 二楼评论列表
 */
public class ReplyContentListView extends RelativeLayout implements CommentActionListener,
        AbsFocusCache.FocusCacheListener, HttpRecvListener, PageLifecycle, ActivityResultHandler,
        CommentPresenter, AbsCommentDetailView.ScrollableViewProvider {

    /**
     * Read once when the class loads, with true as the default. When true, tryObserveAutoClickFoot
     * makes the footer click itself each time it is attached to the window.
     */
    public static boolean enableAutoClickFoot = RDConfig.getBoolean("enable_comment_detail_auto_click_footer", true);

    /**
     * Keys for extras in the hosting Activity's Intent. Several of them are read by
     * initInputParams and its helpers; TAG is used as the log tag.
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String BLACK = "black";
    public static final String COMMENT_ID = "comment_id";
    public static final String COMMENT_KEY = "comment_key";
    public static final String CP_CHILID = "cp_chilid";
    public static final String FIRST_COMMENT_SHOW_ORG_LINK = "first_cmt_show_org_link";
    public static final String ORIG_ID = "orig_id";
    public static final String REPLY_ID = "reply_id";
    public static final String REPLY_NUM = "reply_num";
    public static final String SHOW_COMMENT_WRITEING_UI = "show_comment_writing_ui";
    public static final String SHOW_ORIG_ARTICLE = "shouldShowOriginalArticle";
    public static final String TAG = "ReplyContentListActivity";

    /**
     * The number of reply rows last pushed to the adapter. onHttpRecvOK checks it when a first
     * page arrives with no replies, to choose between showing the content and showing the empty
     * view.
     */
    public int listSize;
    private String mCpChilid;
    private PullRefreshListView mDataListView;
    private String articleId;
    private String articleUrl;
    private String commentId;
    private String origId;
    /**
     * Reply count passed in through REPLY_NUM, or -1 when the extra is missing. A negative value
     * stops mReplyNum from taking server totals and stops the count broadcast on destroy.
     */
    private int oldReplyNum;

    private String mReplyId;
    private Context mContext;
    private PullToRefreshFrameLayout mFrameLayout;
    private CommentListAdapter2 mAdapter;

    private List<Comment> mDataList;
    private View.OnClickListener mEmptyViewClickListener;
    /**
     * hasNext holds the server's "1" or "0" flag from the latest page. lastTime and lastReplyID
     * record the last reply seen, so checkIsDiffData can tell a repeated page from a new one.
     * lastCoralScore is sent as the cursor when the footer asks for the next page.
     */
    private String hasNext = "";
    private String lastTime = "";
    private String lastReplyID = "";
    private String lastCoralScore = "";
    //用于保存点击的回复
    private Comment clickedComment;
    /**
     * Item passed through the "com.tencent.news.write" extra. When it is missing, onHttpRecvOK
     * gives the adapter and the helper the share item built from the original comment.
     */
    private Item mItem = null; // 本条评论所属的Item
    private CommentActionHelper mCommentListHelper;

    /**
     * 原帖评论对象
     **/
    private Comment mComment;
    /**
     * 使用映射关系，初始化原帖评论展示的文件
     * 主要是点赞和踩的数目
     **/
    private Comment mInitCommentValue;
    /**
     * Receives onInit, the loaded original comment and request errors. It is set through
     * setOriginCommentCallback.
     */
    private CommentLoadCallback mOriginCmtCb;
    /**
     * ReplyCommentList from the first-page response, or an empty one when that response is null.
     * Later pages, third-level replies and publish events are merged into it, and
     * getAllReplyList() supplies the rows.
     */
    private ReplyCommentList firstPageComments;
    private Item mShareItem;
    /**
     * Token copied from the latest non-empty page by checkIsDiffData. It is sent back with the
     * footer's next-page request.
     */
    private String transparam;
    // 用于提供模式的方法init
    private int commentListType = 6;
    /**
     * Working reply count. It takes getNetCommentTotal() when both oldReplyNum and that total are
     * non-negative, goes up or down on publish events, and is compared with oldReplyNum on
     * destroy.
     */
    private int mReplyNum = 0;
    /**
     * True while a third-level request is in flight, so getQQNewsCommentThird ignores further
     * calls. The QQNEWS_COMMENT_THIRD branches of the OK, error and cancel callbacks clear it.
     */
    private boolean mThreadDataRequestBusy = false;
    // 带有 scheme_from 跳转过来时，首条评论展示原文链接，标记此值为true
    private boolean isFirstCommentShowArticleLink2 = false;
    // 首条评论是否展示原文链接
    private boolean mShouldShowOriginalArticle = false;
    /**
     * Channel of mItem, replaced by a non-empty channel extra from the Intent.
     */
    private String channelId;
    /**
     * 自定义评论列表的页面逻辑，统一处理评论逻辑
     */
    public CommentListener mPublishManagerCallback = new PublishManagerCallback();

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance.
     */
    public ReplyContentListView(Context context) {
        this(context, null);
    }

    public ReplyContentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 发送广播，通知评论数量
     */
    private void broadCastCommentReplyNum(int replyNum) {
        // The broadcast carries the new count together with commentId and origId, so receivers can
        // match it to a comment. The same count is also posted as a list write-back event keyed by
        // mReplyId.
        Intent intent = new Intent();
        intent.setAction("refresh.comment.reply.number.action");
        intent.putExtra("refresh_comment_number", replyNum);
        intent.putExtra("refresh_comment_id", commentId);
        intent.putExtra("refresh_comment_reply_id", origId);
        BroadcastUtil.sendBroadcastSafely(mContext, intent);

        ListWriteBackEvent
                .create(6)
                .putLong(mReplyId, replyNum)
                .post();
    }

    /**
     * Returns true only when the last reply of the list has a non-empty pub time and reply id and
     * at least one of them differs from the stored cursor. In that case the cursor moves to that
     * reply. For example, with a stored cursor of ("100", "a"), a page ending in ("100", "b")
     * returns true and stores "b", while a page ending in ("100", "a") returns false. An empty or
     * null list returns false before transparam is touched.
     */
    private boolean checkIsDiffData(ReplyCommentList cb, List<Comment> mCommentList) {
        if (mCommentList == null || mCommentList.size() == 0) {
            return false;
        }
        Comment cp = mCommentList.get(mCommentList.size() - 1);
        transparam = cb.transparam;
        if (cp != null) {
            String last_time = cp.getPubTime() == null ? "" : cp.getPubTime();
            String last_id = cp.getReplyId() == null ? "" : cp.getReplyId();

            if (!last_time.equals("") && !last_id.equals("")) {
                if (!last_time.equals(lastTime) || !last_id.equals(lastReplyID)) {
                    lastTime = cp.getPubTime();
                    lastReplyID = cp.getReplyId();
                    lastCoralScore = cp.getCoralScore();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reports "comment" as both the tab and the channel for exposure statistics.
     */
    private void doBoosExposure() {
        ShareReport.reportTab("comment");
        ShareReport.reportChannel("comment");
    }

    /**
     * Null when the context is not a FragmentActivity, which makes quitActivity do nothing.
     */
    private FragmentActivity getActivity() {
        return (mContext instanceof FragmentActivity) ? (FragmentActivity) mContext : null;
    }

    private String getCommentDurationKey() {
        return "" + hashCode();
    }

    /**
     * Comment进行一次精简复制。
     */
    public static Comment getCopyComment(Comment comment) {
        Comment copy = new Comment();
        if (comment != null) {
            copy.setReplyId(comment.getReplyId());
            copy.setAgreeCount(comment.getAgreeCount());
            copy.setPokeCount(comment.getPokeCount());
            copy.setCommentShareEnable(comment.getCommentShareEnable());
            copy.setCommentType(comment.getCommentType());
            copy.rootid = comment.rootid;
            copy.parentid = comment.parentid;
            copy.commentid = comment.commentid;
            copy.article_id = comment.article_id;
            copy.flag_icon = comment.flag_icon;
            copy.flag_icon_night = comment.flag_icon_night;
            copy.right_flag_icon = comment.right_flag_icon;
            copy.right_flag_icon_night = comment.right_flag_icon_night;
        }
        return copy;
    }

    // 以请求到的评论总数为本次吧评论的准确总数
    private int getNetCommentTotal() {
        if (firstPageComments != null && firstPageComments.getOrigComment() != null) {
            return StringUtil.parseIntOrDefault(
                    firstPageComments.getOrigComment().getReply_num(),
                    firstPageComments.getCommentTotal()) + firstPageComments.getVirtualCommentCount();
        }
        return -1;
    }

    /**
     * False for a null list. Otherwise the list is asked whether it has cached comments for this
     * commentId and origId.
     */
    private boolean hasCacheComment(ReplyCommentList cb) {
        if (cb == null) {
            return false;
        }
        return cb.hasCacheComment(commentId, origId, false);
    }

    /**
     * The order matters. mContext is assigned inside the inflate call, before anything uses it.
     * The helper is created before the Intent is read because initInputParams passes it the
     * channel and item. The Intent is read before initViews because the adapter is built from
     * those ids. The views must exist before the footer observer and the listeners attach to them.
     */
    private void init() {
        LayoutInflater.from(mContext = getContext()).inflate(CommentListStrings.LAYOUT_COMMENT_LIST, this);
        mCommentListHelper = new CommentActionHelper(mContext, commentListType, "commentlist");

        getIntentData();
        initViews();
        tryObserveAutoClickFoot();

        initListener();
        loadData();
        registerBroadReceiver();
        doBoosExposure();

        // Failures while building these properties are only logged, so construction still
        // finishes.
        try {
            PropertiesSafeWrapper bossProperties = new PropertiesSafeWrapper();
            bossProperties.put("articleId", articleId);
            bossProperties.put("commentId", commentId);
            bossProperties.put("origId", origId);
            CommentRequestFactory.addBucketIdToProperties(bossProperties);
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "error", e);
        }
    }

    /**
     * Each init* helper below changes its field only when the extra is present; otherwise the
     * field keeps its previous value.
     */
    private void initArticleId(Intent intent) {
        if (intent.hasExtra(ARTICLE_ID)) {
            articleId = intent.getStringExtra(ARTICLE_ID);
        }
    }

    /**
     * Needs mItem first, so initInputParams calls initItem before this. A present but empty Intent
     * channel leaves the item's channel in place.
     */
    private void initChannelId(Intent intent) {
        if (mItem != null) {
            channelId = mItem.getChannel();
        }
        if (intent.hasExtra("com.tencent_news_detail_chlid")) {
            String tc = intent.getStringExtra("com.tencent_news_detail_chlid");
            if (!StringUtil.isEmpty(tc)) {
                channelId = tc;
            }
        }
    }

    private void initCommentId(Intent intent) {
        if (intent.hasExtra(COMMENT_ID)) {
            commentId = intent.getStringExtra(COMMENT_ID);
        }
    }

    private void initCpChilid(Intent intent) {
        if (intent.hasExtra(CP_CHILID)) {
            mCpChilid = intent.getStringExtra(CP_CHILID);
        }
    }

    /**
     * Any exception while reading extras, such as a failure to read a parcelable, quits the
     * activity through quitActivity. Fields not yet reached keep their defaults.
     */
    private void initInputParams(Intent intent) {
        try {
            initCpChilid(intent);
            initArticleId(intent);
            initCommentId(intent);
            initOldReplyNum(intent);
            initOrigId(intent);
            if (intent.hasExtra(COMMENT_KEY)) {
                mInitCommentValue = intent.getParcelableExtra(COMMENT_KEY);
            }
            if (intent.hasExtra(SHOW_ORIG_ARTICLE)) {
                mShouldShowOriginalArticle = intent.getBooleanExtra(SHOW_ORIG_ARTICLE, false);
            }
            initItem(intent);
            initChannelId(intent);
            if (mCommentListHelper != null) {
                mCommentListHelper.setChannel(channelId);
            }
            if (intent.hasExtra(ReplyContentListView.REPLY_ID)) {
                mReplyId = intent.getStringExtra(ReplyContentListView.REPLY_ID);
            }
            initIsFirstCommentShowArticleLink2(intent);
        } catch (Exception e) {
            quitActivity();
        }
    }

    /**
     * 包括两种
     */
    private void initIsFirstCommentShowArticleLink2(Intent intent) {
        String scheme_from = intent.hasExtra("scheme_from") ? intent.getStringExtra("scheme_from") : null;
        if (!StringUtil.isBlank(scheme_from)) {
            isFirstCommentShowArticleLink2 = true;
        }
        if (intent.hasExtra(FIRST_COMMENT_SHOW_ORG_LINK)) {
            isFirstCommentShowArticleLink2 = intent.getBooleanExtra(FIRST_COMMENT_SHOW_ORG_LINK, false);
        }
    }

    /**
     * The item also goes to the helper right away; when the extra is missing, mItem stays null.
     */
    private void initItem(Intent intent) {
        if (intent.hasExtra("com.tencent.news.write")) {
            mItem = intent.getParcelableExtra("com.tencent.news.write");
            if (mCommentListHelper != null) {
                mCommentListHelper.setItem(mItem);
            }
        }
    }

    /**
     * 初始化点击和长按的事件
     */
    private void initListener() {
        // Footer clicks ask for the next page using the saved coral-score cursor and transparam.
        mDataListView.setOnClickFootViewListener(new AbsPullRefreshListView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int failCode) {
                // For fail code 12, false is returned and no request is sent.
                if (12 == failCode) {
                    return false;
                }
                sendDataRequest(lastCoralScore, transparam);
                return true;
            }
        });

        mDataListView.setOnRefreshListener(new AbsPullRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks again with an empty cursor and token, the same request
                // loadData sends.
                sendDataRequest("", "");
            }
        });

        mFrameLayout.setRetryButtonClickedListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDataRequest("", "");
                // Shows the same frame state that initViews sets before the first load.
                mFrameLayout.showState(3);

            }
        });

        mAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommentListHelper != null) {
                    mCommentListHelper.onItemClick(view);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mCommentListHelper != null ? mCommentListHelper.onItemLongClick(v) : false;
            }
        });

        mDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions do not include header views, so the header count is taken
                // away. When getItemAt throws, the click is dropped. Every other click records
                // clickedComment, but only rows at data position 0 or below open the reply menu.
                int dataPos = position - mDataListView.getHeaderViewsCount();
                try {
                    clickedComment = mAdapter.getItemAt(dataPos);
                } catch (Exception e) {
                    return;
                }
                if (dataPos <= 0) {
                    if (mCommentListHelper != null) {
                        Comment[] comments = {clickedComment};
                        mCommentListHelper.bindReplyMenu(dataPos, comments, view);
                    }
                }
            }
        });


        mDataListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same position mapping as a normal click. true is returned in every case, so the
                // long press is always consumed, even when the lookup fails.
                int dataPos = position - mDataListView.getHeaderViewsCount();

                try {
                    clickedComment = mAdapter.getItemAt(dataPos);
                } catch (Exception e) {
                    return true;
                }
                if (dataPos <= 0) {
                    if (mCommentListHelper != null) {
                        Comment[] comments = {clickedComment};
                        mCommentListHelper.onCommentLongClick(dataPos, comments, view);
                    }
                }
                return true;
            }
        });
        //注册关注的变化监听
        UserFocusCache.getInstance().addListener(this);
    }

    /**
     * getIntExtra also falls back to -1, so both paths give -1 when no count is known.
     */
    private void initOldReplyNum(Intent intent) {
        if (intent.hasExtra(ReplyContentListView.REPLY_NUM)) {
            oldReplyNum = intent.getIntExtra(ReplyContentListView.REPLY_NUM, -1);
        } else {
            oldReplyNum = -1;
        }
    }

    private void initOrigId(Intent intent) {
        if (intent.hasExtra(ReplyContentListView.ORIG_ID)) {
            origId = intent.getStringExtra(ReplyContentListView.ORIG_ID);
        }
    }

    /**
     * The frame starts in state 3 until the first response arrives. The adapter is built from the
     * Intent fields, so this must run after getIntentData.
     */
    private void initViews() {
        mFrameLayout = findViewById(ResIds.pull_to_refresh_layout);
        mFrameLayout.showState(3);
        mFrameLayout.setHasTopShadow(false);
        mDataListView = findViewById(ResIds.reply_list_view);
        SkinHelper.setViewBackgroundRes(mDataListView, AttrRes2.attrGroup13);
        mDataListView.setSelector(LayoutIds.LAYOUT_30);
        mAdapter = new CommentListAdapter2(getContext(), this, mCpChilid, "commentlist");
        mAdapter.setItemInfo(mItem, channelId);
        mAdapter.setCommentInitData(articleId, articleUrl, commentId, origId, mReplyId);
        mDataListView.setAdapter(mAdapter);
        if (null != mCommentListHelper) {
            mCommentListHelper.setListViewHelper(mDataListView);
        }
        CommentActionHelper.updateFootTips(mDataListView);
    }

    /**
     * 定位评论
     */
    private void locateCommentByReplyId() {
        if (mDataList == null) {
            return;
        }
        for (Comment c : mDataList) {
            if (c != null) {
                if (!TextUtils.isEmpty(mReplyId) && mReplyId.equals(c.reply_id)) {
                    c.forceExpand = true;
                    int i = mDataList.indexOf(c);
                    mDataListView.setSelection(i);
                }
            }
        }
    }

    /**
     * Ignored when the request has no orig_id or no first page exists yet. A null ret is read as
     * "9999", so only a trimmed, case-insensitive "0" is merged.
     */
    private void recvOKCommentThird(CacheHttpRequest req, Object response) {
        String orig_id = req.getUrlParam("orig_id");

        if (!TextUtils.isEmpty(orig_id) && firstPageComments != null) {
            ReplyThirdCommentList thirdData = (ReplyThirdCommentList) response;
            String ret = thirdData.getRet() == null ? "9999" : thirdData.getRet();
            String hasNext = thirdData.getComments().hasNext();

            if (ret.trim().equalsIgnoreCase("0")) {
                List<Comment> mData = thirdData.getComments().getReply_list();
                // This local hasNext is separate from the field. An empty page with a blank flag
                // is forced to "0", so that second-level reply shows no further pages.
                hasNext = mData.size() == 0 && TextUtils.isEmpty(hasNext) ? "0" : hasNext;

                firstPageComments.addReplyTwoComment(orig_id, hasNext, mData);
                firstPageComments.buildAllReplyList();
                mDataList = firstPageComments.getAllReplyList();
                listSize = mDataList.size();

                // The rebuilt list goes to the adapter as a new ArrayList, so the adapter does not
                // hold the list owned by firstPageComments.
                List<Comment> mCommentList = new ArrayList<Comment>();
                if (mComment != null) {
                    mAdapter.setParentComment(mComment, mDataList);
                }
                mCommentList.addAll(mDataList);
                mAdapter.replaceItems(mCommentList);
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Requests first-level replies for this article, comment and origId. An empty last_talk_id and
     * transParam ask for the start of the list. The response comes back to this view's
     * HttpRecvListener methods.
     */
    private void sendDataRequest(String last_talk_id, String transParam) {
        CacheHttpRequest request = CommentRequestFactory.getFirstLevelReplyList(
                articleId, commentId, origId, last_talk_id, transParam);
        NetworkCommandHelper.executeCommand(request, this);
    }

    /**
     * 为列表中的每条评论设置 base_reply_id
     *
     * @param commentList
     */
    private void setBaseReplyId(List<Comment> commentList) {
        if (commentList == null) {
            return;
        }
        final int size = commentList.size();
        for (int i = 0; i < size; i++) {
            Comment comment = commentList.get(i);
            comment.setBaseReplyId(origId);
        }
    }

    /**
     * Does nothing when the feature is off or the list has no footer. The attach listener is never
     * removed, so it clicks again on every re-attach.
     */
    private void tryObserveAutoClickFoot() {
        if (enableAutoClickFoot && mDataListView.getFootView() != null) {
            mDataListView.getFootView().addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View view) {
                    view.performClick();
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View view) {

                }
            });
        }
    }

    /**
     * 更新点赞和踩的数目
     */
    private void updateComment(UpdateAgreeCountEvent event) {
        if (event == null) {
            return;
        }

        IteratorReadOnly<Comment> it = mAdapter.iterator();
        String agreeCount = event.getAgreeCount();
        String replyId = event.getReplyId();
        String downCount = event.getDownCount();
        boolean isDown = event.isDown();
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        int position = -1;
        while (it.hasNext()) {
            Comment comment = it.next();
            position++;
            if (comment == null) {
                continue;
            }
            if (replyId.equals(comment.getReplyId())) {
                if (isDown) {
                    comment.setPokeCount((downCount));
                    comment.setHadDown(true);
                } else {
                    comment.setAgreeCount(agreeCount);
                    comment.setHadUp(true);
                }
                comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
                mAdapter.replaceAt(comment, position);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void commentTextFold() {
        if (mCommentListHelper != null) {
            mCommentListHelper.shareSelectedComment("cell");
        }
    }

    /**
     * Records the raw Y of every touch in the helper before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCommentListHelper != null) {
            mCommentListHelper.setMaxHeight((int) ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void downComment() {
        if (mCommentListHelper != null) {
            mCommentListHelper.sendThumb(false);
        }
    }

    /**
     * 过滤数据并显示
     */
    public void filterData() {
        if (firstPageComments == null) {
            return;
        }
        List<Comment> commentData = new ArrayList<Comment>();
        listSize = firstPageComments.getReplyList().size();
        firstPageComments.filterVirtualReplyComment(commentId, origId);
        mDataList = firstPageComments.getAllReplyList();
        if (mDataList != null && mDataList.size() > 0) {
            int replyHotListSize = firstPageComments.getReplyHotList().size();
            int dataListSize = mDataList.size();
            mAdapter.onListIdle(replyHotListSize);
            commentData.addAll(mDataList);
            listSize = dataListSize;
        } else {
            mAdapter.onListIdle(0);
        }
        if (mComment != null) {
            mAdapter.setParentComment(mComment, mDataList);
        }
        mAdapter.replaceItems(commentData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns quietly when the view is not hosted by an Activity or that Activity has no Intent;
     * all Intent-based fields then keep their defaults.
     */
    public void getIntentData() {
        if (!(mContext instanceof Activity)) {
            return;
        }

        Intent intent = ((Activity) mContext).getIntent();
        if (null == intent) {
            return;
        }
        initInputParams(intent);
    }

    /**
     * Only one third-level request can be in flight. Calls made while it is busy are dropped, not
     * queued.
     */
    @Override
    public void getQQNewsCommentThird(String last_time, String mLastId) {
        if (!mThreadDataRequestBusy) {
            mThreadDataRequestBusy = true;
            CacheHttpRequest req = CommentRequestFactory.getSecondLevelReplyList(
                    articleId, commentId, last_time, mLastId, null);
            NetworkCommandHelper.executeCommand(req, this);
        }
    }

    @Override
    public View getScrollableView() {
        return mDataListView;
    }

    @Override
    public void loadData() {
        sendDataRequest("", "");
    }

    @Override
    public void moreClick(int position, Comment[] comments, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.onReplyViewClick(position, comments, view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onChannelChange() {
        if (mAdapter != null) {
            mAdapter.onDetach();
        }
    }

    @Override
    public void onHide() {
        if (mAdapter != null) {
            mAdapter.onFragmentPause();
        }
    }

    /**
     * A cancelled third-level request only frees the busy flag. Any other cancellation shows state
     * 2, the state a failed first page shows.
     */
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest req) {
        if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
            mThreadDataRequestBusy = false;
        } else {
            mFrameLayout.showState(2);
        }
    }

    /**
     * A first-page error shows state 2. A more-page error re-enables the footer for retry and
     * shows the message. A third-level error frees the busy flag and shows the message. Every
     * error is also passed to mOriginCmtCb.
     */
    @Override
    public void onHttpRecvError(CacheHttpRequest req, HttpCode result, String msg) {
        if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT)) {
            mFrameLayout.showState(2);
        } else if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE)) {
            mDataListView.setFootViewAddMore(true, true, true);
            ToastHelper2.getInstance().showTip(msg);
        } else if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
            mThreadDataRequestBusy = false;
            ToastHelper2.getInstance().showTip(msg);
        }

        if (mOriginCmtCb != null) {
            mOriginCmtCb.onHttpRecvError(result, msg);
        }

    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest req, Object response) {
        if (req == null || req.getBody() == null) {
            return;
        }
        // The cache step may replace the response. A null result becomes an empty
        // ReplyCommentList, so the code below can dereference firstPageComments.
        if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT)) {
            ReplyCommentList replyData = (ReplyCommentList) response;
            replyData = ReplyCommentCache.getInstance().processReplyList(replyData);
            firstPageComments = replyData == null ? new ReplyCommentList() : replyData;
            EmoticonCommentUtils.setEnableDislike(mItem, firstPageComments.getConfig().isEnableDislike());
            String ret = firstPageComments.getRet() == null ? "9999" : firstPageComments.getRet();
            hasNext = firstPageComments.hasNext();
            // Runs before the ret check, so the pull indicator also stops when the request fails.
            mDataListView.onRefreshComplete(true);
            if (ret.trim().equalsIgnoreCase("0")) {

                if (firstPageComments.getOrigComment() != null) {
                    mComment = firstPageComments.getOrigComment();
                    // The link shows when scheme_from or the explicit extra asked for it, or when
                    // SHOW_ORIG_ARTICLE was set.
                    mComment.showArticleLink2 = isFirstCommentShowArticleLink2 || mShouldShowOriginalArticle;
                    // 用传入的初始评论数据覆盖原帖评论的点赞和踩数量
                    if (mInitCommentValue != null && !TextUtils.isEmpty(mInitCommentValue.getReplyId())) {
                        mComment.setAgreeCount(mInitCommentValue.getAgreeCount());
                        mComment.setPokeCount(mInitCommentValue.getPokeCount());
                        //传入的评论是热评时，同步热评标识
                        if (mInitCommentValue.isHot()) {
                            mComment.flag_icon = mInitCommentValue.flag_icon;
                            mComment.flag_icon_night = mInitCommentValue.flag_icon_night;
                            mComment.right_flag_icon = mInitCommentValue.right_flag_icon;
                            mComment.right_flag_icon_night = mInitCommentValue.right_flag_icon_night;
                        }
                    }

                    // When no Item came through the Intent, this share item is what the adapter
                    // and the helper get as their item.
                    mShareItem = CommentHelper.buildShareItem(mItem, mComment);
                    if (mOriginCmtCb != null) {
                        mOriginCmtCb.onOriginCommentLoaded(firstPageComments, mItem, mShareItem, "commentlist", channelId);
                    }
                    if (mItem == null) {
                        mAdapter.setItemInfo(mShareItem, channelId);
                        mCommentListHelper.setItem(mShareItem);
                    }
                }

                // Content is shown when the page has hot or normal replies, or when cached
                // comments exist for this comment.
                if (firstPageComments.getReplyList().size() > 0 ||
                        firstPageComments.getReplyHotList().size() > 0 || hasCacheComment(firstPageComments)
                        ) {
                    setBaseReplyId(firstPageComments.getReplyHotList());
                    List<Comment> mCommentList = firstPageComments.getReplyList();
                    setBaseReplyId(mCommentList);
                    // The all-news list is cleared before the first page is appended, so a
                    // pull-to-refresh does not keep replies from earlier loads.
                    firstPageComments.setAllNewsList(null);
                    firstPageComments.appendToAllNewsList(mCommentList);
                    filterData();
                    // Runs after filterData because it walks the mDataList set there.
                    locateCommentByReplyId();
                    mFrameLayout.showState(0);
                    int netCount = getNetCommentTotal();
                    // When hasNext is "1", the footer offers more only if this page moved the
                    // cursor. Otherwise the footer marks the end and the data is flagged as
                    // complete. In every branch mReplyNum takes the server total when both
                    // oldReplyNum and netCount are non-negative.
                    if (hasNext != null && hasNext.trim().equalsIgnoreCase("1")) {//还有下页
                        if (checkIsDiffData(firstPageComments, mCommentList)) {
                            mDataListView.setFootViewAddMore(true, true, false);
                            if (oldReplyNum >= 0 && netCount >= 0) {
                                mReplyNum = netCount;
                            }
                        } else {
                            mDataListView.setFootViewAddMore(false, true, false);
                            if (oldReplyNum >= 0 && netCount >= 0) {
                                mReplyNum = netCount;
                            }
                        }
                    } else {
                        if (hasNext != null && hasNext.trim().equalsIgnoreCase("1")) {
                            mDataListView.setFootViewAddMore(false, true, false);
                            if (oldReplyNum >= 0 && netCount >= 0) {
                                mReplyNum = netCount;
                            }
                        } else {
                            mDataListView.setFootViewAddMore(true, false, false);
                            firstPageComments.hasGetAllData();
                            if (oldReplyNum >= 0 && netCount >= 0) {
                                mReplyNum = netCount;
                            }
                        }
                    }
                } else {
                    // No replies on this page: rows already shown from earlier loads keep the
                    // content state, and otherwise the empty view appears.
                    if (listSize > 0) {
                        mFrameLayout.showState(0);
                    } else {
                        showCommentEmptyView();
                    }
                }
            } else {
                mFrameLayout.showState(2);
            }
        } else if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE)) {
            ReplyCommentList replyData = (ReplyCommentList) response;
            String ret = replyData.getRet() == null ? "9999" : replyData.getRet();
            hasNext = replyData.hasNext();
            mDataListView.onRefreshComplete(true);
            if (ret.trim().equalsIgnoreCase("0")) {
                mFrameLayout.showState(0);
                List<Comment> mCommentList = replyData.getReplyList();
                setBaseReplyId(mCommentList);

                if (mCommentList != null && mCommentList.size() > 0) {
                    if (checkIsDiffData(replyData, mCommentList)) {
                        firstPageComments.filterMoreNewCommments(mCommentList);
                        firstPageComments.appendToAllNewsList(mCommentList);
                        firstPageComments.buildAllReplyList();
                        mDataList = firstPageComments.getAllReplyList();
                        listSize = mDataList.size();
                        List<Comment> mCommentListAll = new ArrayList<Comment>();
                        if (mComment != null) {
                            mAdapter.setParentComment(mComment, mDataList);
                        }
                        mCommentListAll.addAll(mDataList);
                        mAdapter.replaceItems(mCommentListAll);
                        if (hasNext != null && hasNext.trim().equalsIgnoreCase("1")) {
                            mDataListView.setFootViewAddMore(true, true, false);
                        } else {
                            mDataListView.setFootViewAddMore(true, false, false);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (hasNext != null && hasNext.trim().equalsIgnoreCase("1")) {
                            mDataListView.setFootViewAddMore(false, true, false);
                        } else {
                            mAdapter.notifyDataSetChanged();
                            mDataListView.setFootViewAddMore(true, false, false);
                        }
                    }
                } else {
                    if (hasNext != null && hasNext.trim().equalsIgnoreCase("1")) {
                        mDataListView.setFootViewAddMore(false, true, false);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mDataListView.setFootViewAddMore(true, false, false);
                    }
                }

                // When the server reports no more pages, the data is flagged complete and the
                // count is synced to the server total.
                if (hasNext != null && hasNext.trim().equalsIgnoreCase("0")) {
                    firstPageComments.hasGetAllData();
                    int netCount = getNetCommentTotal();
                    if (oldReplyNum >= 0 && netCount >= 0) {
                        mReplyNum = netCount;
                    }
                }
            } else {
                // A non-zero ret leaves the merged data alone and sets the footer for retry.
                mDataListView.setFootViewAddMore(false, true, false);
            }
        } else if (req.getBody().equals(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD)) {
            // The busy flag is cleared before the merge, so a failure inside recvOKCommentThird
            // does not leave it stuck.
            mThreadDataRequestBusy = false;
            recvOKCommentThird(req, response);
        } else {
            // Responses to requests started by the helper, such as those from its comment actions,
            // are handled by the helper.
            mCommentListHelper.handleHttpRecvOk(req, response);
        }
    }

    @Override
    public void onInitView(@NonNull View hostView) {
        PageLifecycleHelper.dispatchInitView(this, hostView);
    }

    @Override
    public void onPageCreateView() {
        UserFocusCache.getInstance().addListener(this);
    }

    @Override
    public void onPageDestroyView() {
        // Closes the helper's popup first, then removes the publish listener added in
        // registerBroadReceiver and the focus listener, and pauses the adapter.
        release();
        CommentController.getInstance().removeCommentListener(mPublishManagerCallback);
        UserFocusCache.getInstance().removeListener(this);
        if (mAdapter != null) {
            mAdapter.onFragmentPause();
        }
        // The new count is broadcast only when the caller gave a count, it changed and it is not
        // negative. The decrements in onCommentChanged() could take it below 0, and it is then not sent.
        if (oldReplyNum >= 0 && mReplyNum >= 0 && oldReplyNum != mReplyNum) {
            broadCastCommentReplyNum(mReplyNum);
        }
    }

    @Override
    public void onParsePageIntent(@NonNull Intent intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }

    @Override
    public void onShow() {
        if (mAdapter != null) {
            mAdapter.onFragmentResume();
        }
    }

    @Override
    public void popWritingCommentWindow() {
        if (mCommentListHelper != null) {
            mCommentListHelper.startWriteComment(false);
        }
    }

    /**
     * Quits only when the host is a FragmentActivity that is not already finishing and implements
     * QuitCapable.
     */
    public void quitActivity() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof QuitCapable) {
            ((QuitCapable) activity).quitActivity();
        }
    }

    /**
     * The hosting context must implement LifecycleProvider<ActivityEvent>; otherwise the cast
     * throws ClassCastException. The agree-count subscription ends at the activity's DESTROY
     * event. The publish callback added here is removed in onPageDestroyView.
     */
    @SuppressWarnings("unchecked")
    public void registerBroadReceiver() {
        RxBus.getDefault().toObservable(UpdateAgreeCountEvent.class).
                compose(((LifecycleProvider<ActivityEvent>) getContext()).<UpdateAgreeCountEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<UpdateAgreeCountEvent>() {
                    @Override
                    public void call(UpdateAgreeCountEvent event) {
                        onAgreeCountEvent(event);
                    }

                    public void onAgreeCountEvent(UpdateAgreeCountEvent event) {
                        if (event != null) {
                            updateComment(event);
                        }
                    }
                });
        CommentController.getInstance().addCommentListener(mPublishManagerCallback);
    }

    @Override
    public void release() {
        if (mCommentListHelper != null) {
            mCommentListHelper.dismissPopup();
        }
    }

    @Override
    public void setClickedItemData(int pos, Comment comment, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.setCommentInfo(pos, new Comment[]{comment}, view);
        }
    }

    @Override
    public void setClickedReplyItemData(int pos, Comment comment, View view) {
        if (mCommentListHelper != null) {
            mCommentListHelper.setReplyInfo(pos, comment, view);
        }
    }

    public void setEmptyViewClickListener(View.OnClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    /**
     * Calls onInit right away with the ids read during construction, so the callback sees them
     * without waiting for a response.
     */
    @Override
    public void setOriginCommentCallback(CommentLoadCallback cb) {
        mOriginCmtCb = cb;
        if (cb != null) {
            cb.onInit(articleId, articleUrl, commentId, origId, mReplyId, ThemeSettingsHelper.getInstance());
        }
    }

    @Override
    public void shareComment() {
        if (mCommentListHelper != null) {
            mCommentListHelper.shareCurrentComment(true);
        }
    }

    /**
     * Shows state 4 with the reply-list empty layout and share URLs, then hides the list. The
     * empty layout goes back to wrap_content height and the configured top margin, and it gets the
     * listener from setEmptyViewClickListener, which is null if that was never called.
     */
    public void showCommentEmptyView() {
        mFrameLayout.showState(4, CommentListResIds.commentListResId21, CommentListLayouts.EMPTY_VIEW_LAYOUT,
                Services.call(ShareConfig2.class).getUrl(),
                Services.call(ShareConfig2.class).getImageUrl(), "comment_reply_list");
        mDataListView.setVisibility(View.GONE);
        // 重置margin
        RelativeLayout emptyLayout = mFrameLayout.getEmptyLayout();
        if (emptyLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) emptyLayout.getLayoutParams();
            layoutParams.height = -2;
            layoutParams.topMargin = getResources().getDimensionPixelOffset(CommentListDrawables.EMPTY_VIEW_TOP_MARGIN);
            emptyLayout.setOnClickListener(mEmptyViewClickListener);
        }
    }

    @Override
    public void upComment() {
        if (mCommentListHelper != null) {
            mCommentListHelper.sendThumb(true);
        }
    }

    /**
     * Keeps the list in step with publish events from CommentController. acceptsId reports
     * interest only in ids equal to commentId.
     */
    public class PublishManagerCallback implements CommentListener {
        @Override
        public void onCommentChanged(Comment comment, boolean adding) {
            if (StringUtil.isEqualNonEmpty(comment.getCommentID(), commentId) && StringUtil.isEqualNonEmpty(comment.getReplyId(), origId)) {
                quitActivity();
                return;
            }
            if (firstPageComments == null) {
                return;
            }
            firstPageComments.deleteComment(comment, origId);
            firstPageComments.filterVirtualReplyComment(commentId, origId);
            firstPageComments.buildAllReplyList();
            mDataList = firstPageComments.getAllReplyList();
            listSize = mDataList.size();
            mReplyNum -= 1;

            List<Comment> mCommentList = new ArrayList<Comment>();
            if (mComment != null) {
                mAdapter.setParentComment(mComment, mDataList);
            }
            mCommentList.addAll(mDataList);
            mAdapter.replaceItems(mCommentList);
            mAdapter.notifyDataSetChanged();
            if (CollectionUtils.isEmpty(mDataList)) {
                // 显示空白页
                showCommentEmptyView();
            }
        }

        @Override
        public void onCommentsLoaded(Comment[] comments, boolean fromLocation) {
            if (firstPageComments == null) {
                firstPageComments = new ReplyCommentList();
                firstPageComments.getCachedComments(commentId, "", false);
            }
            firstPageComments.addVirtualComment(comments);
            filterData();
            mFrameLayout.showState(0);
            if (mDataListView != null) {
                if (firstPageComments.hasNext().equals("1")) {
                    mDataListView.setFootViewAddMore(true, true, false);
                } else {
                    mDataListView.setFootViewAddMore(true, false, false);
                }
            }
            mReplyNum++;
        }

        @Override
        public void onDownComment(String targetReplyId, String downCount) {
            if (mComment != null && targetReplyId.equals(mComment.getReplyId())) {
                mComment.setHadDown(true);
                mComment.setPokeCount(downCount);
                mComment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onThumbDownComment(String replyId, boolean isDislike) {
            if (mCommentListHelper != null && mCommentListHelper.comments != null && mCommentListHelper.comments.length != 0) {
                Comment comment = mCommentListHelper.comments[0];
                if (comment != null && replyId.equals(comment.getReplyId())) {
                    if (comment.getOptions() != null) {
                        comment.getOptions().is_dislike = isDislike;
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * 刷新adapter
         */
        @Override
        public void onRefresh() {
            if (mAdapter != null) {
                if (mDataList != null && mDataList.size() > 0) {
                    filterData();
                }
            }
        }
        @Override
        public boolean acceptsId(String id) {
            return id != null && id.equals(commentId);
        }

        @Override
        public void onItemComment(Item item, Comment comment, boolean adding) {
            // The notifier does the work, with this callback passed as the listener.
            CommentListenerNotifier.notifyItemComment(this, item, comment, adding);
        }

        @Override
        public void onUpComment(String targetReplyId, String agreeCount) {
            if (mComment != null && targetReplyId.equals(mComment.getReplyId())) {
                mComment.setHadUp(true);
                mComment.setAgreeCount(agreeCount);
                mComment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
