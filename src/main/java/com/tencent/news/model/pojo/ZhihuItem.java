/*
 * A serializable record of one Zhihu item: its type, title, url, author, time, counts and
 * summaries, all held as public strings, the counts included. The constructor only hands off to a
 * redirector when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ZhihuItem implements Serializable {
    private static final long serialVersionUID = -1925854875567565118L;
	public String type;   // answer or article
	public String title;
	public String url;
	public String author;
	public String create_time; // 知乎发布时间
	// for answer: 点赞数，答案数
	public String n_up_votes;
	public String n_answers;
	public String n_follows;
	public String article_abstract;
	// for answer: 回答内容摘要
	public String answer_abstract;

	public ZhihuItem() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35955, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}
}
