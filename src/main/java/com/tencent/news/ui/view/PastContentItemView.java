/*
 * Displays one past-content entry as a small image, a title, a formatted period text and a
 * formatted time, taken from an Item. Each constructor calls init, which inflates the layout into
 * this frame and binds the four views that setData later fills. setData ends by calling
 * applyTheme, so each bind also reapplies the three text tints.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class PastContentItemView extends FrameLayout {

    /**
     * All four views stay null if a redirector skips init.
     */
    private AsyncImageView mImage;
    private TextView mTitle;
    private TextView mQishu;
    private TextView mTime;

    public PastContentItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The frame sizes itself to its content, and the layout is inflated into this view.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(LayoutResIds.past_content_item, this, true);
        mImage = findView(CommonResIds.range);
        mTitle = findView(CommonResIds.seek_bar);
        mQishu = findView(CommonResIds.qishu);
        mTime = findView(CommonResIds.time);
    }

    /**
     * The cast is unchecked, so a wrong view type for an id only fails later, at the assignment.
     */
    private <T extends View> T findView(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 4);
        if (redirector != null) {
            return (T) redirector.redirect((short) 4, this, id);
        }
        return (T) findViewById(id);
    }

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // 加载图片
        ListItemUtils.loadPicByPicSize(mImage, item, ListItemHelper.PicSize.SMALL);

        ViewUtils.setTextValue(mTitle, item.getTitle());

        // An empty period value is turned into a prefixed placeholder only when
        // ListItemUtils.isFeatureEnabled returns true; otherwise the empty value is passed on as
        // it is. A non-empty value is formatted.
        String qishu = item.getQishu();
        if (StringUtil.isEmpty(qishu)) {
            if (ListItemUtils.isFeatureEnabled()) {
                qishu = "[debug] " + ListItemUtils.formatPeriodText("null");
            }
        } else {
            qishu = ListItemUtils.formatPeriodText(qishu);
        }
        ViewUtils.setTextValue(mQishu, qishu);

        // The timestamp is read as seconds. For example, "1500" becomes 1,500,000 ms before
        // formatting. Unparsable text falls back to -1, so it shows as empty, and so does any
        // negative value; zero is still formatted.
        long tsTime = StringUtil.parseLongSafe(item.getTimestamp(), -1L);
        ViewUtils.setTextValue(mTime, tsTime >= 0 ? StringUtil.formatDate(tsTime * 1000) : "");

        applyTheme();
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The title, period and time get the primary, secondary and tertiary tints, in that order.
        ViewStyleHelper.instance.applyPrimaryTint(mTitle).applySecondaryTint(mQishu).applyTertiaryTint(mTime);
    }

    public PastContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public PastContentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15738, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, Integer.valueOf(defStyle));
            return;
        }
        init();
    }

}
