/*
 * Builds the header of a tag module: an optional icon, a bold title, a description area, a focus
 * button, a dislike button and, in debug builds, a debug label. The three-argument constructor
 * reads two XML attributes (description placement and icon enable), then inflates the layout and
 * caches the child views. `bindData` fills those views from a `TagItemInfo` and sets the header's
 * click to open the item's channel page. Every method first asks `PatchRedirectCenter` for a
 * redirector under its own short index; when one is returned, the call is handed to it and the
 * body below is skipped.
 */
package com.tencent.news.tag.view.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.news.list.ListResIds;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tag.view.api.ItemViewBinder;
import com.tencent.news.tag.view.api.TagItemInfo;
import com.tencent.news.ui.listitem.behavior.ItemBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 标签模块的头部视图: 图标、标题、描述、关注按钮与不感兴趣按钮
 */
public class ETTModuleHeader extends FrameLayout {

    /**
     * Placement codes for the description area, matching the int read from XML in `parseAttrs`.
     * `BOTTOM` is the default, and `setDescShow` treats any value other than 0 as top.
     */
    public static final int DESC_TYPE_BOTTOM = 0;
    public static final int DESC_TYPE_TOP = 1;

    /**
     * `mTagDesc` and `mFollowDesc` are used in bottom mode and `mRecommendDesc` in top mode; each
     * bind hides the other mode's views.
     */
    private TextView mTagTitle, mTagDesc, mFollowDesc, mRecommendDesc;
    private RoundedAsyncImageView mTagIcon;

    private CustomFocusBtn mFocusBtn;
    private View mDislikeBtn;
    /**
     * Found only when `isInDebugMode` is true during `init`, so it stays null otherwise;
     * `bindData` checks for that.
     */
    @Nullable
    private TextView mDebugInfo;

    /**
     * Created lazily on the first top-mode bind and reused by later binds of this view.
     */
    private ItemBinder<TextView> mTopLabelBehavior;

    /**
     * Starts at 0 (`BOTTOM`) and false when no attributes are given; the setters change them, and
     * the change shows at the next `bindData`.
     */
    private int mDescType;
    private boolean mEnableIcon;

    /**
     * Delegates down to the three-argument constructor, so the layout is already built before this
     * constructor's own redirector check runs.
     */
    public ETTModuleHeader(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ETTModuleHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * When the redirector handles this constructor, neither `parseAttrs` nor `init` runs, and
     * every child view field stays null.
     */
    public ETTModuleHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        parseAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children directly to this
        // `FrameLayout`, so the `findViewById` calls below find them.
        inflater.inflate(NewsListResourceIds.ettModuleHeaderLayout, this);
        mTagIcon = (RoundedAsyncImageView) findViewById(ResIds.tagIcon);
        mTagTitle = (TextView) findViewById(ListResourceIds.tagTitle);
        ViewUtils.setBoldFont(mTagTitle);
        mTagDesc = (TextView) findViewById(ListResourceIds.tagDesc);
        mFollowDesc = (TextView) findViewById(ListResourceIds.followDesc);
        mFocusBtn = (CustomFocusBtn) findViewById(ListResourceIds.focusBtn);
        mFocusBtn.setWrapContentNoBg();
        mDislikeBtn = findViewById(ListResourceIds.dislikeBtn);
        // The debug label is looked up and shown only if the debug check passes at construction;
        // turning the preference on later does not add it to an existing view.
        if (isInDebugMode()) {
            mDebugInfo = (TextView) findViewById(ListResourceIds.debugInfo);
            ViewUtils.setVisibilityValue(mDebugInfo, VISIBLE);
        }
        mRecommendDesc = (TextView)findViewById(ListResourceIds.recommendDesc);
    }

