/*
 * Three text buttons (up, tran and copy) are inflated into this horizontal bar and act on one
 * comment shown in the host activity's comment pop window. The constructor inflates the layout and
 * then wires the click listeners. setInitData supplies the comment, item, image URL and vid, and
 * sets the up button's look from the stored up state. Every button casts the context to
 * AbsNewsActivity, sets an operation type and closes the pop window; tran also opens the publish
 * dialog with the stored data as extras. Up needs a logged-in main account; otherwise it starts
 * login, and LoginCallback runs the same step once login succeeds.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.ui.AbsNewsActivity;

public class ActionBar extends LinearLayout {

    private Context mContext;
    private TextView actionBarUp;
    private TextView actionBarTran;
    private TextView actionBarCopy;
    private Comment mComment;
    private Item mItem;
    private String mImgUrl;
    private String mVid;
    /**
     * Only setInitData sets this, and only to true; nothing here clears it, so once it is true,
     * clicks on the up button are ignored.
     */
    private boolean hadUp;

    public ActionBar(Context context) {
        super(context);
        hadUp = false;
        actionBarUp = null;
        actionBarTran = null;
        actionBarCopy = null;
        mComment = null;
        mItem = null;
        // Empty strings rather than null, so the length checks in showPublishCommentWindow skip
        // values that setInitData never filled.
        mImgUrl = "";
        mVid = "";
        mContext = context;
        // loadLayoutView must run before initListener, because the listeners are attached to views
        // that are only found during inflation; in the other order the fields are still null.
        loadLayoutView();
        initListener();
    }

    private void initListener() {
        actionBarUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-upped comment makes the click a no-op.
                if (!hadUp) {
                    // Both a non-null user info and an available main account are required;
                    // failing either starts login, and LoginCallback then does the same type-2
                    // call and close.
                    if ((UserInfoManager.getUserInfo() != null) && (UserInfoManager.getUserInfo().isMainAvailable())){
                        ((AbsNewsActivity) mContext).setCommentWindowOptType(2);
                        ((AbsNewsActivity) mContext).closeCommentPopWindow();
                    }else{
                        startLoginActivity();
                    }
                }
            }
        });

        actionBarTran.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AbsNewsActivity) mContext).setCommentWindowOptType(3);
                ((AbsNewsActivity) mContext).closeCommentPopWindow();
                // Closes the pop window first, then opens the publish dialog built from the stored
                // comment, item, vid and image.
                showPublishCommentWindow(); // 直接显示回复页面
            }
        });

        actionBarCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AbsNewsActivity) mContext).setCommentWindowOptType(1);
                ((AbsNewsActivity) mContext).closeCommentPopWindow();
            }
        });

    }

    private void loadLayoutView() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this bar, which is why
        // findViewById on this view finds the three buttons.
        mInflater.inflate(DetailLayoutIds.actionBarLayoutId, this, true);

        actionBarUp = (TextView) findViewById(DetailViewIds.upButtonId);
        actionBarTran = (TextView) findViewById(DetailViewIds.tranButtonId);
        actionBarCopy = (TextView) findViewById(ResIds.copyButtonId);
    }

    /**
     * true shows the already-up label in the first color; false shows the prompt label in the
     * second.
     */
    private void setUpState(boolean isUp) {
        if (isUp) {
            actionBarUp.setText("已顶");
            actionBarUp.setTextColor(Color.parseColor("#ff76797c"));
        } else {
            actionBarUp.setText("顶一下");
            actionBarUp.setTextColor(Color.parseColor("#fff0f4f8"));
        }
    }

    /**
     * 评论窗
     */
    private void showPublishCommentWindow() {

        // The Intent is used only as a bag of extras; its getExtras bundle is what is passed to
        // the navigator below.
        Intent mIntent = new Intent();
        // Item-related extras (item, channel, vid) are added only when an item was set, so a vid
        // without an item is not passed on.
        if(null !=mItem){
            mIntent.putExtra("com.tencent.news.write", (Parcelable) mItem);
            if(mItem.getChlid().length()>0){
                mIntent.putExtra("com.tencent.news.write.channel", mItem.getChlid());
            }
            if(null !=mVid && mVid.length()>0){
                mIntent.putExtra("com.tencent.news.write.vid", mVid);
            }
        }
        if(null !=mImgUrl && mImgUrl.length()>0){
            mIntent.putExtra("com.tencent.news.write.img", mImgUrl);
        }
        if(null !=mComment) {
            mIntent.putExtra("com.tencent.news.write.tran", (Parcelable) mComment);
        }
        // The dialog is opened through the PublishNavigator service rather than by starting an
        // activity with this Intent.
        Services.callMayNull(PublishNavigator.class, navigator -> navigator.openPublishDialog(mContext, mIntent.getExtras()));
    }

    /**
     * Null or empty arguments keep the previous field values instead of clearing them; e.g. a
     * second call with an empty mImgUrl keeps the earlier URL. hadUp becomes true only if the
     * reply id is non-empty and CommentUpDownStore reports that comment and reply as up, and the
     * button look is refreshed on every call.
     */
    public void setInitData(Comment mComment, Item mItem, String mImgUrl, String mVid) {
        if(null !=mComment){
            this.mComment = mComment;
            if(mComment.getReplyId().length()>0 && CommentUpDownStore.isUp(mComment.getCommentID(), mComment.getReplyId())){
               hadUp = true;
            }
        }
        if(null !=mItem){
            this.mItem = mItem;
        }
        if(null !=mImgUrl && mImgUrl.length()>0){
            this.mImgUrl = mImgUrl;
        }
        if(null !=mVid && mVid.length()>0){
            this.mVid = mVid;
        }
        setUpState(hadUp);
    }

    private void startLoginActivity() {
        // The callback is a new LoginCallback bound to this bar, so success acts on this bar's
        // host activity.
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new LoginCallback())
                .setContext(mContext)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(12));
    }

    /**
     * Inner (non-static) class because it reaches the outer mContext; on success it replays the up
     * action a logged-in user would get.
     */
    public class LoginCallback extends AbsLoginSubscriber {
        @Override
        public void onLoginSuccess(String from) {
            ((AbsNewsActivity) mContext).setCommentWindowOptType(2);
            ((AbsNewsActivity) mContext).closeCommentPopWindow();
        }
    }

}
