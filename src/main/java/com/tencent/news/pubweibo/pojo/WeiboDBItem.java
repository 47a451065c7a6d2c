/*
 * Pairs a row id with a posted Item so it can be stored in a local database and passed as a
 * Parcelable. getContentValues flattens the item into uin, news id and status columns plus a
 * serialized blob of the whole item. The Cursor constructor reads back only the id and the blob,
 * so both sides depend on the shared column-name constants.
 */
package com.tencent.news.pubweibo.pojo;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.utils.file.FileUtil2;

import java.io.Serializable;

public class WeiboDBItem implements Parcelable, Serializable {

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_UIN = "uin";

    public static final String COLUMN_NEWS_ID = "news_id";

    public static final String COLUMN_NEWS_STATE = "news_state";


    public static final String COLUMN_ITEM = "tag_item";


    private static final long serialVersionUID = 160455994470508748L;


    private String mId;
    private Item mItem;


    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, mId);
        // With no item, only the id column is written.
        if (mItem != null) {
            GuestInfo guest = ItemHelper.Helper.getGuestInfo(mItem);
            // The uin column is left out when the item has no guest info.
            if (guest != null) {
                cv.put(COLUMN_UIN, guest.getUin());
            }
            cv.put(COLUMN_NEWS_ID, mItem.getId());

            // an item still marked as sending is stored as failed
            int newsState = mItem.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue() ? WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue() : mItem.getWeiboStatus();
            cv.put(COLUMN_NEWS_STATE, newsState);

            // The whole item is stored as bytes so it can be rebuilt on read; the other columns
            // copy parts of it.
            byte[] b = FileUtil2.serializeToBytes(mItem);
            cv.put(COLUMN_ITEM, b);

        }
        return cv;
    }

    public String getmId() {
        return mId;
    }

    public Item getmItem() {
        return mItem;
    }

    public void setmId(String id) {
        mId = id;
    }

    public void setmItem(Item item) {
        mItem = item;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then item, must match the read order in the Parcel constructor.
        dest.writeString(mId);
        dest.writeParcelable(mItem, flags);
    }

    public WeiboDBItem(Cursor cursor) {
        // The id column is read as an int and turned into text; for example, 42 becomes "42".
        mId = String.valueOf(cursor.getInt(cursor
                .getColumnIndex(COLUMN_ID)));
        byte[] b = cursor.getBlob(cursor.getColumnIndex(COLUMN_ITEM));
        // A null or empty blob leaves mItem null.
        if (b != null && b.length > 0) {
            try {
                mItem = (Item) FileUtil2.deserializeBytes(b);
            } catch (Exception e) {
                LogFacade.errorWithThrowable("eWeiboDBItem", "read error : " + e.toString(), e);
            } catch (OutOfMemoryError e) {
                LogFacade.error("eWeiboDBItem", "eWeiboDBItem data is illegal: " + e.getMessage());
            }
        }
    }


    public WeiboDBItem() {
        super();
    }


    public WeiboDBItem(Parcel in) {
        mId = in.readString();
        mItem = in.readParcelable(Item.class.getClassLoader());
    }

    public static final Creator<WeiboDBItem> CREATOR = new Creator<WeiboDBItem>() {
        @Override
        public WeiboDBItem createFromParcel(Parcel in) {
            return new WeiboDBItem(in);
        }

        @Override
        public WeiboDBItem[] newArray(int size) {
            return new WeiboDBItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
