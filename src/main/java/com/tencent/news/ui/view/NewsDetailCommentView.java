/*
 * Contract for a detail page's comment area: theming, first setup from page parameters and article
 * detail, count updates, disabling comments and refreshing.
 */
package com.tencent.news.ui.view;

import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.WebDetailParams;

public interface NewsDetailCommentView {   
    
    
    void applyTheme();
    
    void initData(WebDetailParams params, SimpleNewsDetail newsDetail);


    /**
     * Both counts arrive as already formatted strings, not numbers.
     */
    void updateCommentCount(String newsCount,String commentCount);
    
    
    void setIsForbidComment(boolean isForbidComment);
    
    
    void notifyDataChanged();
}
