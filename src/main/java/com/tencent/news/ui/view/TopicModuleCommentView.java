/*
 * Single-line row pairing an icon with the text of an Item; it handles comment-type items as well
 * as ordinary ones. setData picks how the icon is filled from a remote config switch. It either
 * loads the item's cover URL with a default comment icon, or leaves binding to the UserMediaHelper
 * service. It then applies a border to the icon and sets the title. getTitle turns a comment's
 * HTML reply into trimmed plain text and otherwise falls back to the item's safe title. applyTheme
 * switches the title between secondary and primary tint.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.Drawables;
import com.tencent.news.Ids;
import com.tencent.news.Layouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.portrait.api.util.AvatarBorders;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;

public class TopicModuleCommentView extends LinearLayout {
    private AsyncImageView mIcon;
    private TextView mTitle;

    private String getTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, item);
        }
        if (item != null && item.isCommentDataType()) {
            // Tags are stripped first, then remaining HTML such as entities is converted to text,
            // then the result is trimmed, with an empty string as the fallback.
            return StringUtil.trimOrEmpty(StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(item.getCommentData().getReplyContent())));
        }
        return ItemStaticMethod.safeGetTitle(item);
    }

    /**
     * Public, and init inflates whatever this returns, so an override can swap the layout as long
     * as it still has comment_icon and comment_title.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return Layouts.topic_module_comment_view;
    }

    public TopicModuleCommentView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TopicModuleCommentView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    /**
     * This constructor calls init to inflate the layout; the two- and three-argument constructors
     * above do not.
     */
    public TopicModuleCommentView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // 0 is LinearLayout.HORIZONTAL, so the icon and title sit side by side.
        setOrientation(0);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        this.mIcon = (AsyncImageView) findViewById(Ids.comment_icon);
        this.mTitle = (TextView) findViewById(Ids.comment_title);
    }

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Computed once and used by both branches below.
        String itemCoverUrl = Services.getMayNull(UserMediaHelper.class, helper -> helper.getItemCoverUrl(item));
        // mIcon is null-checked only on this branch. The else branch passes mIcon to the helper
        // whatever its value.
        if (RemoteValueConfig.isTopicMarqueeDefaultIconShown() && this.mIcon != null) {
            this.mIcon.setUrl(itemCoverUrl, ImageType.SMALL_IMAGE, Drawables.default_comment_icon);
        } else {
            Services.callMayNull(UserMediaHelper.class, helper -> helper.bindImageWithFlags(this.mIcon, itemCoverUrl, true, false));
        }
        // Applied after either branch, so the icon gets the same default-width border however it
        // was bound.
        AvatarBorders.applyDefaultWidthBorder(this.mIcon, true, 0, false);
        ViewUtils.setTextValue(this.mTitle, getTitle(item));
        // Asks for a new layout pass so the row can resize to the new text length.
        this.mTitle.requestLayout();
    }

    public void applyTheme(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15749, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, z);
            return;
        }
        // true selects the secondary tint and false the primary; only the title is tinted, not the
        // icon.
        if (z) {
            ViewStyleHelper.instance.applySecondaryTint(this.mTitle);
        } else {
            ViewStyleHelper.instance.applyPrimaryTint(this.mTitle);
        }
    }
}
