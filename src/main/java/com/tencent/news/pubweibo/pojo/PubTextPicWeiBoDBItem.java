/*
 * One database row for a text-and-picture post: the row id plus the whole TextPicWeibo stored as a
 * serialized blob. The cursor constructor reads the id and deserializes the blob. getContentValues
 * writes the id, the uin, the news id, the audit state and the blob back as columns.
 */
package com.tencent.news.pubweibo.pojo;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.file.FileUtil2;

public class PubTextPicWeiBoDBItem extends PubWeiboDBItem{
	private TextPicWeibo mItem;
	
	
	public TextPicWeibo getmItem() {
		return mItem;
	}


	public void setmItem(TextPicWeibo mItem) {
		this.mItem = mItem;
	}


	public PubTextPicWeiBoDBItem() {
		super();
	}


	public PubTextPicWeiBoDBItem(Cursor cursor) {
		super();
		// The id is read as an int column and kept as a string.
		mId = String.valueOf(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
		byte[] blob_item = cursor.getBlob(cursor.getColumnIndex(COLUMN_ITEM));
		// A null or empty blob leaves mItem null. A failed deserialization, including
		// OutOfMemoryError, is logged and also leaves mItem null.
		if(null != blob_item && blob_item.length > 0){
			try {
				mItem = (TextPicWeibo) FileUtil2.deserializeBytes(blob_item);
			} catch (Exception e) {
				LogFacade.errorWithThrowable("TextPicWeibo","read error : " + e.toString(), e);
			}catch (OutOfMemoryError e){
				LogFacade.error("TextPicWeibo","TextPicWeibo data is illegal: " + e.getMessage());
			}
		}
	}


	public ContentValues getContentValues() {
		ContentValues arg = new ContentValues();
		arg.put(COLUMN_ID, mId);
		// With no item, only the id column is written.
		if(null != mItem){
			arg.put(COLUMN_UIN, mItem.mUin);
			arg.put(COLUMN_NEWS_ID, mItem.id);
			// A post still sending is stored in the state column as send-failed, while the
			// serialized blob keeps its original status.
			arg.put(COLUMN_NEWS_STATE, mItem.weibo_audit_status == WeiBoStatus.NOT_AUDITED_SENDING.getValue() ? WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue() : mItem.weibo_audit_status);
			arg.put(COLUMN_ITEM, FileUtil2.serializeToBytes(mItem));
		}
		return arg;
	}

}
