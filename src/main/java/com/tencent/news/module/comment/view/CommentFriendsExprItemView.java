/*
 * Binds one expression entry to a small row view: initView inflates a layout into convertView and
 * caches its image and text children in an ExprItemHolder, setDataForItem fills that holder from a
 * CommentFriendsExprItem, and getImgFromNetWork starts the image load with a placeholder. The
 * inflated row is not added to this LinearLayout, so callers take it from getView. Each method
 * first asks PatchRedirectCenter for a redirector under id 18703 and its own slot number; when one
 * is returned, the call is handed to it and the body below is skipped.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.CommentExprUser;
import com.tencent.news.model.pojo.CommentFriendsExprItem;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class CommentFriendsExprItemView extends LinearLayout {
    /**
     * Root of the inflated row. If inflation gives nothing it stays null and holder stays null
     * too, so setDataForItem then returns without binding anything.
     */
    public View convertView = null;
    public ExprItemHolder holder = null;
    public Context mContext;
    /**
     * Placeholder drawable id for the image. A value of 0 means it has not been resolved yet, and
     * getImgFromNetWork fills it in on first use.
     */
    public int defaultTagResId = 0;
    private ThemeSettingsHelper themeSettingsHelper = null;

    public CommentFriendsExprItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The context is stored before initView because the inflation step reads mContext.
        this.mContext = context;
        initView();
    }

    public CommentFriendsExprItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mContext = context;
        initView();
    }

    public CommentFriendsExprItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mContext = context;
        initView();
    }

    private void getImgFromNetWork(CommentFriendsExprItem commentFriendsExprItem, ExprItemHolder exprItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, commentFriendsExprItem, exprItemHolder);
            return;
        }
        if (commentFriendsExprItem == null || exprItemHolder == null) {
            return;
        }
        // The placeholder id is resolved once and kept, so every later bind passes the same id
        // without looking it up again.
        if (this.defaultTagResId == 0) {
            if (this.themeSettingsHelper == null) {
                this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
            }
            this.defaultTagResId = CommentListLayouts.defaultExprImage;
        }
        // The image load is started on every bind, even when no friend names were found.
        exprItemHolder.image.setUrl(commentFriendsExprItem.getUrl(), ImageType.SMALL_IMAGE, this.defaultTagResId);
    }

    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this);
        }
        return this.convertView;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // Inflating with a null parent leaves the row detached from any container, so the caller
        // must add getView() to a container itself.
        this.convertView = LayoutInflater.from(this.mContext).inflate(CommentListStrings.friendsExprItem, null);
        if (this.convertView != null) {
            this.holder = new ExprItemHolder();
            this.holder.image = (AsyncImageView) this.convertView.findViewById(CommentListIds.exprImage);
            this.holder.friendsView = (TextView) this.convertView.findViewById(CommentListIds.exprFriendsText);
        }
    }

    public void setDataForItem(CommentFriendsExprItem commentFriendsExprItem, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18703, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, commentFriendsExprItem, i);
            return;
        }
        if (commentFriendsExprItem == null || this.holder == null) {
            return;
        }
        this.holder.position = i;
        this.holder.expId = commentFriendsExprItem.getExpId();
        // The key joins the expression id and the list position, so expression "7" at position 3
        // gives "7_3". The same expression shown at two positions therefore gets two distinct
        // keys.
        this.holder.expKey = commentFriendsExprItem.getExpId() + "_" + this.holder.position;
        // The text is reset for each bind, so a recycled holder does not keep the previous item's
        // names. The TextView is updated on every bind and is cleared when no name is found.
        this.holder.friendsText = "";
        CommentExprUser[] exprFriends = commentFriendsExprItem.getExprFriends();
        if (exprFriends.length > 0 && this.holder.friendsView != null) {
            for (int i2 = 0; i2 < exprFriends.length; i2++) {
                // Null entries and empty nicks are skipped entirely, so the friends ["A", null,
                // "", "B"] give the text "A, B".
                if (exprFriends[i2] != null && exprFriends[i2].getNick().length() > 0) {
                    // A separator is added only after a name has already been appended, so
                    // [null, "A"] gives "A".
                    if (this.holder.friendsText.length() > 0) {
                        this.holder.friendsText += ", ";
                    }
                    this.holder.friendsText += exprFriends[i2].getNick();
                }
            }
        }
        if (this.holder.friendsView != null) {
            this.holder.friendsView.setText(this.holder.friendsText);
        }
        getImgFromNetWork(commentFriendsExprItem, this.holder);
    }

    /**
     * Plain record of the row's child views plus the values from the last bind. Its position,
     * expId, expKey and friendsText are rewritten on each setDataForItem call.
     */
    public static class ExprItemHolder {
        public String expId;
        public String expKey;
        public TextView friendsView;
        public String friendsText;
        public AsyncImageView image;
        public int position;

        public ExprItemHolder() {
            // This constructor consults the redirector under id 18702 but does not return early,
            // since it has no further body to skip.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18702, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
