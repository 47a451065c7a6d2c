package com.tencent.news.module.comment.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 原文条上的公众号文章标签: 微信文章 (atype 1) 显示, 其余隐藏
 */
public class WxArticleLabelHelper {

    public static void bindLabel(Item item, ViewGroup label, TextView title) {
        ViewUtils.setVisibility(label, ItemClassifier.isWechatAtypeOne(item) ? View.VISIBLE : View.GONE);
    }
}
