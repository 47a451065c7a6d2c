/*
 * Wraps the error-correction block of a search result and offers a factory that builds a fixed
 * sample with two text entries.
 */
package com.tencent.news.ui.search.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述搜索-结果-相关热点节点下拼音提示数据结构，表示一条记录
 *
 */
public class NewsSearchResultSecExt implements Serializable {
    private static final long serialVersionUID = 3265436252248009519L;

    /**
     * 纠错列表
     */
    public NewsSearchResultSecExtErrCorrection errCorrection;


    /**
     * The sample entries set only word and col, not type or click, so each error-correction getter
     * returns an empty string for this sample.
     */
    public static NewsSearchResultSecExt generateTestData(){
        NewsSearchResultSecExt testData = new NewsSearchResultSecExt();
        testData.errCorrection = new NewsSearchResultSecExtErrCorrection();
        testData.errCorrection.errType = "123";
        testData.errCorrection.errWords = new ArrayList<NewsSearchResultSecExtErrCorrection.TextInfo>();
        NewsSearchResultSecExtErrCorrection.TextInfo txtInfo = new NewsSearchResultSecExtErrCorrection.TextInfo();
        txtInfo.word = "第一段";
        txtInfo.col ="";
        testData.errCorrection.errWords.add(txtInfo);

        txtInfo = new NewsSearchResultSecExtErrCorrection.TextInfo();
        txtInfo.word = "第二段";
        txtInfo.col ="";
        testData.errCorrection.errWords.add(txtInfo);

        return testData;
    }
}
