/*
 * Holds the search history as a serializable list of strings; the getter creates an empty list on
 * first access, so callers never get null.
 */
package com.tencent.news.ui.search.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsSearchHistoryData implements Serializable {

    private static final long serialVersionUID = 5279262309769610683L;
    private List<String> mSearchHistoryData;

    public List<String> getSearchHistoryData() {
        if (mSearchHistoryData == null) {
            mSearchHistoryData = new ArrayList<>();
        }
        return mSearchHistoryData;
    }
}
