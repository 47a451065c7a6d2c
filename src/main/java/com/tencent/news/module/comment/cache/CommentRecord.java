/*
 * Holds one cached comment row and converts it to and from SQLite form: toContentValues builds the
 * values for a write, and the Cursor constructor rebuilds a record from a query row by column
 * position. The attached Comment array travels as one serialized byte blob through FileUtil2 in
 * both directions. Every method first asks PatchRedirectCenter for a redirector under this class
 * key and its own index; when one is returned, the call is handed to it and the local body is
 * skipped.
 */
package com.tencent.news.module.comment.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

public class CommentRecord {
    /**
     * Filled only from cursor column 0; toContentValues never writes it, so the database side
     * decides its value.
     */
    public int rowId;
    public String commentId;
    public String replyId;
    public String userUin;
    /**
     * May be null; getComments replaces null with an empty array on first read and keeps that
     * array.
     */
    public Comment[] comments;
    public long publishTime;
    /**
     * Unlike the string fields, this is not set in the no-argument constructor and stays null
     * until set or read from a cursor.
     */
    public String bindArticleId;

    public CommentRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Defaults of empty strings and zero mean a fresh record never gives null ids through the
        // getters, even before any setter runs.
        this.rowId = 0;
        this.commentId = "";
        this.replyId = "";
        this.userUin = "";
        this.comments = null;
        this.publishTime = 0L;
    }

    public String getBindArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // Returned as stored, so callers can get null here, unlike the other id getters.
        return this.bindArticleId;
    }

    public String getCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // A null id set through setCommentId or read from a null column comes back as an empty
        // string.
        return StringUtil.emptyIfNull(this.commentId);
    }

    public Comment[] getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 10);
        if (redirector != null) {
            return (Comment[]) redirector.redirect((short) 10, this);
        }
        // Lazy replacement means callers can iterate the result without a null check; a later
        // setComments(null) brings the null back until the next read.
        if (this.comments == null) {
            this.comments = new Comment[0];
        }
        return this.comments;
    }

    /**
     * The column names here must match the ones the Cursor constructor reads by index, in the
     * order rowId, comment_id, reply_id, user_uin, comment_item, publish_time, bind_article_id.
     */
    public ContentValues toContentValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 17);
        if (redirector != null) {
            return (ContentValues) redirector.redirect((short) 17, this);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("comment_id", this.commentId);
        contentValues.put("reply_id", this.replyId);
        contentValues.put("user_uin", this.userUin);
        Comment[] commentArr = this.comments;
        // Comments are stored as a serialized blob only when present
        if (commentArr != null && commentArr.length > 0) {
            // With a null or empty array the key is left out entirely, so an SQLite update leaves
            // the stored blob as it was rather than clearing it.
            contentValues.put("comment_item", FileUtil2.serializeToBytes(commentArr));
        }
        // Boxed because ContentValues.put takes a Long object for long values.
        contentValues.put("publish_time", Long.valueOf(this.publishTime));
        contentValues.put("bind_article_id", this.bindArticleId);
        return contentValues;
    }

    public int getRowId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.rowId;
    }

    public String getReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.replyId);
    }

    public String getUserUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.emptyIfNull(this.userUin);
    }

    public void setBindArticleId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str);
            return;
        }
        this.bindArticleId = str;
    }

    public void setCommentId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        this.commentId = str;
    }

    public void setComments(Comment[] commentArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, commentArr);
            return;
        }
        this.comments = commentArr;
    }

    public void setPublishTime(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, j);
            return;
        }
        this.publishTime = j;
    }

    public void setReplyId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
            return;
        }
        this.replyId = str;
    }

    public void setUserUin(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        this.userUin = str;
    }

    public CommentRecord(Cursor cursor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18420, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, cursor);
            return;
        }
        // These defaults are overwritten at once below; they only matter if a cursor read throws
        // partway.
        this.rowId = 0;
        this.commentId = "";
        this.replyId = "";
        this.userUin = "";
        this.comments = null;
        this.publishTime = 0L;
        // Columns are read by position, so the query feeding this cursor must select them in
        // exactly this order, column 0 through column 6.
        this.rowId = cursor.getInt(0);
        this.commentId = cursor.getString(1);
        this.replyId = cursor.getString(2);
        this.userUin = cursor.getString(3);
        // An absent or zero-length blob leaves comments null, which getComments later turns into
        // an empty array.
        byte[] blob = cursor.getBlob(4);
        if (blob != null && blob.length > 0) {
            // The cast assumes the blob was written by toContentValues from a Comment array; any
            // other serialized type fails here with a ClassCastException.
            this.comments = (Comment[]) FileUtil2.deserializeBytes(blob);
        }
        this.publishTime = cursor.getLong(5);
        // Read straight from column 6 with no empty-string default, so a null column gives a null
        // bindArticleId.
        this.bindArticleId = cursor.getString(6);
    }
}
