/*
 * Holds one danmu comment: its id, text, colour, time point, author details and praise count, all
 * reachable through fields or getters and setters. Equality depends on the case. When both
 * comments are the user's own and either id is -1, they are compared by whitespace-normalised
 * text; otherwise they are compared by commentId. Ordering is by timePoint, ascending. Copies are
 * shallow and made through Object.clone. Every method first hands the call to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.videopage.danmu;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Comment implements Comparable, Cloneable {

	public final static int MAX_CHARCTER_COUNT = 30;

	/**
	 * The value -1 changes how equals compares two self comments; uuid returns this id as a
	 * decimal string.
	 */
	public long commentId;

	public String content;

	public int color;

	/**
	 * The only sort key used by compareTo.
	 */
	public long timePoint;

	private int type;

	private long targetId;

	/**
	 * isOp returns this as an int, not a boolean.
	 */
	public int op;
	
	public String usrNick;
	
	public int praiseCount;
	
	public boolean friend;
	
	public String uin;
	
	public String headUrl;
	
	//true代表自己的评论
	public boolean self;

	public Comment() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		// type starts at 0; targetId and the other fields keep Java defaults until set.
		type = 0;
	}

	public long getCommentId() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 2);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 2, this);
		}
		return commentId;
	}

	public void setCommentId(long commentId) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this, commentId);
			return;
		}
		this.commentId = commentId;
	}

	public String getContent() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 6);
		if (redirector != null) {
			return (String) redirector.redirect((short) 6, this);
		}
		return content;
	}

	public void setContent(String content) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 7);
		if (redirector != null) {
			redirector.redirect((short) 7, this, content);
			return;
		}
		this.content = content;
	}

	public long getTimePoint() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 8);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 8, this);
		}
		return timePoint;
	}

	public void setTimePoint(long timePoint) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 9);
		if (redirector != null) {
			redirector.redirect((short) 9, this, timePoint);
			return;
		}
		this.timePoint = timePoint;
	}

	public int getType() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 4);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 4, this);
		}
		return type;
	}

	public void setType(int type) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this, type);
			return;
		}
		this.type = type;
	}

	public String getUin() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 12);
		if (redirector != null) {
			return (String) redirector.redirect((short) 12, this);
		}
		return uin;
	}

	public void setUin(String uin) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 13);
		if (redirector != null) {
			redirector.redirect((short) 13, this, uin);
			return;
		}
		this.uin = uin;
	}

	public boolean isFriend() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 14);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 14, this);
		}
		return friend;
	}

	public void setFriend(boolean friend) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 15);
		if (redirector != null) {
			redirector.redirect((short) 15, this, friend);
			return;
		}
		this.friend = friend;
	}

	public int isOp() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 16);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 16, this);
		}
		return op;
	}

	public void setOp(int op) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 17);
		if (redirector != null) {
			redirector.redirect((short) 17, this, op);
			return;
		}
		this.op = op;
	}

	public boolean isSelf() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 18);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 18, this);
		}
		return self;
	}

	public void setSelf(boolean self) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 19);
		if (redirector != null) {
			redirector.redirect((short) 19, this, self);
			return;
		}
		this.self = self;
	}

	public String getHeadUrl() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 20);
		if (redirector != null) {
			return (String) redirector.redirect((short) 20, this);
		}
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 21);
		if (redirector != null) {
			redirector.redirect((short) 21, this, headUrl);
			return;
		}
		this.headUrl = headUrl;
	}

	public long getTargetId() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 23);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 23, this);
		}
		return targetId;
	}

	public void setTargetId(long targetId) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 22);
		if (redirector != null) {
			redirector.redirect((short) 22, this, targetId);
			return;
		}
		this.targetId = targetId;
	}

	public int getPraiseCount() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 10);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 10, this);
		}
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 11);
		if (redirector != null) {
			redirector.redirect((short) 11, this, praiseCount);
			return;
		}
		this.praiseCount = praiseCount;
	}

	public int getColor() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 25);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 25, this);
		}
		return color;
	}

	public void setColor(int color) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 26);
		if (redirector != null) {
			redirector.redirect((short) 26, this, color);
			return;
		}
		this.color = color;
	}

	public String getUsrNick() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 28);
		if (redirector != null) {
			return (String) redirector.redirect((short) 28, this);
		}
		return usrNick;
	}

	public void setUsrNick(String usrNick) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 29);
		if (redirector != null) {
			redirector.redirect((short) 29, this, usrNick);
			return;
		}
		this.usrNick = usrNick;
	}

	public String uuid() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 31);
		if (redirector != null) {
			return (String) redirector.redirect((short) 31, this);
		}
		return String.valueOf(commentId);
	}

	@Override
	public boolean equals(Object o) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 30);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 30, this, o);
		}
		// instanceof is already false for null, so only non-Comment objects reach the second part
		// of this test.
		if (o == null || !(o instanceof Comment)) {
			return false;
		}
		Comment comment = (Comment) o;
		// Text comparison applies only when both sides are self and at least one id is -1.
		// Example: "  hi   there " and "hi there" normalise to the same string and are equal
		// whatever their ids.
		if (self && comment.self
				&& (-1 == this.commentId || -1 == comment.commentId)) {
			String str1 = comment.content;
			String str2 = this.content;
			if (str1 != null) {
				// Only the space character is collapsed; tabs and other whitespace inside the text
				// still count as differences.
				str1 = str1.trim().replaceAll(" +", " ");
			}
			if (str2 != null) {
				str2 = str2.trim().replaceAll(" +", " ");
			}
			// TextUtils.equals counts two null contents as equal.
			return TextUtils.equals(str1, str2);
		} else {
			// Every other case compares ids only, so two non-self comments that both have id -1
			// are equal regardless of text.
			if (comment.commentId == this.commentId) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 32);
		if (redirector != null) {
			return redirector.redirect((short) 32, this);
		}
		// Delegates to cloneComment, so clone returns null in the same case that cloneComment
		// does.
		return this.cloneComment();
	}
	
	public Comment cloneComment() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 27);
		if (redirector != null) {
			return (Comment) redirector.redirect((short) 27, this);
		}
		try {
            // The copy is shallow: the String fields are shared between the original and the copy,
            // and primitive fields are copied.
            return (Comment)super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw; null is
            // returned if it does.
            return null;
        }
	}

	@Override
	public int compareTo(Object comment) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 33);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 33, this, comment);
		}
		// A non-Comment argument makes this cast throw ClassCastException.
		return compareTo((Comment)comment);
	}
	
	public int compareTo(Comment comment){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23881, (short) 24);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 24, this, comment);
		}
		// Example: this at 500 and the other at 800 returns -1, so this comes first. Equal time
		// points return 0 even when ids differ.
		if (comment.timePoint == this.timePoint) {
			return 0;
		} else if (comment.timePoint > this.timePoint) {
			// 时间点小的排在前面
			return -1;
		} else {
			return 1;
		}
	}
}
