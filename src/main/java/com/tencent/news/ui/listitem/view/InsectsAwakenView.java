/*
 * Shows an entry strip with a match-info text and icon that opens the info's scheme when tapped.
 * bindData chooses the match info: a built spring info when the entry is enabled and the item has
 * none, otherwise the item's own. With no match info the view is hidden. Otherwise it is shown,
 * filled, given a click target whose URI carries the channel and item context, and reported for
 * exposure. getLayoutResId and setIconUrl are the points a subclass overrides to change the layout
 * and the icon source.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.InsectsHelper;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;

/**
 * 昆虫呼唤去App内打开的入口样式
 */
public class InsectsAwakenView extends FrameLayout {
    private TextView mContent;
    /**
     * Public so subclasses can load their own icon into it.
     */
    public AsyncImageView mIcon;
    private View mRoot;
    /**
     * Channel from the last bindData, used in the jump URI and in both InsectsHelper reports.
     */
    private String mChannel;

    public InsectsAwakenView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public InsectsAwakenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public InsectsAwakenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // getLayoutResId is called here during construction, so a subclass override decides the
        // inflated layout before the subclass constructor body runs.
        inflate(context, getLayoutResId(), this);
        mRoot = findViewById(com.tencent.news.news.list.ListResourceIds.insectsAwakenRoot);
        mIcon = findViewById(ResIds.icon);
        mContent = findViewById(ResIds.content);
    }

    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return NewsListResourceIds.insectsAwakenLayout;
    }

    public void bindData(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, channel);
            return;
        }
        mChannel = channel;
        VideoMatchInfo matchInfo = null;
        // Cases: entry enabled and item null or without match info uses the built spring info; any
        // other non-null item uses its own match info, which may be null; entry disabled with a
        // null item leaves null.
        if (InsectsHelper.isAwakenEntryShown() && (item == null || item.getMatchInfo() == null)) {
            // 满足展示条件，且没有相关的新闻信息，则总是展示
            matchInfo = InsectsHelper.buildSpringMatchInfo();
        } else if (item != null) {
            matchInfo = item.getMatchInfo();
        }

        if (matchInfo == null) {
            hide();
            return;
        }

        // Always passes false, whichever subclass is bound.
        show(false);
        fillContent(matchInfo);
        String jumpUri = getJumpUri(matchInfo, item);
        // The listener is rebuilt on every bind, capturing this bind's URI and item.
        setClickListener(jumpUri, item);

        // 单独设置曝光埋点
        new ElementReporter.Builder()
                .setElementWithId(mRoot, "em_scheme")
                .setEnableExposure(true)
                .putParam("scheme_url", matchInfo.getScheme())
                .putParam("scheme_type", matchInfo.getContentType())
                .report();
        // A second exposure report goes through InsectsHelper with the item, which may be null,
        // and the channel.
        InsectsHelper.reportEntryExposure(item, mChannel);
    }

    private void fillContent(VideoMatchInfo matchInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, matchInfo);
            return;
        }
        mContent.setText(VideoMatchInfo.getContent(matchInfo));
        // The default scale type is set before the load so the placeholder is cropped the same
        // way.
        mIcon.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
        setIconUrl(matchInfo);
    }

    public void setIconUrl(VideoMatchInfo matchInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, matchInfo);
            return;
        }
        SkinHelper.loadImageWithDefault(mIcon, matchInfo.getIconUrl(), matchInfo.getIconUrlNight(), AttrRes2.iconPlaceholder);
    }

    private String getJumpUri(VideoMatchInfo matchInfo, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, matchInfo, item);
        }
        // Query params: chlid and activityId always; newsID, page_type and pageArticleType only
        // with an item, whose context holder must be non-null. They are appended to the scheme,
        // for example the scheme plus chlid, activityId and newsID.
        HashMap<String, String> map = new HashMap<>();
        map.put("chlid", mChannel);
        map.put("activityId", matchInfo.activity_id);
        if (item != null) {
            map.put("newsID", item.getId());
            ContextInfoHolder holder = item.getContextInfo();
            map.put("page_type", holder.getPageType());
            map.put("pageArticleType", holder.getPageArticleType());
        }

        return UrlUtils.appendQueryParams(matchInfo.getScheme(), map);
    }

    private void setClickListener(String jumpUri, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, jumpUri, item);
            return;
        }
        // The tap navigates to the prepared URI and reports the click through InsectsHelper,
        // bracketed by EventCollector calls.
        mRoot.setOnClickListener(view -> {
            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(27513, (short) 13);
            if (clickRedirector != null) {
                clickRedirector.redirect((short) 13, this, jumpUri, item, view);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(view);
            RouterFacade.requestFromString(getContext(), jumpUri).navigate();
            InsectsHelper.reportEntryClick(item, mChannel);
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        this.setVisibility(GONE);
    }

    /**
     * Only sets visibility; the flag does not change what this class does.
     */
    public void show(boolean isForVerticalVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27513, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, isForVerticalVideo);
            return;
        }
        this.setVisibility(VISIBLE);
    }
}
