/*
 * Small view that shows a weibo's send state: an auditing notice, a send-failed notice with an
 * icon, or nothing. The constructors chain down to the three-argument one, which stores the
 * context and runs init. init inflates the layout into this view and looks up the icon and tip
 * views. setState then reads the item's weibo status and shows or hides these parts; it relies on
 * init having run, since it dereferences the views init found.
 */
package com.tencent.news.topic.topic.choice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboItemView;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.utils.AppUtil;

public class WeiboSendStateView extends RelativeLayout implements WeiboItemView {
    private ImageView mIcon;
    /**
     * LayoutInflater.inflate with attachToRoot true returns the root it was given, so this field
     * is this view itself, and setState colours this view's background.
     */
    private View mRoot;
    private TextView mTips;
    private Context mContext;

    public WeiboSendStateView(@NonNull Context context) {
        // Because of the chaining, init has already run by the time this constructor's redirector
        // is checked, so a redirector here cannot stop the local setup, unlike the one in the
        // three-argument constructor.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Reads the context stored in the constructor, so mContext must be assigned before init is
        // called.
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        this.mRoot = inflater.inflate(WeiboLayoutIds.weiboSendStateLayout, this, true);
        // These lookups find children only after the inflate above has attached the layout to this
        // view.
        this.mIcon = (ImageView) findViewById(ResIds.icon);
        this.mTips = (TextView) findViewById(ResIds.tips);
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    @Override
    public void setState(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
        } else if (item == null) {
        } else {
            this.mRoot.setBackgroundColor(AppUtil.getColor(ResColors.sendStateBackground));
            if (WeiBoStatus.isWeiBoAuditing(item.getWeiboStatus())) {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. The auditing branch hides the
                // icon and makes the whole view non-clickable while it is shown.
                this.mIcon.setVisibility(8);
                this.mTips.setText(AppUtil.getString(WeiboStyleIds.weiboAuditingTips));
                setClickable(false);
                setVisibility(0);
            } else if (WeiBoStatus.isSendFailed(item.getWeiboStatus()) && !WeiboItemUtils.isNotGuestWeibo(item)) {
                this.mIcon.setVisibility(0);
                this.mTips.setText(AppUtil.getString(CommentListResIds.sendFailedTips));
                setClickable(true);
                setVisibility(0);
            } else {
                // The whole view is hidden here. A later call with an auditing or failed item sets
                // it back to visible.
                setVisibility(8);
            }
        }
    }

    public WeiboSendStateView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public WeiboSendStateView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5335, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mContext = context;
        init();
    }
}
