/*
 * Shows a pinned item in a topic detail header as an optional front tag image and a title taken
 * from the item's front label info, and makes the whole view clickable. init inflates the layout
 * and caches the image and title views. setData hides the view for a null item; otherwise it lets
 * isShowFrontTag decide the image and load it, sets the title and installs a click listener that
 * navigates through RouterFacade. Each method first consults PatchRedirectCenter and hands the
 * call over when a redirector is returned.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.TopicResIds;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicDetailTopWeiBo extends RelativeLayout {

    public static final String DEFAULT_TITLE = "示例资讯";
    private AsyncImageView mFrontPic;
    private TextView mTitle;

    public TopicDetailTopWeiBo(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9054, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public TopicDetailTopWeiBo(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9054, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public TopicDetailTopWeiBo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9054, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyle});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9054, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        View root = LayoutInflater.from(context).inflate(TopicLayouts.DETAIL_TOP_WEIBO, this, true);
        mFrontPic = root.findViewById(ResIds.frontPic);
        mTitle = root.findViewById(ResIds.title);
    }

    /**
     * Returns whether the front tag image should be shown, and as a side effect loads it into
     * mFrontPic when it returns true. Only the first label is used, and it needs both a day and a
     * night image URL. For example, a label with a day URL but an empty night URL returns false,
     * and setData hides the image.
     */
    private boolean isShowFrontTag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9054, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item);
        }
        if (item.getFront_label_info() == null) {
            return false;
        }
        if (CollectionUtils.isEmptyArray(item.getFront_label_info().labelList)) {
            return false;
        }
        ListItemLeftBottomLabel[] labelArray = item.getFront_label_info().labelList;
        if (CollectionUtils.isEmptyArray(labelArray)) {
            return false;
        }
        ListItemLeftBottomLabel label = labelArray[0];
        // 前贴图片为空或者暗黑模式前贴图片为空, 不显示
        if (TextUtils.isEmpty(label.frontTagPic) || TextUtils.isEmpty(label.frontTagPicNight)) {
            return false;
        }
        // SkinHelper is given both URLs and a default image resource, so the displayed picture can
        // follow the day or night skin.
        SkinHelper.loadImageWithDefault(mFrontPic, label.frontTagPic, label.frontTagPicNight, TopicResIds.defaultFrontTagImage);
        return true;
    }

    /**
     * 置顶微博
     */
    public void setData(final Item item, final String channel, int position) {
        // A null item hides the whole view and returns before any listener is installed; otherwise
        // the view is made visible before its children are bound.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9054, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, channel, position});
            return;
        }
        if (item == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // isShowFrontTag must run before the visibility is set, because on success it has already
        // started loading the image that becomes visible here.
        if (isShowFrontTag(item)) {
            ViewUtils.setVisibleOrGone(mFrontPic, true);
        } else {
            ViewUtils.setVisibleOrGone(mFrontPic, false);
        }
        // getFront_label_info() may be null here, as isShowFrontTag also allows; the title is
        // then cleared.
        ViewUtils.setTextValue(mTitle, item.getFront_label_info() != null ? item.getFront_label_info().title : "");
        // The listener covers the whole view and captures the item and channel passed to this
        // call.
        ViewUtils.setClickListenerSafe(TopicDetailTopWeiBo.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This redirector receives the captured item, the channel and the clicked view
                // rather than the listener instance.
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(9054, (short) 7);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 7, item, channel, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The route request is built from the clicked view's context, the item and the
                // channel, and is navigated immediately.
                RouterFacade.requestForItemChannel(v.getContext(), item, channel).navigate();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

}
