/*
 * Holds one row of a history table and converts it in both directions. The (long, Item)
 * constructor builds a row from a news item for saving, and getContentValues turns it into
 * ContentValues with the Item stored as Gson JSON. The Cursor constructor rebuilds a row when
 * reading back. news_id is taken from the item's history id when present, else its id, and date is
 * a formatted form of the timestamp.
 */
package com.tencent.news.ui.favorite.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemDtoMapper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/** 历史记录表中一行记录对应的类 **/
public class HistoryDbItem implements Serializable {
    private static final long serialVersionUID = -8546914145826879716L;
    // 数据库字段
    public static final String CLUM_ID = "_id";
    public static final String CLUM_NEWS_ID = "news_id";
    public static final String CLUM_TYPE = "type";
    public static final String CLUM_TIMESTAMP = "time_stamp";
    public static final String CLUM_LIST_ITEM = "list_item";
    public static final String CLUM_DATE = "date";

    /**
     * Values for type; a new row keeps the field default of 0, TYPE_INSERT.
     */
    public static final int TYPE_INSERT = 0;
    public static final int TYPE_UPDATE = 1;
    /** 类型，标题 **/
    public static final int TYPE_TITLE = 2;

    public String news_id;
    public String date;
    public int _id;
    public int type = 0;
    public Item list_item;
    public long time_stamp;

    /**
     * When the item wraps DSL data, the result is that data mapped to a plain Item through
     * ItemDtoMapper. Otherwise, including for null input, the same item is returned.
     */
    private static Item compatOldItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26823, (short) 5);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 5, item);
        }
        if (item != null && item.getDsl_item() != null && item.getDsl_item().getDsl_data() != null) {
            return ItemDtoMapper.toItem(item.getDsl_item().getDsl_data());
        }
        return item;

    }

    public HistoryDbItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26823, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        list_item = new Item();
    }

    public HistoryDbItem(long timeStampIn, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26823, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Long.valueOf(timeStampIn), item});
            return;
        }
        // A null result is replaced by an empty Item, so the id reads below never see null.
        item = compatOldItem(item);
        if (item == null) {
            list_item = new Item();
        } else {
            list_item = item;
        }
        news_id = list_item.getId();
        // A non-empty history id wins over the plain id, e.g. id "A" with history id "B" stores
        // "B".
        if (!TextUtils.isEmpty(list_item.getHistoryId())) {
            news_id = list_item.getHistoryId();
        }
        time_stamp = timeStampIn;
        date = StringUtil.formatChineseDate(timeStampIn);
    }

    /**
     * 插入本地数据库时调用
     */
    public ContentValues getContentValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26823, (short) 6);
        if (redirector != null) {
            return (ContentValues) redirector.redirect((short) 6, this);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(HistoryDbItem.CLUM_NEWS_ID, news_id);
        contentValues.put(HistoryDbItem.CLUM_TYPE, type);
        contentValues.put(HistoryDbItem.CLUM_TIMESTAMP, time_stamp);
        contentValues.put(HistoryDbItem.CLUM_DATE, date);
        // If Gson throws, the error is swallowed and the values are still returned, just without
        // the list_item column.
        try {
            contentValues.put(HistoryDbItem.CLUM_LIST_ITEM, GsonProvider.getGsonInstance().toJson(list_item));
        } catch (Throwable ignored) {
        }
        return contentValues;
    }

    /**
     * 本地数据库读取时调用
     */
    public HistoryDbItem(Cursor cursor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26823, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, cursor);
            return;
        }
        // Reads by position, so the cursor's columns must come in the order _id, news_id, type,
        // time_stamp, date, list_item. That differs from the order of the column constants above,
        // where list_item precedes date.
        _id = cursor.getInt(0);
        news_id = cursor.getString(1);
        type = cursor.getInt(2);
        time_stamp = cursor.getLong(3);
        date = cursor.getString(4);
        try {
            String subItemString = cursor.getString(5);
            list_item = GsonProvider.getGsonInstance().fromJson(subItemString, Item.class);
            // Clears the scheme source on the item read back. A null or unparsable JSON value
            // makes this step throw, which leaves list_item null, unlike the other constructors,
            // which always hold an Item.
            list_item.setSchemeFrom("");
        } catch (Throwable ignored) {
            list_item = null;
        }
    }

    public String getNewsId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26823, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return news_id;
    }
}
