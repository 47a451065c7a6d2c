/*
 * Shows a vote inside a pin box as a list of options with a header bar. render(VoteProject) is the
 * entry point: it stores the project and its fields, empties the inner ListVoteView, sets its
 * padding from the list style, and then draws only for client styles 0 and 1. The header shows an
 * ended label, or a show-result toggle while the vote is open and not yet voted, and the inner
 * view's onEnd callback hides that header text. The Handler created at construction runs the
 * delayed render tasks posted by the toggle's click listener.
 */
package com.tencent.news.ui.vote;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.PinsBox;
import com.tencent.news.utils.view.DimenUtils;

import java.util.Date;

public class VoteViewOnlyList extends PinsBox {
    public static final int DELAY_100 = 100;
    /**
     * Style values compared in initViews: A, the default, keeps horizontal padding and B removes
     * it.
     */
    public static int LIST_VOTE_STYLE_A;
    public static int LIST_VOTE_STYLE_B;
    private Date endTime;
    Handler mHandler;
    private Context mContext;
    private Date serverTime;
    private int style;
    private int listVotestyle;
    /**
     * Cached by testIsVoted and getIsEnd; each call to those methods recomputes the value rather
     * than reading these fields.
     */
    private Boolean isVoted;
    private Boolean isEnd;
    public ListVoteView listVoteView;
    private String voteId;
    private VoteProject voteObj;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
        } else {
            LIST_VOTE_STYLE_A = 1;
            LIST_VOTE_STYLE_B = 2;
        }
    }

    public VoteViewOnlyList(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        // style starts at 1, so render() without a parsed project still takes the list path.
        this.style = 1;
        this.isVoted = false;
        this.isEnd = false;
        // Created with no Looper argument, so it is bound to the thread that constructs this view;
        // VoteViewOnlyList$VoteOptionClickListener posts its delayed render tasks here.
        this.mHandler = new Handler();
        this.listVotestyle = LIST_VOTE_STYLE_A;
        this.mContext = context;
        this.listVoteView = new ListVoteView(this.mContext);
        addView(this.listVoteView);
    }

    public VoteViewOnlyList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.style = 1;
        this.isVoted = false;
        this.isEnd = false;
        this.mHandler = new Handler();
        this.listVotestyle = LIST_VOTE_STYLE_A;
        this.mContext = context;
        this.listVoteView = new ListVoteView(this.mContext);
        addView(this.listVoteView);
    }

    private void initViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        // Both sides get listVotePaddingHorizontal, and style B then clears all padding. The style
        // must be set through setListVoteStyle before render(VoteProject) for this to apply.
        this.listVoteView.setOrientation(1);
        this.listVoteView.setPadding(DimenUtils.getDimensionPixelSize(ResourceIds.listVotePaddingHorizontal), 0, DimenUtils.getDimensionPixelSize(ResourceIds.listVotePaddingHorizontal), 0);
        if (this.listVotestyle == LIST_VOTE_STYLE_B) {
            this.listVoteView.setPadding(0, 0, 0, 0);
        }
    }

    private void parseData(VoteProject voteProject) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) voteProject);
            return;
        }
        this.voteObj = voteProject;
        // A null project throws on the first field read and the exception is dropped, leaving
        // voteObj null while style, voteId and both times keep their previous values.
        try {
            this.style = voteProject.clientStyle;
            this.voteId = voteProject.voteId;
            this.serverTime = voteProject.serverTime;
            this.endTime = voteProject.endTime;
        } catch (Exception e) {
        }
    }

    private void renderListChartData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this);
            return;
        }
        int themeColor = SkinHelper.getThemeColor(AttrRes2.voteHeadRightColor);
        getPinsItemBar().setHeadLeftText(NewsListResourceIdsAlt.voteListTitle);
        getPinsItemBar().setHeadRightColor(themeColor);
        // Ended votes show the ended label and no toggle; open votes not yet voted show the
        // show-result toggle; an open vote already voted leaves the header's right side as it was.
        if (getIsEnd()) {
            getPinsItemBar().setHeadRightVisible(true);
            getPinsItemBar().setHeadRightText(NewsListResourceIdsAlt.voteEndedText);
        } else if (!testIsVoted()) {
            getPinsItemBar().setHeadRightVisible(true);
            getPinsItemBar().setHeadRightText(NewsListResourceIdsAlt.showResultText);
            getPinsItemBar().setHeadRightListener(new VoteViewOnlyList$VoteOptionClickListener(this));
        }
        ListVoteView listVoteView2 = this.listVoteView;
        // When the inner view calls onEnd, the header's right side is hidden, which removes the
        // toggle or label set above.
        listVoteView2.setOnListPostData(new ListVoteView.PostDataListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28277, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, (Object) this, (Object) VoteViewOnlyList.this);
                }
            }

            @Override
            public void onEnd() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28277, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this);
                } else {
                    VoteViewOnlyList.this.getPinsItemBar().setHeadRightVisible(false);
                }
            }
        });
        listVoteView2.render(this.voteObj, 1);
    }

    public boolean getIsEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) this)).booleanValue();
        }
        // As in VoteSubmitHelper.isVoteExpired, a missing server time counts as not ended and a
        // missing end time as ended. Otherwise the vote counts as ended only when the server time
        // is strictly after the end time.
        this.isEnd = Boolean.valueOf(this.serverTime != null && (this.endTime == null || this.serverTime.getTime() > this.endTime.getTime()));
        return this.isEnd.booleanValue();
    }

    public void render() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
        } else if (this.style == 1 || this.style == 0) {
            renderListChartData();
        }
    }

    public void setListVoteStyle(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, i);
            return;
        }
        // Stored for initViews and forwarded to the inner view when it exists.
        this.listVotestyle = i;
        if (this.listVoteView != null) {
            this.listVoteView.setStyle(i);
        }
    }

    public boolean testIsVoted() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, (Object) this)).booleanValue();
        }
        // Uses the voteId from the last parseData call and caches the answer in isVoted.
        this.isVoted = Boolean.valueOf(this.listVoteView.checkIsVoted(this.voteId));
        return this.isVoted.booleanValue();
    }

    public void render(VoteProject voteProject) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28278, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) voteProject);
            return;
        }
        // Order matters: parseData supplies voteObj, voteId and the times that the header and
        // getIsEnd read, and the inner view is emptied before initViews and render draw it again.
        parseData(voteProject);
        this.listVoteView.removeAllViews();
        initViews();
        render();
    }
}
