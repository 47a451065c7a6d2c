package com.tencent.news.ui.listitem.type;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 工具条目：一行平铺模块内的全部工具（图标 + 名称），点击某个工具打开它。展开轮播版见 ToolsItemExpandViewHolder。
 */
public class ToolsItemViewHolder extends BaseNewsViewHolder<NewsListItem> {

    public final LinearLayout toolsContainer;

    public ToolsItemViewHolder(View itemView) {
        super(itemView);
        toolsContainer = itemView.findViewById(R.id.tools_container);
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        toolsContainer.removeAllViews();
        if (!(data instanceof NewsListItem) || ((NewsListItem) data).getItem() == null) {
            return;
        }
        String channel = ((NewsListItem) data).getChannel();
        List<Item> tools = ((NewsListItem) data).getItem().getModuleItemList();
        if (tools == null) {
            return;
        }
        for (Item tool : tools) {
            View cell = LayoutInflater.from(itemView.getContext()).inflate(NewsListLayouts.tools_item_cell, toolsContainer, false);
            AsyncImageView icon = cell.findViewById(R.id.cell_icon);
            icon.setUrl(tool.getIcon(), ImageType.SMALL_IMAGE, R.drawable.default_image_placeholder);
            ViewUtils.setTextValue(cell.findViewById(R.id.titleTextId), tool.getTitle());
            cell.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                RouterFacade.requestForItemChannel(v.getContext(), tool, channel).start();
                EventCollector.getInstance().onViewClicked(v);
            });
            toolsContainer.addView(cell);
        }
    }
}
