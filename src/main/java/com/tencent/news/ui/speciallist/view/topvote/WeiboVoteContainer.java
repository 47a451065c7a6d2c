/*
 * Vertical LinearLayout that holds the weibo vote views and shows one of two renderers for an
 * Item's VoteProject. Every constructor runs init and then initView, which inflate the container
 * layout and look up the multi-choice WeiboVoteView, the top line and the WeiBoTopVoteViewWrapper.
 * setVoteData picks the wrapper's target view for single choice, or WeiboVoteView otherwise, and
 * keeps the chosen view as a VoteRefreshable. refresh and hideBottomBar forward to that view, so
 * they do nothing until setVoteData has picked one. isExpanded reads the expand state stored on
 * the last item's VoteProject.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.speciallist.view.voteglobal.VoteRefreshable;
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteBottomBar;
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteView;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * 微博流投票容器
 */

public class WeiboVoteContainer extends LinearLayout {

    /**
     * Compared with a sub-project's subType. Only this value, with exactly one sub-project, counts
     * as single choice.
     */
    public static final String SINGLE_CHOICE = "0";//单选
    private WeiboVoteView mWeiboVoteView;
    private WeiBoTopVoteViewWrapper mWeiboTopVoteViewWrapper;
    /**
     * Renderer picked by the most recent setVoteData that found valid data. It is cleared only
     * when setVoteData receives a null item.
     */
    private VoteRefreshable mWeiboVoteInterface;
    private Item mItem;
    private Context mContext;
    private View mWeiboVoteTopLine;

    public WeiboVoteContainer(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public WeiboVoteContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public WeiboVoteContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Stored before initView, which inflates the layout with this context.
        mContext = context;
        initView();
    }

    public void clearVerticalMargin(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Zeroes the top margin on both the wrapper and the view inside it, so neither level
        // leaves a gap.
        ViewUtils.setTopMargin(mWeiboTopVoteViewWrapper, 0);
        ViewUtils.setTopMargin(mWeiboTopVoteViewWrapper.getTargetView(), 0);
    }

    /**
     * 隐藏当前投票view对应的bottomBar
     */
    public void hideBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (mWeiboVoteInterface != null) {
            mWeiboVoteInterface.hideBottomBar();
        }
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Inflating with this as the root attaches the layout's children here, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(NewsListResourceIds.weibo_vote_container_layout, this);
        setOrientation(VERTICAL);
        mWeiboVoteView = (WeiboVoteView) findViewById(ListResourceIds.weibo_vote_view);
        mWeiboVoteTopLine = findViewById(ListResourceIds.weibo_vote_top_line);
        mWeiboTopVoteViewWrapper = (WeiBoTopVoteViewWrapper) findViewById(ListResourceIds.weibo_top_vote_view_wrapper);
    }

    public boolean isExpanded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // A missing item or a missing VoteProject reads as collapsed.
        if (mItem == null || mItem.getVoteProject() == null) {
            return false;
        } else {
            return mItem.getVoteProject().isExpand;
        }
    }

    public void refresh(Item item, int channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item, channel);
            return;
        }
        if (mWeiboVoteInterface != null) {
            mWeiboVoteInterface.refresh(item, channel);
        }
    }

    /**
     * Returns true only when the item, its VoteProject and the option list built from that project
     * are all present. Otherwise the container is hidden and the method returns false.
     */
    public boolean setVoteData(Item item, String channelId, int position, boolean isHot, WeiboVoteBottomBar.CommentClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27953, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item, channelId, Integer.valueOf(position), Boolean.valueOf(isHot), listener);
        }
        mItem = item;
        if (item != null) {
            VoteProject project = item.getVoteProject();
            List<VoteOptionItem> list = VoteOptionItem.buildOptionItems(project);
            if (project != null && list != null) {
                ViewUtils.setVisibilityValue(mWeiboVoteTopLine, View.GONE);
                //根据接口返回的数据来判断是单选还是pk
                if (CollectionUtils.sizeOrZero(project.subProjects) == 1
                        && SINGLE_CHOICE.equals(project.subProjects.get(0).subType)) {
                    //single choice
                    ViewUtils.setVisibilityValue(mWeiboVoteView, View.GONE);
                    // Example: one sub-project with subType "0" lands in this branch. Two
                    // sub-projects, or one sub-project with another subType, takes the
                    // multi-choice branch. A count other than 1 never reaches subProjects.get(0).
                    if (mWeiboTopVoteViewWrapper != null) {
                        mWeiboTopVoteViewWrapper.initVoteExpStyle(item);
                        // Items tagged "vote_item_fix_top" have their top margins removed before
                        // the data is bound.
                        if (item.hasSigValue("vote_item_fix_top")){
                            clearVerticalMargin();
                        }
                        // Forwarded weibo, detail weibo cards and QA event headers use the
                        // "bg_card" style; every other item uses "bg_block".
                        String style = item.isForwardedWeibo()
                                || item.isClientIsDetailWeiboCard()
                                || ItemClassifier.isQaEventHeader(item) ?
                                "bg_card" : "bg_block";
                        mWeiboTopVoteViewWrapper.getTargetView().setVoteData(item, channelId, position, isHot, style, listener);
                        // Kept so that later refresh and hideBottomBar calls reach the
                        // single-choice view.
                        mWeiboVoteInterface = mWeiboTopVoteViewWrapper.getTargetView();
                    }
                } else {
                    //multi choice
                    ViewUtils.setVisibilityValue(mWeiboTopVoteViewWrapper.getTargetView(), View.GONE);
                    if (mWeiboVoteView != null) {
                        mWeiboVoteView.setVoteData(item, channelId, position, isHot,  listener);
                        mWeiboVoteInterface = mWeiboVoteView;
                    }
                }
                return true;
            } else {
                // Unlike the null-item branch, this branch leaves mWeiboVoteInterface as it was.
                setVisibility(View.GONE);
                return false;
            }

        } else {
            setVisibility(View.GONE);
            mWeiboVoteInterface = null;
            return false;
        }
    }
}
