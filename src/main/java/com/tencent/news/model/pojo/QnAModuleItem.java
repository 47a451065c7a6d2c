/*
 * Holds one question-and-answer entry: title, abstract, ids, article type, comment count and a
 * timestamp, with plain getters and setters. The SerializedName annotation maps the JSON key
 * "abstract" onto article_abstract when Gson reads or writes the object. Only getTitle and
 * getArticle_abstract pass through StringUtil.nullToEmpty. The other string getters return the
 * stored value, null included. Every accessor first asks PatchRedirectCenter for a redirector and
 * returns its result when one is given.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * QnA问答数据结构
 */
public class QnAModuleItem implements Serializable {

	private static final long serialVersionUID = 5897806967893728612L;
	private String title;
	private String commentid;
	private String articletype;
	/**
	 * abstract is a Java keyword and cannot name a field, so the annotation carries the JSON key.
	 * Renaming the field keeps the mapping; changing the annotation value breaks it.
	 */
	@SerializedName("abstract")
	private String article_abstract;
	private String id;
	/**
	 * These primitives default to 0 when a value never arrives, so a missing count or timestamp
	 * looks the same as a real zero.
	 */
	private int commentNum;
	private long timestamp;

	public QnAModuleItem() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}

	public String getArticle_abstract() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 8);
		if (redirector != null) {
			return (String) redirector.redirect((short) 8, this);
		}
		return StringUtil.nullToEmpty(this.article_abstract);
	}

	public String getArticletype() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 6);
		if (redirector != null) {
			return (String) redirector.redirect((short) 6, this);
		}
		// Returns the raw field, unlike getTitle, so callers see null when it was never set.
		return this.articletype;
	}

	public int getCommentNum() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 12);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 12, this);
		}
		return this.commentNum;
	}

	public String getCommentid() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 4);
		if (redirector != null) {
			return (String) redirector.redirect((short) 4, this);
		}
		// Raw field as well, so null is possible here too, as in getId.
		return this.commentid;
	}

	public String getId() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 10);
		if (redirector != null) {
			return (String) redirector.redirect((short) 10, this);
		}
		return this.id;
	}

	public long getTimestamp() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 14);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 14, this);
		}
		return this.timestamp;
	}

	public String getTitle() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 2);
		if (redirector != null) {
			return (String) redirector.redirect((short) 2, this);
		}
		return StringUtil.nullToEmpty(this.title);
	}

	public void setArticle_abstract(String article_abstract) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 9);
		if (redirector != null) {
			redirector.redirect((short) 9, this, article_abstract);
			return;
		}
		this.article_abstract = article_abstract;
	}

	public void setArticletype(String articletype) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 7);
		if (redirector != null) {
			redirector.redirect((short) 7, this, articletype);
			return;
		}
		this.articletype = articletype;
	}

	public void setCommentNum(int commentNum) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 13);
		if (redirector != null) {
			redirector.redirect((short) 13, this, commentNum);
			return;
		}
		this.commentNum = commentNum;
	}

	public void setCommentid(String commentid) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this, commentid);
			return;
		}
		this.commentid = commentid;
	}

	public void setId(String id) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 11);
		if (redirector != null) {
			redirector.redirect((short) 11, this, id);
			return;
		}
		this.id = id;
	}

	public void setTimestamp(long timestamp) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 15);
		if (redirector != null) {
			redirector.redirect((short) 15, this, timestamp);
			return;
		}
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35812, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this, title);
			return;
		}
		this.title = title;
	}
}
