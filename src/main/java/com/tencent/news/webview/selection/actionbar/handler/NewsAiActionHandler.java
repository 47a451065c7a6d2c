package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.selection.SelectionInfo;

/**
 * Selection action-bar entry that asks the AI chat page ("/page/aigc/chat") about the selected
 * sentence, with the text around it and the article it came from. The entry shows only while the
 * AIGC switch is on and an article is set.
 */
public class NewsAiActionHandler extends IActionHandler {

    public View newsAiLayout;

    public NewsAiActionHandler(Context context) {
        super(context);
    }

    @Override
    public void initView(View selectActionView) {
        newsAiLayout = selectActionView.findViewById(DetailViewIds.newsAiLayout);
        View aiButton = selectActionView.findViewById(DetailViewIds.newsAiButton);
        aiButton.setOnClickListener(this);
        AutoReportKt.reportExposure(aiButton, "em_panel_btn", propertiesSafeWrapper -> {
            propertiesSafeWrapper.putParam("panel_btn_id", "ai");
            return null;
        });
    }

    @Override
    public void setData(Item item, String channelId, SimpleNewsDetail simpleNewsDetail) {
        super.setData(item, channelId, simpleNewsDetail);
        ViewUtils.setVisibilityValue(newsAiLayout,
                AigcConfigSwitchKt.getAigcShiplyConfigSwitch() && item != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleClick(View v) {
        if (mActionBarCallBack != null) {
            mActionBarCallBack.clickNextAction();
        }
        SelectionInfo info = mSelectionInfo;
        String sentence = searchText;
        // The context is the selection with the words right before and after it, as the page
        // showed them.
        String sentenceContext = info == null ? sentence
                : nonNull(info.pre) + nonNull(info.searchText) + nonNull(info.after);
        Item item = mItem;
        Bundle extras = new Bundle();
        AiChatParamsKt.putAiParams(extras, null, sentence, sentenceContext,
                item == null ? null : item.getId(),
                item == null ? null : item.getTitle(),
                item == null ? null : item.getUrl(),
                item == null ? null : item.getArticletype());
        QNRouter.build(mContext, "/page/aigc/chat").putExtras(extras).navigate();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
