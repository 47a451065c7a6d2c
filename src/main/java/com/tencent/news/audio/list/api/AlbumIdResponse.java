/*
 * Gson-mapped reply to the getRadioIdList request, with album ids, radio ids and an empty-list
 * flag inside a nested Data object. Each getter copies data into a local once, and a missing Data
 * gives null lists or a false flag.
 */
package com.tencent.news.audio.list.api;

import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public class AlbumIdResponse extends TNBaseModel {
    private static final long serialVersionUID = -3703208027082204419L;

    private String info;
    private Data data;

    public @Nullable List<String> getAlbumRadioIds() {
        final Data temp = data;
        if (temp == null) {
            return null;
        }
        return temp.radio_ids;
    }

    public boolean getIsAlbumListEmpty() {
        Data tempData = data;
        if (tempData == null) {
            return false;
        }

        // True only when the flag string equals "1". A missing Data object or any other value,
        // such as "0", gives false, so callers cannot tell an absent flag from a non-empty list.
        return StringUtil.isEqualNonEmpty(tempData.album_list_is_empty, "1");
    }

    public @Nullable List<String> getMyAlbumIds() {
        final Data temp = data;
        if (temp == null) {
            return null;
        }
        return temp.album_ids;
    }

    public static class Data implements Serializable{
        private static final long serialVersionUID = 2945276348650500546L;
        public List<String> album_ids;
        public List<String> radio_ids;
        private String album_list_is_empty;
    }
}
