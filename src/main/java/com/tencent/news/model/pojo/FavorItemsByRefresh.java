package com.tencent.news.model.pojo;

import com.google.gson.Gson;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * The first page of favourites (ResponseParser.parseFavorItemsByRefresh, read by FavorDataLoader):
 * the id index, items, lost item keys and a return code. Array getters replace null with empty
 * arrays and store them, so callers never get null.
 */
public class FavorItemsByRefresh implements Serializable {
    private static final long serialVersionUID = 1L;
    private FavorId[] index;
    private Item[] listitems;
    private String[] listitems_lost;
    private String ret;

    public FavorId[] getIndex() {
        if (this.index == null) {
            this.index = new FavorId[0];
        }
        return this.index;
    }

    public Item[] getListitems() {
        if (this.listitems == null) {
            this.listitems = new Item[0];
        }
        return this.listitems;
    }

    public String[] getListitems_lost() {
        if (this.listitems_lost == null) {
            this.listitems_lost = new String[0];
        }
        return this.listitems_lost;
    }

    public String getRet() {
        return StringUtil.nullToEmpty(this.ret);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
