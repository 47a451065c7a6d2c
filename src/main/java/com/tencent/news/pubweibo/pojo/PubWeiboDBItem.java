/*
 * Base for stored post rows: it names the shared table columns and holds the row id as a string,
 * which subclasses read from a cursor and write back.
 */
package com.tencent.news.pubweibo.pojo;

import java.io.Serializable;

public class PubWeiboDBItem implements Serializable {
	private static final long serialVersionUID = 4029166511393910620L;
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_UIN = "uin";
	public static final String COLUMN_NEWS_ID = "news_id";
	public static final String COLUMN_NEWS_STATE = "news_state";
	public static final String COLUMN_ITEM = "tag_item";
	public String mId;
	public PubWeiboDBItem(){
		
	}
	public String getmId() {
		return mId;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}
	
	

	
}
