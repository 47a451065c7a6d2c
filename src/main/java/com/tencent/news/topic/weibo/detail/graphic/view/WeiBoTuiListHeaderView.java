/*
 * Shows a one-line header above a push list, built from the counts in the item's divider data.
 * setData inflates nothing itself; it writes one of two sentences into the header text view,
 * depending on whether there are users who are not logged in.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class WeiBoTuiListHeaderView extends FrameLayout {
    private Context mContext;
    private TextView mHeaderTxt;

    public WeiBoTuiListHeaderView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WeiBoTuiListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeiBoTuiListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(ResourceIdBlockA.resIdE018, this, true);
        mHeaderTxt = findViewById(CommonResIds.resId045);
    }

    /**
     * A null item, or a total push count of zero or less, returns early and leaves any earlier
     * text in place.
     */
    public void setData(Item item) {
        if (item == null) {
            return;
        }
        ItemHelper.DividerData dividerData = item.getDividerData();
        int totalHotPushCount = dividerData.totalHotPushCount;
        int totalHotPushUserCount = dividerData.totalHotPushUserCount;
        int unLoginedHotPushUserCount = dividerData.unLoginedHotPushUserCount;

        if(totalHotPushCount <=0 ){
            return;
        }

        // With no users who are not logged in, the text shows how many users pushed and the total
        // push count. Otherwise it shows the count of users who are not logged in and the total.
        if(unLoginedHotPushUserCount <= 0){
            ViewUtils.setTextValue(mHeaderTxt, String.format("%s人已推 共推%s次", StringUtil.formatInt(totalHotPushUserCount), StringUtil.formatInt(totalHotPushCount)));
        }else{
            // The count of users who are not logged in goes in as a plain integer, while the total
            // passes through StringUtil.formatInt.
            ViewUtils.setTextValue(mHeaderTxt, String.format("还有%s个网友点推，共推%s次", unLoginedHotPushUserCount, StringUtil.formatInt(totalHotPushCount)));
        }
    }
}
