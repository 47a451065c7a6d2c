/*
 * A serializable holder of one success flag, set once at construction.
 */
package com.tencent.news.pubweibo.pojo;

import java.io.Serializable;

public class PubWeiboFromCommentResult implements Serializable {

	private static final long serialVersionUID = 2105438256459086591L;
	public boolean isSuccess;
	
	public PubWeiboFromCommentResult(boolean s){
		isSuccess = s;
	}
	
}
