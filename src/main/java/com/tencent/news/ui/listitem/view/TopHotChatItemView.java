/*
 * Shows one hot-topic chip: the topic's short title, an optional recommendation icon with day and
 * night images, and a skinned background. setItemData stores the topic and fills in the title and
 * icon. setBgResId then picks the background, using the stored topic's tip flags ahead of the id
 * it is given. It should therefore run after setItemData for the tip backgrounds to apply. The
 * layout id comes from the public getLayoutId during construction, so an override of it runs
 * before a subclass's own fields are set.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.LayoutResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class TopHotChatItemView extends LinearLayout {

    public Context mContext;

    private TextView mTitle;

    public AsyncImageView topicHotImg;

    private ViewGroup mViewBg;

    private int mBgResId;

    private View mRoot;

    private TopicItem mTopicItem;

    public TopHotChatItemView(Context context) {
        super(context);
        init(context);
    }

    public TopHotChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopHotChatItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so mRoot is this
        // view.
        mRoot = LayoutInflater.from(mContext).inflate(getLayoutId(), this);
        mTitle = (TextView) mRoot.findViewById(ResIds.title);
        topicHotImg = (AsyncImageView) mRoot.findViewById(ResIds.db);
        mViewBg = (ViewGroup) mRoot.findViewById(DetailViewIds.topHotChatBg);
    }

    public int getLayoutId() {
        return DetailLayoutIds.topHotChatItemLayout;
    }

    public void setItemData(TopicItem topicItem) {
        if (topicItem == null) {
            return;
        }
        mTopicItem = topicItem;
        setTitle();
        setTopicHotImg();
    }


    private void setTitle() {
        if (mTitle != null && mTopicItem != null) {
            String strTitle = mTopicItem.getShortTitle();
            // Titles wider than 20 display units are cut with truncateByBytes using a limit of 9.
            if (StringUtil.getDisplayWidth(strTitle) > 20) {
                strTitle = StringUtil.truncateByBytes(strTitle, 9);
            }
            ViewUtils.setTextValue(mTitle, strTitle);
        }
    }


    private void setTopicHotImg() {
        if (topicHotImg == null) {
            return;
        }
        if (mTopicItem == null) {
            return;
        }

        // The icon is shown only when both the day URL and the night URL are present; if either is
        // missing, it is hidden.
        if (TextUtils.isEmpty(mTopicItem.rec_icon) || TextUtils.isEmpty(mTopicItem.rec_night_icon)) {
            topicHotImg.setVisibility(GONE);
        } else {
            topicHotImg.setVisibility(VISIBLE);
            // The default placeholder is shown while the skin-aware load fetches the day or night
            // icon.
            AsyncImageView.LoadParams loadParams = new AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(AttrRes2.defaultImgPlaceholder, true).build();
            SkinHelper.loadImageWithOptions(topicHotImg, mTopicItem.rec_icon, mTopicItem.rec_night_icon, loadParams);
        }
    }


    public void applyViewBg() {
        SkinHelper.setViewBackgroundRes(mViewBg, mBgResId);
    }

    public void setBgResId(int drawableId) {
        // A recommendation tip takes priority over a hot tip, and drawableId is used only when the
        // topic has neither flag.
        int newRes = drawableId;

        if (mTopicItem != null) {
            if (mTopicItem.isHasRecImgTip()) {
                newRes = LayoutResIds.recImgTipBg;
            } else if (mTopicItem.isHasHotImgTip()) {
                newRes = LayoutResIds.hotImgTipBg;
            }
        }
        // mBgResId starts at 0, so the first call applies any non-zero choice, and repeated calls
        // with the same result skip re-skinning the background.
        if (newRes != mBgResId) {
            mBgResId = newRes;
            applyViewBg();
        }
    }

    /**
     * 返回文字
     */
    public CharSequence getText() {
        if (mTitle != null) {
            return mTitle.getText();
        }
        return "";
    }

    public TopicItem getTopicItem() {
        return mTopicItem;
    }

}
