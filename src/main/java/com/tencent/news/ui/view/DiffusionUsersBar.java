/*
 * Shows a bar for the first pushed person of a news Item: avatar, nickname, an optional tip image,
 * a vip badge and a description line, plus a focus button driven by a BaseFocusBtnHandler.
 * Construction inflates the layout and looks up the child views. setData then stores the item and
 * channel, sets up the focus button and fills in the person's info, in that order, because later
 * steps read the stored fields. The handler is kept in a field across setData calls, and
 * write-back events reuse it to refresh the button. Every method first asks PatchRedirectCenter
 * for a redirector; if one is returned, the call is handed to it instead of running the method's
 * own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.FocusChangeListener;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

public class DiffusionUsersBar extends LinearLayout {
    /**
     * Placed between the fixed prefix and the vip description in getVipDesc.
     */
    private static final String SEPARATOR_STR = "｜";
    private Context mContext;
    private ViewGroup mRoot;
    public RoundedAsyncImageView mMediaIcon;
    private AsyncImageView mMediaFlag;
    private TextView mMediaName;
    /**
     * setSubscribe shows this button only while a focus handler exists and hides it otherwise.
     */
    public CustomFocusBtn mSubscribe;
    public TextView mMediaDesc;
    private AsyncImageView mZuozheTip;

    /**
     * Null when the current item has no available guest or the guest is the current user, as
     * GuestInfoUtils reports; a null handler makes setSubscribe hide the focus button.
     */
    private BaseFocusBtnHandler mFocusBtnHandler;

    private String mChannel;
    private Item mItem;

    /**
     * Each constructor runs init unless a redirector takes over. setData relies on the views that
     * initView finds during construction.
     */
    public DiffusionUsersBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public DiffusionUsersBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public DiffusionUsersBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // mContext is assigned before initView because both inflation and createFocusBtnHandler
        // use it.
        mContext = context;
        initView();
    }

    /**
     * Overriding this changes the layout that initView inflates; any id missing from that layout
     * leaves the matching field null.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return NewsListResourceIds.diffusionUsersBarLayout;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Inflating with this bar as root attaches the layout to the bar and returns the bar
        // itself, so the cast to ViewGroup holds and the lookups below search the inflated
        // children.
        mRoot = (ViewGroup) LinearLayout.inflate(mContext, getLayoutId(), this);
        mMediaIcon = mRoot.findViewById(ListResourceIds.mediaIconId);
        mMediaFlag = mRoot.findViewById(ListResourceIds.mediaFlagId);
        mMediaName = mRoot.findViewById(ListResourceIds.mediaNameId);
        mZuozheTip = mRoot.findViewById(ListResourceIds.zuozheTipId);
        mMediaDesc = mRoot.findViewById(ListResourceIds.mediaDescId);
        mSubscribe = findViewById(ListResourceIds.subscribeBtnId);
        View line = null;
        // The focus text size and the height of the line inside the button are taken from
        // dimension resources; each step is skipped if the button or its line is absent.
        if (mSubscribe != null) {
            line = mSubscribe.findViewById(ListResourceIds.focusLineId);
            mSubscribe.getFocusText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.focusTextSize));
        }
        if (line != null) {
            line.getLayoutParams().height = getResources().getDimensionPixelSize(ResourceIds.focusLineHeight);
        }
    }

    /**
     * Only event code 3 is handled, by re-running the handler's onActionClick through
     * refreshFocusState; other codes are ignored.
     */
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, event);
            return;
        }
        switch (event.getCode()) {
            case 3:
                refreshFocusState();
                break;
        }
    }

    private void refreshFocusState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Does nothing before setSubscribe has made a handler, or after an item without a
        // qualifying guest has set it to null.
        if (mFocusBtnHandler != null) {
            mFocusBtnHandler.onActionClick();
        }
    }

    public void setData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // mItem and mChannel must be set before the calls below: setMediaIconUrl reads the guest
        // from mItem, and refreshFocusBtnHandler gives mChannel, not its argument, to the handler.
        mItem = item;
        mChannel = channel;
        setSubscribe(item, channel, position);
        // 设置v人信息
        setGuestUserInfo(item);
    }

    private void setGuestUserInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item);
            return;
        }
        // A null guest (no item, or no first pushed person) returns early, so the views keep
        // whatever the previous setData put in them.
        final GuestInfo guestInfo = getGuestInfo(item);
        if (guestInfo == null) {
            return;
        }

        // 媒体名称
        ViewUtils.setTextValue(mMediaName, guestInfo.getNick());

        // 设置头像
        setMediaIconUrl(guestInfo.getHead_url(), guestInfo.getNick());

        // vip_place decides where the badge goes. Right alignment loads it into mZuozheTip,
        // otherwise that view is hidden; left alignment uses mMediaFlag. A place that is neither
        // leaves mMediaFlag untouched.
        if (ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            ListImageUtils.loadCenteredImage(guestInfo.vip_icon, guestInfo.vip_icon_night, mZuozheTip);
        } else {
            if (mZuozheTip != null) {
                mZuozheTip.setVisibility(View.GONE);
            }
        }

        // Night mode selects vip_icon_night. When both debug flags are on, the default image URL
        // replaces it, and setVipLogoUrlOrResId repeats that same check.
        if (ListImageUtils.isLeftAlign(guestInfo.vip_place)) {
            // 按日夜间模式取图标
            String iconUrl = ThemeSettingsHelper.getInstance().isNightMode() ? guestInfo.vip_icon_night : guestInfo.vip_icon;
            // 以下是用于debug调试的开关
            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                iconUrl = ListImageUtils.getDefaultImageUrl();
            }
            setVipLogoUrlOrResId(mMediaFlag, iconUrl);
        }

        // 推荐描述
        mMediaDesc.setText(getVipDesc(guestInfo.vip_desc));
    }

    /**
     * The result always starts with the fixed prefix. A vipDesc that StringUtil does not treat as
     * empty is appended after SEPARATOR_STR; otherwise the prefix is returned alone.
     */
    public SpannableStringBuilder getVipDesc(String vipDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 15);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 15, this, vipDesc);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder("推荐");
        if (!StringUtil.isEmpty(vipDesc)) {
            sb.append(SEPARATOR_STR);
            sb.append(vipDesc);
        }
        return sb;
    }

    /**
     * 设置媒体头像
     *
     * @param mediaIcon  媒体头像url
     * @param mediaName  媒体名称
     * @return 是否正常设置了媒体头像
     */
    private boolean setMediaIconUrl(String mediaIcon, String mediaName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, mediaIcon, mediaName);
        }
        // Without the avatar view nothing is set and false is returned.
        if (mMediaIcon == null) {
            return false;
        }
        // The placeholder resource comes from the guest of the stored mItem, not from the
        // arguments, so mItem must already hold the current item. With no guest the placeholder is
        // 0.
        final GuestInfo guestInfo = getGuestInfo(mItem);
        // guestInfo为null，则avatarRes为0
        int avatarRes = (guestInfo == null) ? 0 : GuestInfoUtils.getAvatarResByGuest(guestInfo);

        // 如果头像为空，则显示一个系统默认头像
        if (StringUtil.isEmpty(mediaIcon)) {
            // An empty URL still goes through setUrl so that the placeholder avatarRes can be
            // shown. Visibility is not changed in this branch, and false is returned.
            mMediaIcon.setUrl("", ImageType.SMALL_IMAGE, avatarRes);
            return false;
        } else {
            mMediaIcon.setVisibility(View.VISIBLE);
            mMediaIcon.setUrl(mediaIcon, ImageType.SMALL_IMAGE, avatarRes);
            return true;
        }
    }

    private GuestInfo getGuestInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 11);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 11, this, item);
        }
        // The guest is the item's first pushed person; a null item gives null, which callers must
        // handle.
        return item == null ? null : item.getFirstPushOverVPerson();
    }

    private void setSubscribe(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // The button is re-enabled on every bind. refreshFocusBtnHandler runs first so that the
        // null check below sees the handler for this item.
        mSubscribe.setEnabled(true);
        refreshFocusBtnHandler(item, channel);
        if (mFocusBtnHandler == null) {
            ViewUtils.setVisibilityValue(mSubscribe, GONE);
            return;
        }
        ViewUtils.setVisibilityValue(mSubscribe, VISIBLE);
        // onActionClick runs before the click listener is attached; refreshFocusState makes this
        // same call for a write-back event.
        mFocusBtnHandler.onActionClick();
        mSubscribe.setOnClickListener(mFocusBtnHandler);
        mFocusBtnHandler.setFocusCallback(new FocusChangeListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28017, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DiffusionUsersBar.this);
                }
            }

            @Override
            public void onFocus(boolean isFocus) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28017, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, isFocus);
                }
            }
        });
    }

    /**
     * 刷新关注按钮的处理器
     *
     * @param item    当前新闻项
     * @param channel 当前频道
     */
    public void refreshFocusBtnHandler(@NonNull Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item, channel);
            return;
        }
        // The focus colours are reapplied on every call, even when no handler results.
        if (mSubscribe != null) {
            mSubscribe.setFocusBgResId(ResColors.focusBgColor, ResColors.focusBgColor)
                    .setFocusTextColor(ResColors.focusTextColor, ResColors.focusedTextColor);
        }
        final GuestInfo guestInfo = getGuestInfo(item);
        // A handler is kept only for an available guest who is not the current user. Otherwise it
        // is dropped, and setSubscribe then hides the button.
        if (GuestInfoUtils.isAvailable(guestInfo) && !GuestInfoUtils.isCurrentUser(guestInfo)) {
            boolean isRecommendChannel = ListItemUtils.isRecommendChannel(channel);
            // An existing handler is reused. It keeps the guest it was built with, and later calls
            // only update its focus item and channel.
            if (mFocusBtnHandler == null) {
                mFocusBtnHandler = createFocusBtnHandler(isRecommendChannel, guestInfo);
            }
            if (mFocusBtnHandler != null) {
                mFocusBtnHandler.setFocusItem(item);
                // This passes the field mChannel rather than the channel argument; setData assigns
                // the field first, so on that path both values agree.
                mFocusBtnHandler.setChannel(mChannel);
            }
        } else {
            mFocusBtnHandler = null;
        }
    }

    public BaseFocusBtnHandler createFocusBtnHandler(boolean isRecommendChannel, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 13);
        if (redirector != null) {
            return (BaseFocusBtnHandler) redirector.redirect((short) 13,
                    new Object[]{this, Boolean.valueOf(isRecommendChannel), guestInfo});
        }
        // The controller is bound to the focus button, which may be null if the layout lacks it.
        return new GuestFocusController(mContext, guestInfo, mSubscribe);
    }

    /**
     * Can be called for any AsyncImageView; a null view is ignored.
     */
    public void setVipLogoUrlOrResId(final AsyncImageView headImage, String vipIconUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28018, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, headImage, vipIconUrl);
            return;
        }
        if (headImage == null) {
            return;
        }

        // 以下是用于debug调试的开关
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            vipIconUrl = ListImageUtils.getDefaultImageUrl();
        }

        // The view is hidden first. It ends up visible only if a URL is loaded or a positive
        // resource id parses, so blank input leaves it hidden.
        ViewUtils.setVisibilityValue(headImage, View.GONE);
        if (!StringUtil.isBlank(vipIconUrl)) {
            // Values starting with http are loaded as network images; any other value is read as a
            // local resource id.
            if (vipIconUrl.startsWith("http")) {
                // 网络图标
                ViewUtils.setVisibilityValue(headImage, View.VISIBLE);
                headImage.setUrl(vipIconUrl, ImageType.SMALL_IMAGE, null);
            } else { // 本地图标资源id
                int vipId = 0;
                // A non-numeric value leaves vipId at 0. A value of 0 or below also keeps the view
                // hidden; for example "abc" and "0" both stay GONE.
                try {
                    vipId = Integer.parseInt(vipIconUrl);
                } catch (Exception e) {
                }
                if (vipId > 0) {
                    headImage.setVisibility(View.VISIBLE);
                    SkinHelper.setImageViewRes(headImage, vipId);
                }
            }
        }
    }
}
