/*
 * Bottom action bar for a comment popup. It inflates a fixed layout of text buttons and separator
 * TextViews into itself, then forwards every button click to a CommentActionHelper as an integer
 * action code. Callers supply the helper and the Item first, then toggle buttons through the show
 * and set*State methods, and may finish with filterShowDividingLine to tidy the separators. The
 * Item's forbid flag decides whether the down button may show at all, and the up and report state
 * flags suppress repeat up and report actions.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.boss.ShareReport;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Inflated children sit directly under this LinearLayout. Every button and separator field below
 * is looked up once in loadLayoutView and is null when the layout lacks that id.
 */
public class UpAndTransBar extends LinearLayout {
    /**
     * Receiver of every click. It is null until setCommentListView is called, and the listeners
     * call it without a check, so it must be set before the bar can be tapped.
     */
    private CommentActionHelper commentListView;

    //转发
    private TextView tranOne;
    // 转发下一行的分隔线
    private TextView seglineTran;
    //查看原文章
    private TextView viewSourceArticle;
    // 原文章分隔线
    private TextView seglineSourceArticle;
    //赞
    private TextView upOne;
    //踩
    private TextView downOne;
    // up分隔线
    private TextView seglineUpOne;
    // downOne分隔线
    private TextView seglineDownOne;
    //投诉
    private TextView reportOne;
    // 投诉分隔线
    private TextView seglineReport;
    //分享
    private TextView shareOne;
    //复制
    private TextView copyOne;
    private TextView seglineCopy;
    //删除
    private TextView delOne;
    private TextView seglineDel;
    //设置热点
    private TextView setHot;
    //设置热点分隔线
    private TextView seglineHotNormal;
    //取消热点
    private TextView setNormal;
    //发消息
    private TextView sendMsg;
    //私信分隔线
    private TextView seglineMsg;
    //重新发送
    private TextView resendOne;
    //重发分隔线
    private TextView seglineResend;
    //查看博主
    private TextView checkBlog;
    //查看博主分隔线
    private TextView seglineBlog;
    //按钮容器
    private LinearLayout upTranContainer;
    //分享按钮下面的分隔线
    private TextView seglineShare;
    /**
     * True after setReportState(true). The report listener then drops the click so a report is not
     * sent a second time.
     */
    private boolean isReport = false;
    //是否点过赞
    private boolean hadUp = false;
    //是否点过踩
    private boolean hadDown = false;
    /**
     * Kept because loadLayoutView gets its LayoutInflater from it. It is assigned before
     * loadLayoutView runs in the constructor.
     */
    private Context mContext;

    /**
     * Set by setItem. While it is null, allowShowDown returns false, so every call that ends in
     * dealUpAndDown or showDownIcon hides the down button. It also decides whether a transfer
     * click reports a page hide.
     */
    private Item mItem;

    /**
     * Delegates with null attributes, so both constructors inflate the same layout.
     */
    public UpAndTransBar(Context context) {
        this(context, null);
    }

