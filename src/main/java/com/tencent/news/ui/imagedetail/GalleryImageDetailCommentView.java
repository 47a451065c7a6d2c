/*
 * A comment strip for a gallery image page that shows at most three comment rows and, when there
 * are more than three comments, cycles through them on a timer. Comments come either from
 * setData/setCommentData or from getComments, which loads the first page through
 * CommentListPresenter and keeps only entries with reply text. In cycling mode a LayoutTransition
 * animates each appended row, and the end of each appearing animation posts animRunnable again
 * after 1500 ms. That runnable drops the oldest row into viewPool and appends the next comment.
 * The isAniming and needAnim flags coordinate start, stop and visibility changes so that only one
 * runnable is queued at a time.
 */
package com.tencent.news.ui.imagedetail;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.gallery.biz.GalleryDrawableIds;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentlist.CommentListPresenter;
import com.tencent.news.module.comment.commentlist.CommentRequestManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageDetailCommentView extends FrameLayout {
    /**
     * Copy of the comments being shown; rows are bound from it by index, so it must hold every
     * entry newDataId can point at.
     */
    private List<Comment> comments;
    private Context context;
    private String channel;
    private ImageView ivDisappear;
    private LinearLayout llContainer;
    private LinearLayout llDisappear;
    private LinearLayout llViewAllComment;
    private Runnable animRunnable;
    private CommentViewListener listener;
    private LayoutTransition mTransition;
    private TextView tvViewAllComment;
    private CommentListPresenter mPresenter;
    /**
     * Total comment count used for the view-all label and for the more-than-three check in
     * transVisibility; it can differ from comments.size().
     */
    private long realCommentCount;
    /**
     * Rows removed from the container, kept for reuse by addButtonView so cycling does not inflate
     * a new row each step.
     */
    private List<GalleryCommentItemView> viewPool;
    /**
     * Index of the next comment to bind; wraps to 0 after the last entry.
     */
    private int newDataId;
    private ThemeSettingsHelper themeSettingsHelper;
    private Item item;
    private CommentList firstPageComments;
    /**
     * True while animRunnable is queued or its loop is running; checked before posting so the
     * delayed task is never posted twice.
     */
    private boolean isAniming;
    /**
     * True only in cycling mode (more than three comments); onStart and transVisibility restart
     * the loop only when it is set.
     */
    private boolean needAnim;

    public interface CommentViewListener {

        void onViewAllClick();

        void onDisappearClick();

        void onCommentCountChanged(long realCommentCount);
    }

    public GalleryImageDetailCommentView(@NonNull Context context) {
        this(context, null);
    }

    public GalleryImageDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryImageDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        comments = new ArrayList<>();
        viewPool = new ArrayList<>();
        newDataId = 0;
        isAniming = false;
        needAnim = false;
        // Each run appends one row; the loop continues because endTransition reposts this same
        // instance.
        animRunnable = new Runnable() {
            @Override
            public void run() {
                addButtonView();
            }
        };

        this.context = context;
        init();
    }

    private void init() {
        View view = inflate(context, GalleryLayoutIds.imageDetailCommentView, this);
        tvViewAllComment = view.findViewById(ResIds.viewAllCommentText);
        llViewAllComment = view.findViewById(GalleryViewIds.viewAllCommentLayout);
        llViewAllComment.setVisibility(View.GONE);
        llContainer = view.findViewById(GalleryViewIds.commentContainer);
        ivDisappear = view.findViewById(GalleryViewIds.disappearIcon);
        llDisappear = view.findViewById(GalleryViewIds.disappearLayout);
        initDisappearView();
    }

    public void setData(List<Comment> comments, String channel, Item item, ThemeSettingsHelper themeSettingsHelper, CommentViewListener listener) {
        this.channel = channel;
        this.listener = listener;
        this.item = item;
        this.themeSettingsHelper = themeSettingsHelper;
        setCommentData(comments);
    }

    /**
     * An empty or null list is ignored, so earlier rows stay visible. Three or fewer comments are
     * shown all at once; more start the cycling mode.
     */
    public void setCommentData(List<Comment> comments) {
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }
        this.comments.clear();
        this.comments.addAll(comments);
        newDataId = 0;
        if (this.comments.size() <= 3) {
            initStaticView();
        }
        if (this.comments.size() > 3) {
            initDynamicView();
        }
    }

    /**
     * Shows the view-all bar and starts cycling. Counts above 10000 go through
     * StringUtil.formatLongCount; smaller ones are written as plain digits, so 250 appears
     * unchanged in the label.
     */
    private void initDynamicView() {
        needAnim = true;
        ViewUtils.setVisibilityValue(llViewAllComment, View.VISIBLE);
        String countStr = "";
        if (realCommentCount > 10000) {
            countStr = StringUtil.formatLongCount(realCommentCount);
        } else {
            countStr = realCommentCount + countStr;
        }
        tvViewAllComment.setText("查看全部" + countStr + "条评论");

        llViewAllComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewAllClick();
                }
            }
        });

        initAnim();
    }

    /**
     * Stops any pending cycle and appends one row per comment. With two comments, addButtonView
     * runs twice and binds index 0, then index 1.
     */
    private void initStaticView() {
        needAnim = false;
        if (isAniming) {
            isAniming = false;
            AppUtil.removeFromMainThread(animRunnable);
        }
        ViewUtils.setVisibilityValue(llViewAllComment, View.GONE);
        for (Comment comments : comments) {
            addButtonView();
        }
    }

    /**
     * Appearing rows slide up 200 px over 1300 ms, and the remaining rows shift over 1500 ms.
     * Removed rows fade out.
     */
    private void initAnim() {
        mTransition = new LayoutTransition();
        mTransition.setDuration(LayoutTransition.APPEARING, 1300);
        mTransition.setDuration(LayoutTransition.CHANGE_APPEARING, 1500);
        mTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1500);
        mTransition.setAnimator(LayoutTransition.APPEARING, getInAnim());
        mTransition.setAnimator(LayoutTransition.DISAPPEARING, getOutAnim());
        // Type 2 is LayoutTransition.APPEARING, so new rows start moving without a delay.
        mTransition.setStartDelay(2, 0);
        mTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition,
                                        ViewGroup container, View view, int transitionType) {
                // With fewer than two rows there is no older row to dim.
                if (llContainer.getChildCount() < 2) {
                    return;
                }
                // On an append, the first row is set to half alpha because it is the one the next
                // step removes.
                if (transitionType == LayoutTransition.APPEARING && llContainer.getChildCount() > 0) {
                    if (container.getChildAt(0) != null) {
                        llContainer.getChildAt(0).setAlpha(0.5f);
                    }
                }
            }

            @Override
            public void
            endTransition(LayoutTransition transition, ViewGroup container,
                          View view, int transitionType) {
                // Chains the cycle: every finished appear animation schedules the next append,
                // unless onStop or transVisibility(false) cleared isAniming.
                if (transitionType == LayoutTransition.APPEARING && isAniming) {
                    AppUtil.postToMainThreadDelayed(animRunnable, 1500);
                }
            }
        });
        llContainer.setLayoutTransition(mTransition);
        // Starts the first step; later steps are driven by endTransition.
        if (!isAniming) {
            isAniming = true;
            AppUtil.postToMainThreadDelayed(animRunnable, 1500);
        }
    }

    private void initDisappearView() {
        llDisappear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisappearClick();
                }
            }
        });
    }

    /**
     * The animator targets this view, but LayoutTransition retargets its animators to the child
     * being added. The X holder keeps translationX at 0.
     */
    private Animator getInAnim() {
        PropertyValuesHolder titHolder = PropertyValuesHolder.ofFloat("translationY", 200f, 0f);
        PropertyValuesHolder xtitHolder = PropertyValuesHolder.ofFloat("translationX", 0f, 0f);

        return ObjectAnimator.ofPropertyValuesHolder(this, xtitHolder, titHolder);
    }

    ;

    /**
     * Fades a removed row from fully opaque to transparent.
     */
    private Animator getOutAnim() {
        PropertyValuesHolder aHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        return ObjectAnimator.ofPropertyValuesHolder(this, aHolder);
    }

    ;

    /**
     * Releases only the pooled rows; the caller is expected to stop any queued runnable through
     * onStop.
     */
    public void onDestroy() {
        viewPool.clear();
    }

    /**
     * Inserts at newDataId so the new comment is the next one shown. If cycling is already
     * running, the loop picks it up by itself; otherwise a fourth comment switches to cycling
     * mode, and a smaller list appends the row at once.
     */
    public void updateComment(Comment comment) {
        comments.add(newDataId, comment);
        if (!isAniming) {
            if (comments.size() > 3) {
                initDynamicView();
            } else {
                addButtonView();
            }
        }
    }

    /**
     * Keeps the container at three rows. When three are present, the oldest goes to the pool
     * before the next comment is appended, so the fourth call shows comments 1 to 3.
     */
    private void addButtonView() {
        if (llContainer.getChildCount() >= 3) {
            removeButtonView();
        }

        GalleryCommentItemView newLayout = null;
        // A pooled row may still carry the faded or dimmed alpha from its earlier use, so alpha is
        // reset to 1.
        if (!CollectionUtils.isEmpty(viewPool)) {
            newLayout = viewPool.get(0);
            viewPool.remove(0);
            ViewUtils.setAlphaValue(newLayout, 1f);
        } else {
            newLayout = new GalleryCommentItemView(context);
        }

        if (newLayout == null) {
            return;
        }

        // Requires comments to be non-empty, because newDataId indexes into it directly.
        newLayout.setData(comments.get(newDataId), item, channel, themeSettingsHelper);

        if (newLayout.getTvContent() != null) {
            newLayout.getTvContent().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if (newLayout.getIvHeadIcon() != null) {
            newLayout.getIvHeadIcon().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        newLayout.setLayoutParams(cLp);
        llContainer.addView(newLayout);
        ViewUtils.setAlphaValue(newLayout, 1f);
        // Advances cyclically. With 5 comments, index 4 is followed by 0, so the rows loop through
        // the list.
        if (newDataId < comments.size() - 1) {
            newDataId++;
        } else {
            newDataId = 0;
        }
    }

    /**
     * Moves only GalleryCommentItemView children into the pool; any other first child stays in
     * place.
     */
    private void removeButtonView() {
        if (llContainer.getChildCount() > 0) {
            if (llContainer.getChildAt(0) instanceof GalleryCommentItemView) {
                GalleryCommentItemView gcView = (GalleryCommentItemView) llContainer.getChildAt(0);
                llContainer.removeView(gcView);
                viewPool.add(gcView);
            }
        }
    }

    /**
     * Creates a new presenter on each call. The callback sets the total first, so setCommentData
     * builds the view-all label from the fresh count.
     */
    public void getComments() {
        mPresenter = new CommentListPresenter(new CommentRequestManager());
        mPresenter.onItemAttached(item);
        mPresenter.loadDataInternal(new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
                firstPageComments = (CommentList) obj;
                firstPageComments.setBindItem(item);
                // Resets the accumulated list so only this page's entries are read below.
                firstPageComments.setAllNewsList(null);
                firstPageComments.appendToAllNewsList(firstPageComments.getNewList());
                List<Comment[]> temp = firstPageComments.getAllNewsList();
                List<Comment> filter = new ArrayList<>();
                for (Comment[] comment : temp) {//去除无回复内容的评论
                    if (!CollectionUtils.isEmptyArray(comment)) {
                        // Each entry is an array, and only its last element is kept. That element
                        // is dropped when its reply_content is empty.
                        Comment getReply = comment[comment.length - 1];
                        if (!TextUtils.isEmpty(getReply.reply_content)) {
                            filter.add(getReply);
                        }
                    }
                }

                refreshCommentNum(firstPageComments.getCommentTotal());
                // If no entry passes the filter, setCommentData returns early and the current rows
                // stay.
                setCommentData(filter);
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request) {
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode httpCode, String message) {
            }
        }, false);
    }

    public void setRealCommentCount(int realCommentCount) {
        this.realCommentCount = realCommentCount;
    }

    /**
     * Resumes cycling only in cycling mode and only if nothing is queued yet.
     */
    public void onStart() {
        if (animRunnable != null) {
            if (needAnim && !isAniming) {
                isAniming = true;
                AppUtil.postToMainThreadDelayed(animRunnable, 1500);
            }
        }
    }

    /**
     * Removes the queued step; clearing isAniming also stops endTransition from reposting it.
     */
    public void onStop() {
        if (isAniming) {
            if (animRunnable != null) {
                isAniming = false;
                AppUtil.removeFromMainThread(animRunnable);
            }
        }
    }

    /**
     * true shows the rows and restarts cycling when allowed; false stops the cycle and hides both
     * the rows and the view-all bar. The icon is switched in each case.
     */
    public void transVisibility(boolean value) {
        if (value) {
            ViewUtils.setVisibilityValue(llContainer, View.VISIBLE);
            if (realCommentCount > 3) {
                ViewUtils.setVisibilityValue(llViewAllComment, View.VISIBLE);
                if (animRunnable != null) {
                    if (needAnim && !isAniming) {
                        isAniming = true;
                        AppUtil.postToMainThreadDelayed(animRunnable, 1500);
                    }
                }
            }
            ivDisappear.setImageDrawable(context.getResources().getDrawable(GalleryDrawableIds.commentShownIcon));
        } else {
            if (isAniming) {
                if (animRunnable != null) {
                    isAniming = false;
                    AppUtil.removeFromMainThread(animRunnable);
                }
            }
            ViewUtils.setVisibilityValue(llContainer, View.GONE);
            ViewUtils.setVisibilityValue(llViewAllComment, View.GONE);
            ivDisappear.setImageDrawable(context.getResources().getDrawable(GalleryDrawableIds.commentHiddenIcon));
        }
    }

    /**
     * Updates the stored total and rewrites the label in the same format as initDynamicView, then
     * reports the new total to the listener.
     */
    public void refreshCommentNum(long commentNum) {
        realCommentCount = commentNum;
        if (tvViewAllComment != null) {
            String countStr2 = "";
            if (realCommentCount > 10000) {
                countStr2 = StringUtil.formatLongCount(realCommentCount);
            } else {
                countStr2 = realCommentCount + countStr2;
            }
            tvViewAllComment.setText("查看全部" + countStr2 + "条评论");
        }

        if(listener != null){
            listener.onCommentCountChanged(realCommentCount);
        }
    }
}
