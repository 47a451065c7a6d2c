/*
 * Builds an indicator view for a stranger's chat message, with close, blacklist and report
 * buttons. The constructor inflates the layout, finds the three buttons, stores the message and
 * delete action, and then wires the clicks. createViewHolder hands out only the inflated root, so
 * this RelativeLayout itself is never shown and stays reachable only through its listeners.
 * Closing and a successful blacklist both run the same delete action.
 */
package com.tencent.news.ui.my.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.log.LogFacade;
import com.tencent.news.log.constants.LogModuleConstants;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.oauth.BlacklistCallback;
import com.tencent.news.oauth.UserBlacklistRequest;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

public class StrangerIndicatorViewHolder extends RelativeLayout {
    public View mRoot;
    private Action0 mDeleteAction;
    private Context mContext;

    private View mClose;
    private View mReport;
    private View mAddBlack;
    private ChatMsg mChatMsg;

    public StrangerIndicatorViewHolder(Context context, ChatMsg msg, Action0 action) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With a null parent, mRoot stays detached, so the caller chooses where to attach it, and
        // layout_ attributes on the XML root are not applied.
        mRoot = inflater.inflate(MsgStyleIds.strangerIndicatorLayout, null);
        mAddBlack = mRoot.findViewById(MsgViewIds.addBlack);
        mReport = mRoot.findViewById(MsgViewIds.report);
        mClose = mRoot.findViewById(MsgViewIds.close);

        mDeleteAction = action;
        mChatMsg = msg;
        initListener();
    }

    /**
     * Callers get mRoot, not this object; note that the arguments come in (context, action, msg)
     * order while the constructor takes (context, msg, action).
     */
    public static View createViewHolder(Context context, Action0 action, ChatMsg msg) {
        StrangerIndicatorViewHolder strangerViewHolder = new StrangerIndicatorViewHolder(context, msg, action);
        return strangerViewHolder.mRoot;
    }

    public void initListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener wraps its work between onViewClickedBefore and onViewClicked, so
                // the click event is reported around the action.
                EventCollector.getInstance().onViewClickedBefore(v);
                mDeleteAction.call();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mAddBlack.setOnClickListener( v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // onViewClicked runs right after addToBlacklist returns, without waiting for the
            // callback; only onSuccess removes the indicator, and a failure just logs a warning
            // with the error text.
            UserBlacklistRequest.addToBlacklist(mChatMsg.suid, "1", new BlacklistCallback() {
                @Override
                public void onSuccess() {
                    mDeleteAction.call();
                }

                @Override
                public void onFailure(@NonNull String errorMsg) {
                    LogFacade.warnMessage(LogModuleConstants.CHAT_TAG_PREFIX + "StrangerIndicator", "拉黑失败，错误信息：" + errorMsg);
                }
            });
            EventCollector.getInstance().onViewClicked(v);
        });

        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                ReportBadNavigator navigator = Services.get(ReportBadNavigator.class);
                // When no ReportBadNavigator is registered, the click does nothing beyond the
                // event reporting.
                if (navigator != null) {
                    navigator.openReportWithExtra(mContext, mChatMsg.uid, mChatMsg.uin);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

    }
}