    /**
     * mContext must be set first because loadLayoutView reads it to obtain the inflater. The
     * layout is inflated during construction so the fields exist before any setter runs.
     */
    public UpAndTransBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadLayoutView(0);
    }

    /**
     * Down is allowed only when an Item is present and its forbid flag is exactly 0. Any other
     * value, or no Item at all, counts as forbidden.
     */
    private boolean allowShowDown() {
        return mItem != null && mItem.getForbidCommentUpDown() == 0;
    }

    /**
     * Runs last in setUpState and setDownState so the Item's forbid flag overrides whatever
     * visibility those methods just set. When down is allowed, it leaves both views untouched.
     */
    private void dealUpAndDown() {
        if (!allowShowDown()) {
            if (downOne != null) {
                downOne.setVisibility(View.GONE);
            }
            if (seglineDownOne != null) {
                seglineDownOne.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击事件处理
     */
    private void initListener() {
        //set up,agree  this article
        upOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener brackets its work between onViewClickedBefore and onViewClicked,
                // so the event collector records the click around the helper action.
                EventCollector.getInstance().onViewClickedBefore(v);
                // The up action is sent only while hadUp is false. After setUpState(true), a tap
                // reaches only the collector calls.
                if (!hadUp)
                    commentListView.onPopupAction(1);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The down action is sent on every tap; unlike up and report, no state flag gates it.
        downOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                commentListView.onPopupAction(15);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        //set tran
        tranOne.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The action is dispatched before the weibo check, so the page-hide report follows
                // the helper's handling. Items that are not weibo, and a null item, skip the
                // report.
                commentListView.onPopupAction(2);
                if (mItem != null) {
                    if (mItem.isWeiBo()) {
                        ShareReport.reportPageHide(mItem.getId());
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }

        });

        //set share
        shareOne.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                commentListView.onPopupAction(16);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        //set copy
        copyOne.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                commentListView.onPopupAction(3);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        //set resend
        if (resendOne != null) {
            // The optional buttons from here on are wired only when findViewById found them. By
            // contrast, upOne, downOne, tranOne, shareOne and copyOne above are used without a
            // check, so the layout must contain those five ids.
            resendOne.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(11);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        //set del
        if (delOne != null) {
            delOne.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(5);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        if (setHot != null) {
            setHot.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(6);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        if (setNormal != null) {
            setNormal.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(7);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        if (sendMsg != null) {
            sendMsg.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(8);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        if (reportOne != null) {
            reportOne.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Same gate as up: once setReportState(true) has run, report taps send nothing
                    // to the helper.
                    if (!isReport)
                        commentListView.onPopupAction(9);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }


        //点击查看博主
        if (checkBlog != null) {
            checkBlog.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(12);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        if (viewSourceArticle != null) {
            viewSourceArticle.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    commentListView.onPopupAction(4);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

    }

    // 赞按钮及其分隔线总是隐藏，参数不起作用
    private void setUpOneVisibility(int visibility) {
        if (upOne != null) {
            upOne.setVisibility(View.GONE);
        }
        ViewUtils.setVisibilityValue(seglineUpOne, View.GONE);
    }

    /**
     * 过滤是否显示分割线
     */
    public void filterShowDividingLine() {
        // Treats every TextView child with empty text as a separator: it is hidden and remembered
        // as the latest separator. When a visible, non-empty child follows an earlier visible one,
        // the latest separator seen before it is shown again. Separators therefore appear only
        // between two visible buttons, never before the first or after the last. Example: [sepA,
        // btn1, sepB, btn2 GONE, sepC, btn3] ends as btn1, sepC, btn3. Non-TextView children are
        // ignored, and a button with empty text is hidden like a separator.
        if (upTranContainer != null) {
            int count = upTranContainer.getChildCount();
            View last = null;
            boolean isFirstVisibleChildFound = false;
            for (int i = 0; i < count; i++) {
                View childView = upTranContainer.getChildAt(i);
                if (childView instanceof TextView) {
                    CharSequence text = ((TextView) childView).getText();
                    if (TextUtils.isEmpty(text)) {
                        childView.setVisibility(View.GONE);
                        last = childView;
                    } else if (childView.getVisibility() == View.VISIBLE) {
                        // last is not cleared after being shown. A visible button with no
                        // separator since the previous button just re-shows the one already
                        // visible.
                        if (isFirstVisibleChildFound && last != null) {
                            last.setVisibility(View.VISIBLE);
                        }
                        if (AppUtil.isDebugMode()) {
                            new StringBuilder().append((Object) text).append("|");
                        }
                        isFirstVisibleChildFound = true;
                    }
                }
            }
        }
    }

    /**
     * Hides every direct child, buttons and separators alike. Nothing is restored automatically,
     * so later show calls are needed to bring buttons back.
     */
    public void hideAllButtons() {
        if (upTranContainer != null) {
            int count = upTranContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = upTranContainer.getChildAt(i);
                childView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false at the first visible child and true when none is visible, including when the
     * container has no children. Separators count too, so a lone visible separator makes the bar
     * non-empty.
     */
    public boolean isContentEmpty() {
        int count = upTranContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = upTranContainer.getChildAt(i);
            if (childView != null && ViewUtils.isVisible(childView)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this bar and the
     * findViewById calls below search them.
     */
    public void loadLayoutView(int i) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(CommentListStrings.up_and_trans_bar, UpAndTransBar.this, true);
        //UpAndTransBar的ID
        upTranContainer = (LinearLayout) findViewById(ResIds.up_tran_container);
        //查看原文章
        viewSourceArticle = (TextView) findViewById(CommentListIds.view_source_article);
        //赞按钮
        upOne = (TextView) findViewById(CommentListIds.up_one);
        //踩按钮
        downOne = (TextView) findViewById(CommentListIds.down_one);
        //转发按钮
        tranOne = (TextView) findViewById(ResIds.tran_one);
        //分享按钮
        shareOne = (TextView) findViewById(CommentListIds.share_one);
        //复制按钮
        copyOne = (TextView) findViewById(CommentListIds.copy_one);
        //删除按钮
        delOne = (TextView) findViewById(CommentListIds.del_one);
        //设置热点按钮
        setHot = (TextView) findViewById(CommentListIds.set_hot);
        //取消热点按钮
        setNormal = (TextView) findViewById(CommentListIds.set_normal);
        //发送私信
        sendMsg = (TextView) findViewById(CommentListIds.send_msg);
        //投诉
        reportOne = (TextView) findViewById(ResIds.report_one);
        //重发
        resendOne = (TextView) findViewById(CommentListIds.resend_one);
        //查看原文章的分隔线
        seglineSourceArticle = (TextView) findViewById(CommentListIds.segline_source_article);
        //删除按钮下的分隔线
        seglineDel = (TextView) findViewById(CommentListIds.segline_del);
        //转发下面的分隔线
        seglineTran = (TextView) findViewById(CommentListIds.segline_tran);
        //分享按钮下面的分隔线
        seglineShare = (TextView) findViewById(CommentListIds.segline_share);
        //设置热点 取消热点下面的分隔线
        seglineHotNormal = (TextView) findViewById(CommentListIds.segline_hot_normal);
        //复制下面的分隔线
        seglineCopy = (TextView) findViewById(CommentListIds.segline_copy);
        //投诉下面的分隔线
        seglineReport = (TextView) findViewById(ResIds.segline_report);
        //私信下面的分隔线
        seglineMsg = (TextView) findViewById(CommentListIds.segline_msg);
        //重发下面的分隔线
        seglineResend = (TextView) findViewById(CommentListIds.segline_resend);
        //查看博主的分隔线
        seglineBlog = (TextView) findViewById(CommentListIds.segline_blog);
        //踩下面的分隔线
        seglineDownOne = (TextView) findViewById(CommentListIds.segline_down_one);
        //赞下面的分隔线
        seglineUpOne = (TextView) findViewById(CommentListIds.segline_up_one);
        //查看博主按钮
        checkBlog = (TextView) findViewById(CommentListIds.check_blog);
        // Listeners are attached last because they dereference the button fields looked up above.
        initListener();
    }

    /**
     * 设置处理按钮点击的对象
     */
    public void setCommentListView(CommentActionHelper listView) {
        // Must be called before the first click. The bar holds only this single receiver, and each
        // call replaces the previous one.
        this.commentListView = listView;
    }

    /**
     * When state is true, the down button and its separator are forced visible with the 已踩 label
     * and the same color setReportState uses for its reported state. When false, only the label
     * and color are reset and visibility is left as it was. Either branch ends in dealUpAndDown,
     * which hides down again if the Item forbids it or is not set yet.
     */
    public void setDownState(boolean state) {
        this.hadDown = state;
        if (hadDown) {
            downOne.setVisibility(View.VISIBLE);
            ViewUtils.setVisibilityValue(seglineDownOne, View.VISIBLE);
            downOne.setText("已踩");
            downOne.setTextColor(Color.parseColor("#ff76797c"));
            setUpOneVisibility(View.GONE);
        } else {
            downOne.setText("踩");
            downOne.setTextColor(Color.parseColor("#fff0f4f8"));
            setUpOneVisibility(View.VISIBLE);
        }
        dealUpAndDown();

    }

    /**
     * Call this before the state setters and showDownIcon, since all of them consult allowShowDown
     * and hide the down button while no Item is set.
     */
    public void setItem(Item item) {
        mItem = item;
    }

    /**
     * Only the label, the color and isReport change; visibility is left to showReportIcon and
     * showReportAndUpIcon. The flag also gates the report listener.
     */
    public void setReportState(boolean state) {
        this.isReport = state;
        if (isReport) {
            reportOne.setText("已举报");
            reportOne.setTextColor(Color.parseColor("#ff76797c"));
        } else {
            reportOne.setText("举报");
            reportOne.setTextColor(Color.parseColor("#fff0f4f8"));
        }

    }

    /**
     * Empty or null text is ignored, leaving the current label in place.
     */
    public void setTranIconText(String text) {
        if (!TextUtils.isEmpty(text) && tranOne != null) {
            tranOne.setText(text);
        }
    }

    /**
     * The upvoted state hides down but leaves seglineDownOne as it was, while the unvoted state
     * shows both. dealUpAndDown then hides both if down is not allowed. The flag also gates the up
     * listener.
     */
    public void setUpState(boolean state) {
        this.hadUp = state;
        if (hadUp) {
            downOne.setVisibility(View.GONE);
        } else {
            downOne.setVisibility(View.VISIBLE);
            ViewUtils.setVisibilityValue(seglineDownOne, View.VISIBLE);
        }
        dealUpAndDown();
    }

    /**
     * show or hide blog icon
     */
    public void showBlogIcon(boolean showBlogIcon) {
        // Both views are toggled together, and each is skipped on its own when missing.
        if (showBlogIcon) {
            if (seglineBlog != null)
                seglineBlog.setVisibility(View.VISIBLE);
            if (checkBlog != null)
                checkBlog.setVisibility(View.VISIBLE);
        } else {
            if (seglineBlog != null)
                seglineBlog.setVisibility(View.GONE);
            if (checkBlog != null)
                checkBlog.setVisibility(View.GONE);
        }
    }

    /**
     * show or hide copy icon
     */
    public void showCopy(boolean showCopy) {

        // Only copyOne must exist; seglineCopy is handled through ViewUtils.setVisibilityValue.
        if (copyOne == null) {
            return;
        }

        if (showCopy) {
            // The separator changes only when the button's visibility actually changes, so a
            // separator already out of step with the button stays that way. showCopyIcon sets both
            // unconditionally.
            if (copyOne.getVisibility() != View.VISIBLE) {
                copyOne.setVisibility(View.VISIBLE);
                ViewUtils.setVisibilityValue(seglineCopy, View.VISIBLE);
            }
        } else {
            if (copyOne.getVisibility() != View.GONE) {
                copyOne.setVisibility(View.GONE);
                ViewUtils.setVisibilityValue(seglineCopy, View.GONE);
            }
        }
    }

    /**
     * show or hide copy icon
     */
    public void showCopyIcon(boolean showCopyIcon) {
        if (showCopyIcon) {
            if (seglineCopy != null)
                seglineCopy.setVisibility(View.VISIBLE);
            if (copyOne != null)
                copyOne.setVisibility(View.VISIBLE);
        } else {
            if (seglineCopy != null)
                seglineCopy.setVisibility(View.GONE);
            if (copyOne != null)
                copyOne.setVisibility(View.GONE);
        }
    }

    public void showDelDividing(boolean showDivider) {
        if (showDivider) {
            // seglineDel is used without a null check, so the layout must supply it.
            if (seglineDel.getVisibility() != View.VISIBLE) {
                seglineDel.setVisibility(View.VISIBLE);
            }
        } else {
            if (seglineDel.getVisibility() != View.GONE)
                seglineDel.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only when both the button and its separator exist; otherwise nothing changes.
     */
    public void showDelIcon(boolean showDelIcon) {
        if (delOne != null && seglineDel != null) {
            if (showDelIcon) {
                //显示删除按钮以及分割线
                delOne.setVisibility(View.VISIBLE);
                seglineDel.setVisibility(View.VISIBLE);
            } else {
                //隐藏删除按钮以及分割线
                delOne.setVisibility(View.GONE);
                seglineDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the transfer, message and report separators together without touching their buttons.
     * The visibility check before each set skips calls that would change nothing.
     */
    public void showDividing(boolean show) {
        if (show) {
            if (seglineTran.getVisibility() != View.VISIBLE)
                seglineTran.setVisibility(View.VISIBLE);
            if (seglineMsg.getVisibility() != View.VISIBLE)
                seglineMsg.setVisibility(View.VISIBLE);
            if (seglineReport.getVisibility() != View.VISIBLE)
                seglineReport.setVisibility(View.VISIBLE);
        } else {
            if (seglineTran.getVisibility() != View.GONE)
                seglineTran.setVisibility(View.GONE);
            if (seglineMsg.getVisibility() != View.GONE)
                seglineMsg.setVisibility(View.GONE);
            if (seglineReport.getVisibility() != View.GONE)
                seglineReport.setVisibility(View.GONE);
        }

    }

    /**
     * Down shows only when it is both requested and allowed by the Item, so with no Item set this
     * always hides it. seglineDownOne is assumed present whenever downOne is.
     */
    public void showDownIcon(boolean showDownIcon) {
        if (downOne != null) {
            if (showDownIcon && allowShowDown()) {
                //显示踩按钮以及分割线
                downOne.setVisibility(View.VISIBLE);
                seglineDownOne.setVisibility(View.VISIBLE);
            } else {
                //隐藏踩按钮以及分割线
                downOne.setVisibility(View.GONE);
                seglineDownOne.setVisibility(View.GONE);
            }
        }
    }

    public void showFullScreen(boolean full) {

    }

    /**
     * 切换设置热点、取消热点等按钮
     */
    public void showMediaView(int curState) {
        // All five buttons must exist, or the call does nothing. curState 0 shows set-hot and
        // delete; any other value shows cancel-hot and hides delete. Both paths then hide up and
        // copy and show the message button with its separator.
        if (setHot != null && setNormal != null && copyOne != null && sendMsg != null && delOne != null) {
            if (curState == 0) {
                setHot.setVisibility(View.VISIBLE);
                setNormal.setVisibility(View.GONE);
                delOne.setVisibility(View.VISIBLE);
                seglineDel.setVisibility(View.VISIBLE);
            } else {
                setHot.setVisibility(View.GONE);
                setNormal.setVisibility(View.VISIBLE);
                delOne.setVisibility(View.GONE);
                seglineDel.setVisibility(View.GONE);
            }
            // The hot/normal separator is shown in both states because exactly one of setHot and
            // setNormal is visible after the branch above.
            seglineHotNormal.setVisibility(View.VISIBLE);

            setUpOneVisibility(View.GONE);
            copyOne.setVisibility(View.GONE);
            seglineCopy.setVisibility(View.GONE);
            sendMsg.setVisibility(View.VISIBLE);
            seglineMsg.setVisibility(View.VISIBLE);
        }

    }

    public void showOriginalArticleIcon(boolean show) {

    }

    /**
     * show or hide re send icon
     */
    public void showReSendIcon(boolean showReSendIcon) {
        // Acts only when both the resend button and its separator exist.
        if (resendOne != null && seglineResend != null) {
            if (showReSendIcon) {
                resendOne.setVisibility(View.VISIBLE);
                seglineResend.setVisibility(View.VISIBLE);
            } else {
                resendOne.setVisibility(View.GONE);
                seglineResend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show or hide report and up icon
     */
    public void showReportAndUpIcon(boolean showReportAndUpIcon) {
        // Up is routed through setUpOneVisibility, but seglineUpOne is set after that call, so the
        // separator's final state follows the argument.
        if (showReportAndUpIcon) {
            if (upOne != null) {
                setUpOneVisibility(View.VISIBLE);
            }
            if (reportOne != null) {
                reportOne.setVisibility(View.VISIBLE);
            }
            if (seglineUpOne != null) {
                seglineUpOne.setVisibility(View.VISIBLE);
            }
            if (seglineReport != null) {
                seglineReport.setVisibility(View.VISIBLE);
            }
        } else {
            if (upOne != null) {
                setUpOneVisibility(View.GONE);
            }

            if (reportOne != null) {
                reportOne.setVisibility(View.GONE);
            }

            if (seglineUpOne != null) {
                seglineUpOne.setVisibility(View.GONE);
            }

            if (seglineReport != null) {
                seglineReport.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike showReportAndUpIcon, this needs both views present and touches nothing else.
     */
    public void showReportIcon(boolean showReportIcon) {
        if (seglineReport != null && reportOne != null) {
            if (showReportIcon) {
                reportOne.setVisibility(View.VISIBLE);
                seglineReport.setVisibility(View.VISIBLE);
            } else {
                reportOne.setVisibility(View.GONE);
                seglineReport.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Separator only; resendOne keeps its visibility. seglineResend is used without a check, so it
     * must exist.
     */
    public void showResendDividing(boolean show) {
        if (show) {
            if (seglineResend.getVisibility() != View.VISIBLE)
                seglineResend.setVisibility(View.VISIBLE);
        } else {
            if (seglineResend.getVisibility() != View.GONE)
                seglineResend.setVisibility(View.GONE);
        }

    }

    /**
     * seglineShare is assumed present whenever shareOne is.
     */
    public void showShareOne(boolean show) {
        if (shareOne == null) {
            return;
        }
        if (show) {
            shareOne.setVisibility(View.VISIBLE);
            seglineShare.setVisibility(View.VISIBLE);
        } else {
            shareOne.setVisibility(View.GONE);
            seglineShare.setVisibility(View.GONE);
        }
    }

    /**
     * Separator only, leaving tranOne as it is. seglineTran must exist.
     */
    public void showTranDividing(boolean show) {
        if (show) {
            if (seglineTran.getVisibility() != View.VISIBLE)
                seglineTran.setVisibility(View.VISIBLE);
        } else {
            if (seglineTran.getVisibility() != View.GONE)
                seglineTran.setVisibility(View.GONE);
        }
    }

    public void showTranIcon(boolean showTranIcon) {
        if (tranOne != null && seglineTran != null) {
            if (showTranIcon) {
                //显示转发按钮以及分割线
                tranOne.setVisibility(View.VISIBLE);
                seglineTran.setVisibility(View.VISIBLE);
            } else {
                //隐藏转发按钮以及分割线
                tranOne.setVisibility(View.GONE);
                seglineTran.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike showTranIcon, the button is changed only when its visibility differs, while the
     * separator is always set through ViewUtils.
     */
    public void showTranOne(boolean show) {
        if (tranOne == null) {
            return;
        }
        if (show) {
            if (tranOne.getVisibility() != View.VISIBLE) {
                tranOne.setVisibility(View.VISIBLE);
            }
            ViewUtils.setVisibilityValue(seglineTran, View.VISIBLE);
        } else {
            if (tranOne.getVisibility() != View.GONE) {
                tranOne.setVisibility(View.GONE);
            }
            ViewUtils.setVisibilityValue(seglineTran, View.GONE);
        }
    }

    /**
     * Both branches go through setUpOneVisibility, so up ends in whatever state that helper
     * applies.
     */
    public void showUpIcon(boolean showUpIcon) {
        if (upOne != null) {
            if (showUpIcon) {
                setUpOneVisibility(View.VISIBLE);
            } else {
                setUpOneVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when both the button and its separator exist.
     */
    public void showViewSourceArticleIcon(boolean show) {
        if (viewSourceArticle != null && seglineSourceArticle != null) {
            if (show) {
                viewSourceArticle.setVisibility(View.VISIBLE);
                seglineSourceArticle.setVisibility(View.VISIBLE);
            } else {
                viewSourceArticle.setVisibility(View.GONE);
                seglineSourceArticle.setVisibility(View.GONE);
            }
        }
    }
}