    private void parseAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attrs);
            return;
        }
        // A view built from code through the one-argument constructor has no attributes and keeps
        // the defaults: bottom description, icon disabled.
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, ListResIds.ettModuleHeaderAttrs);
        try {
            mDescType = a.getInt(ListResIds.ettModuleHeaderDescType, DESC_TYPE_BOTTOM);
            mEnableIcon = a.getBoolean(ListResIds.ettModuleHeaderEnableIcon, false);
        } finally {
            // Recycling in `finally` returns the `TypedArray` to the framework even if a read
            // throws.
            a.recycle();
        }
    }

    private void initListener(final TagItemInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, info);
            return;
        }
        // Registers the header for view reporting under element id "em_detail" on every bind.
        AutoReportKt.reportView(this, "em_detail");
        // The listener is replaced on each bind, so a reused view always routes to the most
        // recently bound item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(26625, (short) 15);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 15, ETTModuleHeader.this, info, v);
                    return;
                }
                // The collector calls bracket the navigation, so click reporting sees both the
                // start and the end of the click.
                EventCollector.getInstance().onViewClickedBefore(v);
                final ComponentRequest request = RouterFacade.requestForItemChannel(getContext(), info.getItem(), info.getChannel());
                String anchorTabChannelId = ItemClassifier.getAnchorTabChannelId(info.getItem());
                // The router request gets a `default_tab` extra only when the item carries a
                // non-empty anchor tab channel id.
                if (!StringUtil.isEmpty(anchorTabChannelId)) {
                    request.putString("default_tab", anchorTabChannelId);
                }
                request.go();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void setDescShow(TagItemInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, info);
            return;
        }
        // Bottom mode shows the tag and description texts and hides the recommend label. Any other
        // mode value, for example 2, takes the top branch, which binds the recommend label through
        // `HeaderTagTextBinder` and hides the two lower texts.
        if (mDescType == DESC_TYPE_BOTTOM) {
            ViewUtils.setTextOrGone(mTagDesc, info.getTag());
            ViewUtils.setTextOrGone(mFollowDesc, info.getDesc());
            ViewUtils.setVisibleOrGone(mRecommendDesc, false);
        } else {
            if (mTopLabelBehavior == null) {
                mTopLabelBehavior = new HeaderTagTextBinder();
            }
            mTopLabelBehavior.bind(mRecommendDesc, info.getItem(), info.getChannel());
            ViewUtils.setVisibleOrGone(mTagDesc, false);
            ViewUtils.setVisibleOrGone(mFollowDesc, false);
        }

    }

    private void setTagIconShow(TagItemInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, info);
            return;
        }
        final String url = ItemClassifier.getTagIconUrl(info.getItem());
        // The icon shows only when all three hold: enabled by attribute or setter, the remote
        // switch is on, and the URL is non-empty. Otherwise it is set to `GONE`, which also clears
        // an icon left visible by an earlier bind of a reused view.
        if (mEnableIcon && RemoteValues.isTagModuleIconShow() && !TextUtils.isEmpty(url)) {
            ViewUtils.setVisibilityValue(mTagIcon, VISIBLE);
            SkinHelper.loadImageWithBitmap(mTagIcon, url, url, null);
        } else {
            ViewUtils.setVisibilityValue(mTagIcon, GONE);
        }
    }

    /**
     * Can be called repeatedly on a recycled view. Each step sets visibility in both directions,
     * so nothing from the previous item is left showing.
     */
    public void bindData(TagItemInfo info, @Nullable ItemViewBinder itemViewBinder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, info, itemViewBinder);
            return;
        }
        setTagIconShow(info);
        mTagTitle.setText(info.getTitle());
        setDescShow(info);

        initListener(info);
        // The focus button shows only when a binder is supplied and the info reports itself valid;
        // the binder then fills the button for this item.
        if (itemViewBinder != null && info.isValid()) {
            ViewUtils.setVisibilityValue(mFocusBtn, VISIBLE);
            itemViewBinder.bindItemView(info.getItem(), mFocusBtn);
        } else {
            ViewUtils.setVisibilityValue(mFocusBtn, GONE);
        }
        // The dislike button is hidden for items that `ItemClassifier` marks as delete-disabled.
        ViewUtils.setVisibleOrGone(mDislikeBtn, !ItemClassifier.isDeleteDisabled(info.getItem()));
        // The debug label shows the info's type string, and only when the label was created and
        // debug mode is still on.
        if (mDebugInfo != null && isInDebugMode()) {
            mDebugInfo.setText(info.getType());
        }
    }

    /**
     * Exposes the dislike view so callers can attach their own handling; it is null if the
     * constructor body was redirected.
     */
    public View getDislikeBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 10);
        if (redirector != null) {
            return (View) redirector.redirect((short) 10, this);
        }
        return mDislikeBtn;
    }

    public View getFocusBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 11);
        if (redirector != null) {
            return (View) redirector.redirect((short) 11, this);
        }
        return mFocusBtn;
    }

    /**
     * Only stores the value; the views are not redrawn until the next `bindData`.
     */
    public void setDescType(int descType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, descType);
            return;
        }
        mDescType = descType;
    }

    /**
     * Only stores the flag; `setTagIconShow` reads it at the next `bindData`.
     */
    public void setEnableIcon(boolean enableIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, enableIcon);
            return;
        }
        mEnableIcon = enableIcon;
    }

    /**
     * Returns true only when the app runs in debug mode and the boolean "sp_discovery_debug" in
     * preferences "sp_config" is true. Outside debug mode the preferences are never read.
     */
    public static boolean isInDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26625, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        if (AppUtil.isDebugMode()) {
            SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
            return sp.getBoolean("sp_discovery_debug", false);
        }
        return false;
    }
}
