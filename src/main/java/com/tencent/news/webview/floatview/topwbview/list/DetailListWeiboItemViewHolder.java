/*
 * Binds one weibo entry in a detail page's top weibo list. setData stores the item, channel,
 * position, detail item and summary flag, then fills in the title, the reason label, the author
 * row, the share icon and a push action button. initView builds that push button with
 * mWeiboListBridge as its operator, so button state changes refresh the share icon and push
 * animations call onHotPushClickCallback, which chooses between a one-off click-me tip and a timed
 * share tip. A share click either shares the detail item straight to WeChat, first through a guide
 * dialog, or opens the full share dialog, whose dismiss callback starts the
 * ScreenshotShareCallback poster chain. Every method first asks PatchRedirectCenter for a
 * redirector; when one is returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.webview.floatview.topwbview.list;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.barcreator.ActionBarConfigParser;
import com.tencent.news.actionbutton.ButtonScene;
import com.tencent.news.actionbutton.ButtonView;
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView;
import com.tencent.news.biz.weibo.api.WeiboCellHost;
import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.font.api.service.FontSpanApplyKt;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.action_bar.ActionBarParams;
import com.tencent.news.list.action_bar.ActionButtonBinder;
import com.tencent.news.list.action_bar.ButtonData;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.view.dialog.CommentGuideDialog;
import com.tencent.news.module.comment.view.dialog.DefaultCommentGuideDialog;
import com.tencent.news.newsdetail.DetailColorIds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.service.ActionButtonProvider;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.creator.WXArticleShareCreator;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.api.TopicItemActions;
import com.tencent.news.topic.topic.weibo.WeiboTextBinder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.superbutton.operator.AnimatingLottieOperator;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.listitem.behavior.TopicTitleBehavior;
import com.tencent.news.ui.listitem.common.ListItemUnderline;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class DetailListWeiboItemViewHolder extends RecyclerView.ViewHolder implements WeiboCellHost, WriteBackEventListener {
    /**
     * Static, so every holder in the process shares it. Once any holder shows the click-me tip
     * through showTip, no holder shows it again, and nothing in this class resets it.
     */
    public static boolean mHasShowTip;
    /**
     * Cached share dialog, stored on the first showDialog call. ScreenshotShareCallback.onDismiss
     * reads its context, so that path depends on showDialog having run.
     */
    ShareDialogController dialog;
    /**
     * Animator from CommentGuideDialog.createShowAnimator. It is passed back in on the next show
     * and kept so hideClickMeTip can cancel it.
     */
    private AnimatorSet mAnimatorSet;
    public String mChannel;
    private View mClickMeTip;
    /**
     * Item of the enclosing detail page. The direct WeChat share paths build their share data from
     * it, while showDialog and the poster share use mItem.
     */
    public Item mDetailItem;
    private Runnable mHideShareTipRun;
    public boolean mIsSummaryWb;
    public Item mItem;
    public TextView mLeftTitle;
    public TextView mMediaDesc;
    private AsyncImageView mMediaFlag;
    public RoundedAsyncImageView mMediaIcon;
    public ViewGroup mMediaIconArea;
    private TextView mMediaName;
    public ListItemHost mOperatorHandler;
    public int mPosition;
    public ViewGroup mPushArea;
    public ButtonView<ButtonData> mPushbutton;
    public View mRightActionArea;
    public View mShareArea;
    public TextView mShareIcon;
    public CustomTipView mShareTipView;
    /**
     * True only when the last setShareIcon call chose the WeChat glance icon, which it does only
     * while WeChat was installed at that moment.
     */
    private boolean mShareWxGlance;
    public TopicTitleBehavior mSummaryWbTitleBehavior;
    private TextView mTitle;
    private ViewGroup mTitleArea;
    public WeiboTextBinder mTitleBehavior;
    /**
     * Original title padding captured in initView. setData restores all four values for normal
     * items and replaces only the top value for summary items.
     */
    private int mTitlePaddingBottom;
    private int mTitlePaddingLeft;
    private int mTitlePaddingRight;
    private int mTitlePaddingTop;
    public ViewGroup mViewRoot;
    private AsyncImageView mZuozheTip;
    private int mTitleSummaryPaddingTop;
    /**
     * Operator given to the push button in initView. Its callbacks route button events back into
     * this holder.
     */
    private AnimatingLottieOperator mWeiboListBridge;
    /**
     * Forwards a tap on the title to mRoot.performClick, so tapping the title acts like tapping
     * the whole cell.
     */
    public View.OnClickListener titleClickListener;
    public Context mContext;
    public View mRoot;

    public DetailListWeiboItemViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // Field setup comes first. initView needs mWeiboListBridge to build the push button, and
        // initListener must follow initView because it attaches listeners to the views initView
        // looks up.
        this.mTitleSummaryPaddingTop = DimenUtils.getDimen(ResourceIds.summaryTitlePaddingTop);
        this.mWeiboListBridge = new AnimatingLottieOperator() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5728, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void animateIn() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5728, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // Each time the push button animates in, the tip logic in onHotPushClickCallback
                // runs.
                DetailListWeiboItemViewHolder.this.onHotPushClickCallback();
            }

            @Override
            @Nullable
            public ListItemHost getListItem() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5728, (short) 4);
                if (redirector != null) {
                    return (ListItemHost) redirector.redirect((short) 4, this);
                }
                // Returns the host set by bindOperatorHandler, which stays null until that call.
                return DetailListWeiboItemViewHolder.this.getOperatorHandler();
            }

            @Override
            public void onButtonStateChanged() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5728, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Rebuilds the share icon after the push state changes, so an item just marked as
                // hot-pushed switches to the highlighted pushed icon.
                DetailListWeiboItemViewHolder.this.setShareIcon();
            }

            @Override
            public void setLottieView(@Nullable LottieAnimationView lottieAnimationView) {
                // Without a redirector the given Lottie view is ignored; the holder keeps none of
                // its own.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5728, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, lottieAnimationView);
                }
            }
        };
        this.titleClickListener = new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5733, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5733, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                DetailListWeiboItemViewHolder.this.mRoot.performClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        this.mContext = view.getContext();
        this.mRoot = view;
        initView(view);
        initListener();
    }

    private GuestInfo getGuestInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 14);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 14, this, item);
        }
        return GuestInfoUtils.getGuestInfo(item);
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The avatar and the nickname both open the author's space. The share area and the
        // click-me tip both run onShareIconClick, so tapping the tip also hides it and clears its
        // mark.
        ViewUtils.setClickListenerSafe(this.mMediaIcon, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5729, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5729, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                DetailListWeiboItemViewHolder.this.onMediaIconClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(this.mMediaName, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5730, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5730, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                DetailListWeiboItemViewHolder.this.onMediaIconClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(this.mShareArea, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5731, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5731, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                DetailListWeiboItemViewHolder.this.onShareIconClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(this.mClickMeTip, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5732, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5732, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                DetailListWeiboItemViewHolder.this.onShareIconClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void onMediaIconClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Returns without doing anything when the item has no usable guest info. The helper also
        // supplies the item's jump URL passed along to the guest space.
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(this.mItem);
        if (!GuestInfoUtils.isAvailable(guestInfo)) {
            return;
        }
        Services.callMayNull(UserMediaHelper.class, helper -> helper.openGuestSpace(this.mContext, guestInfo, this.mChannel, helper.getItemJumpUrl(this.mItem), null));
    }

    private void setGuestUserInfo(Item item, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, item, Boolean.valueOf(z)});
            return;
        }
        // With no guest info the method returns before touching any author view, so those views
        // keep their previous content.
        GuestInfo guestInfo = getGuestInfo(item);
        if (guestInfo == null) {
            return;
        }
        ViewUtils.setTextValue(this.mMediaName, guestInfo.getNick());
        setMediaIconUrl(guestInfo.getHead_url());
        // vip_place decides where the badge goes. A right-aligned badge loads into mZuozheTip,
        // which is hidden otherwise; a left-aligned badge goes to mMediaFlag, using the night icon
        // in night mode.
        if (ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            ListImageUtils.loadCenteredImage(guestInfo.vip_icon, guestInfo.vip_icon_night, this.mZuozheTip);
        } else {
            AsyncImageView zuozheTip = this.mZuozheTip;
            if (zuozheTip != null) {
                zuozheTip.setVisibility(8);
            }
        }
        if (ListImageUtils.isLeftAlign(guestInfo.vip_place)) {
            String str = ThemeSettingsHelper.getInstance().isNightMode() ? guestInfo.vip_icon_night : guestInfo.vip_icon;
            // In a debuggable build with the RedPacketSp switch on, the default image URL replaces
            // the badge.
            if (AppUtil.isDebuggable() && RedPacketSp.isSwitchOn()) {
                str = ListImageUtils.getDefaultImageUrl();
            }
            setVipLogoUrlOrResId(this.mMediaFlag, str);
        }
        // Summary items hide the description line. Other items show vip_desc, and a null value
        // shows as empty text through getVipDesc.
        if (z) {
            ViewUtils.setVisibilityValue(this.mMediaDesc, 8);
        } else {
            ViewUtils.setVisibilityValue(this.mMediaDesc, 0);
            this.mMediaDesc.setText(getVipDesc(guestInfo.vip_desc));
        }
    }

    private void setLeftTopTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        if (this.mLeftTitle == null || item == null) {
            return;
        }
        String reasonTitle = item.getReasonTitle();
        if (StringUtil.isEmpty(reasonTitle)) {
            // An empty reason title falls back to the default string resource, so the label is
            // never left blank.
            reasonTitle = this.mLeftTitle.getResources().getString(DetailColorIds.defaultReasonTitle);
        }
        ViewUtils.setTextValue(this.mLeftTitle, reasonTitle);
        // The font is applied again here because the text has just been replaced.
        FontSpanApplyKt.applyFont(this.mLeftTitle);
    }

    private boolean setMediaIconUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, str);
        }
        if (this.mMediaIcon == null) {
            return false;
        }
        // The placeholder avatar comes from mItem's guest info, so setData must store the item
        // before this runs.
        int defaultHeadIcon = GuestInfoUtils.getAvatarResByGuest(getGuestInfo(this.mItem));
        // An empty URL still calls setUrl, with an empty string, so the placeholder replaces any
        // earlier image. In that case visibility is left unchanged and false is returned.
        if (StringUtil.isEmpty(str)) {
            this.mMediaIcon.setUrl("", ImageType.SMALL_IMAGE, defaultHeadIcon);
            return false;
        }
        this.mMediaIcon.setVisibility(0);
        this.mMediaIcon.setUrl(str, ImageType.SMALL_IMAGE, defaultHeadIcon);
        return true;
    }

    private void setTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        // Summary items use the topic title behavior. Normal items use the weibo binder, which
        // gets this holder and the current position on every bind because holders are reused at
        // different positions.
        if (this.mIsSummaryWb) {
            onCreateSummaryWbTitleBehavior().bindTitleView(this.mTitle, this.mChannel, item);
        } else {
            onCreateTitleBehavior().setOperatorProvider(this, this.mPosition);
            onCreateTitleBehavior().bindTitleView(this.mTitle, this.mChannel, item);
        }
        this.mTitle.setOnClickListener(this.titleClickListener);
    }

    private void showGuideDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        if (this.mContext == null) {
            return;
        }
        // The share starts in onShown, so it begins while the guide is on screen; dismissing the
        // guide does nothing else.
        DefaultCommentGuideDialog defaultCommentGuideDialog = new DefaultCommentGuideDialog();
        defaultCommentGuideDialog.setListener(new BaseDialog.DialogListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5737, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                }
            }

            @Override
            public void onShown(BaseDialog baseDialog) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5737, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, baseDialog);
                    return;
                }
                DetailListWeiboItemViewHolder detailListWeiboItemViewHolder = DetailListWeiboItemViewHolder.this;
                ShareDialogController.shareDirectly(detailListWeiboItemViewHolder.mContext, ShareDialogController.buildShareData(detailListWeiboItemViewHolder.mDetailItem, detailListWeiboItemViewHolder.mChannel));
            }

            @Override
            public void onDismissed(BaseDialog baseDialog) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5737, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, baseDialog);
                }
            }
        });
        defaultCommentGuideDialog.show(this.mContext);
    }

    private void showTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        // The tip is skipped when any holder already showed it, when this item already carries the
        // tip mark, when the tip view is missing or already visible, or when the share area is
        // hidden.
        if (mHasShowTip || this.mItem.hasSigValue("detail_list_weibo_item_tip")) {
            return;
        }
        if (this.mClickMeTip == null || this.mClickMeTip.getVisibility() == 0 || this.mShareArea.getVisibility() != 0) {
            return;
        }
        // the click-me tip is shown at most 3 times in total
        int shownCount = PrefsHelper.getDetailListWeiboItemTip();
        // For example, a stored count of 2 passes this check, the tip shows, and 3 is saved, so
        // every later call stops here.
        if (shownCount >= 3) {
            return;
        }
        this.mClickMeTip.setVisibility(0);
        this.mAnimatorSet = CommentGuideDialog.createShowAnimator(this.mClickMeTip, this.mAnimatorSet, false);
        PrefsHelper.saveDetailListWeiboItemTip(shownCount + 1);
        mHasShowTip = true;
        // Marking the item lets setShareIcon keep the tip visible when this item is bound again;
        // onShareIconClick clears the mark.
        this.mItem.setSigValue("detail_list_weibo_item_tip");
    }

    public void bindOperatorHandler(ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listItemHost);
            return;
        }
        this.mOperatorHandler = listItemHost;
    }

    public boolean canAddWXReadListBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        // Requires the detail item to qualify for the WeChat read list, and also either summary
        // mode or the client experiment flag.
        return WXArticleShareCreator.canShareToReadList(this.mDetailItem) && (this.mIsSummaryWb || ClientExpHelper.isDetailSelectedWeiboShareWxGlance());
    }

    public ShareDialogController createShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 26);
        if (redirector != null) {
            return (ShareDialogController) redirector.redirect((short) 26, this);
        }
        // Builds a new controller on each call; only showDialog caches one in dialog.
        return new ShareDialogController(this.mContext);
    }

    @Override
    public int getCellHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        View view = this.mRoot;
        if (view != null) {
            // Uses the measured height of a wrapping ListItemUnderline when there is one,
            // otherwise the root's own height, and 0 without a root.
            return (view.getParent() == null || !(this.mRoot.getParent() instanceof ListItemUnderline)) ? this.mRoot.getMeasuredHeight() : ((ListItemUnderline) this.mRoot.getParent()).getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public ListItemHost getOperatorHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 2);
        if (redirector != null) {
            return (ListItemHost) redirector.redirect((short) 2, this);
        }
        return this.mOperatorHandler;
    }

    public ShareDialogController getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 25);
        if (redirector != null) {
            return (ShareDialogController) redirector.redirect((short) 25, this);
        }
        ShareDialogController shareDialogController = this.dialog;
        return shareDialogController != null ? shareDialogController : createShareDialog();
    }

    @Override
    public int getTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        View view = this.mRoot;
        if (view == null) {
            return 0;
        }
        // Unlike getCellHeight, this checks one level higher: it takes the ListItemUnderline above
        // the root's parent when present, otherwise the parent's own top.
        View view2 = (View) view.getParent();
        return (view2.getParent() == null || !(view2.getParent() instanceof ListItemUnderline)) ? view2.getTop() : ((ListItemUnderline) view2.getParent()).getTop();
    }

    public SpannableStringBuilder getVipDesc(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 16);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 16, this, str);
        }
        // A null description becomes an empty builder, so setText always gets a non-null value.
        return new SpannableStringBuilder(str == null ? "" : str);
    }

    public void hideClickMeTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            // Cancelling first stops a running show animation from continuing on a hidden view.
            animatorSet.cancel();
        }
        ViewUtils.setVisibilityValue(this.mClickMeTip, 8);
    }

    public void initView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        this.mViewRoot = (ViewGroup) view;
        // Any of these views may be missing from a layout; later code null-checks or uses
        // ViewUtils helpers for most of them.
        this.mTitleArea = (ViewGroup) view.findViewById(ResIds.titleArea);
        this.mTitle = (TextView) view.findViewById(DetailViewIds.title);
        this.mMediaIconArea = (ViewGroup) view.findViewById(DetailViewIds.mediaIconArea);
        this.mMediaIcon = (RoundedAsyncImageView) view.findViewById(DetailViewIds.mediaIcon);
        this.mMediaFlag = (AsyncImageView) view.findViewById(DetailViewIds.mediaFlag);
        this.mMediaName = (TextView) view.findViewById(DetailViewIds.mediaName);
        this.mZuozheTip = (AsyncImageView) view.findViewById(DetailViewIds.zuozheTip);
        this.mMediaDesc = (TextView) view.findViewById(DetailViewIds.mediaDesc);
        this.mLeftTitle = (TextView) view.findViewById(ResIds.leftTitle);
        this.mShareIcon = (TextView) view.findViewById(ResIds.shareIcon);
        this.mPushArea = (ViewGroup) view.findViewById(DetailViewIds.pushArea);
        this.mShareArea = view.findViewById(ResIds.shareArea);
        this.mRightActionArea = view.findViewById(ResIds.rightActionArea);
        this.mClickMeTip = view.findViewById(DetailViewIds.clickMeTip);
        TextView textView = this.mShareIcon;
        if (textView != null) {
            // The icon is made non-clickable so it does not consume taps itself.
            textView.setClickable(false);
        }
        FontSpanApplyKt.applyFont(this.mLeftTitle);
        TextView textView2 = this.mTitle;
        // These paddings are captured once from the inflated layout, because setData overwrites
        // the padding on each bind.
        if (textView2 != null) {
            this.mTitlePaddingLeft = textView2.getPaddingLeft();
            this.mTitlePaddingTop = this.mTitle.getPaddingTop();
            this.mTitlePaddingRight = this.mTitle.getPaddingRight();
            this.mTitlePaddingBottom = this.mTitle.getPaddingBottom();
        }
        // The same "weibo_push" config both creates the button and binds its Lottie animation.
        ActionButtonConfig config = ActionBarConfigParser.getInstance().getActionButtonConfig("weibo_push", null);
        // The provider builds the button with mWeiboListBridge as its operator, which links its
        // callbacks back to this holder.
        this.mPushbutton = Services.getMayNull(ActionButtonProvider.class, provider -> provider.createActionButton(new ActionBarParams(this.mContext, this.mWeiboListBridge, null), ButtonScene.DETAIL_TOP_WEIBO, config));
        ActionButtonBinder.INSTANCE.bindLottie((LottiePlaceholderView) this.mPushbutton, config);
        this.mPushArea.addView(this.mPushbutton.getView());
    }

    public TopicTitleBehavior onCreateSummaryWbTitleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 13);
        if (redirector != null) {
            return (TopicTitleBehavior) redirector.redirect((short) 13, this);
        }
        // Created lazily and reused on every later bind.
        if (this.mSummaryWbTitleBehavior == null) {
            this.mSummaryWbTitleBehavior = new TopicTitleBehavior(true);
        }
        return this.mSummaryWbTitleBehavior;
    }

    public WeiboTextBinder onCreateTitleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 12);
        if (redirector != null) {
            return (WeiboTextBinder) redirector.redirect((short) 12, this);
        }
        // Configured only on first creation; later calls return the same binder, so these flags
        // carry over to every bind.
        if (this.mTitleBehavior == null) {
            this.mTitleBehavior = new WeiboTextBinder(this.mContext, null);
            this.mTitleBehavior.setExpandedFlag(true);
            this.mTitleBehavior.setCollapseDisabled(true);
            this.mTitleBehavior.setShowTopicFlag(false);
            this.mTitleBehavior.setClickDisabled(true);
        }
        return this.mTitleBehavior;
    }

    public void onHotPushClickCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // If the item is not yet marked as hot-pushed, showTip may show the click-me tip. If it is
        // marked, the timed share tip is shown instead.
        if (!UpDownMarkStore.isHotPushMarked(this.mItem.getId())) {
            showTip();
        } else {
            // While the click-me tip is visible, the share tip is not shown on top of it.
            if (this.mClickMeTip != null && this.mClickMeTip.getVisibility() == 0) {
                return;
            }
            showShareTip();
        }
    }

    public void onShareIconClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, view);
            return;
        }
        // Clearing the mark stops setShareIcon from showing the tip again when this item is
        // rebound.
        hideClickMeTip();
        this.mItem.removeSigValue("detail_list_weibo_item_tip");
        // WeChat is checked again at click time, since mShareWxGlance reflects the install state
        // from the last setShareIcon call.
        if (this.mShareWxGlance && !WxApiHolder.isWxInstalled()) {
            ToastHelper2.getInstance().showDefault("对不起，您尚未安装微信客户端");
            return;
        }
        if (canAddWXReadListBtn()) {
            if (!WxApiHolder.isWxInstalled()) {
                ToastHelper2.getInstance().showDefault("对不起，您尚未安装微信客户端");
                return;
            }
            // Only the first qualifying click shows the guide dialog, which then shares from its
            // onShown. The pref is then turned off, so later clicks share directly.
            if (PrefsHelper.isDetailListWeiboItemConfirm()) {
                showGuideDialog();
                PrefsHelper.disableDetailListWeiboItemConfirm();
            } else {
                ShareDialogController.shareDirectly(this.mContext, ShareDialogController.buildShareData(this.mDetailItem, this.mChannel));
            }
        } else {
            // Items that cannot use the read-list button get the full share dialog.
            showDialog(view);
        }
    }

    public void setData(Item item, String str, int i, Item item2, int maxLines, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, str, Integer.valueOf(i), item2, Integer.valueOf(maxLines), Boolean.valueOf(z));
            return;
        }
        // All state is stored before any bind step, because setTitle, setGuestUserInfo,
        // setShareIcon and setMediaIconUrl read these fields.
        this.mItem = item;
        this.mChannel = str;
        this.mPosition = i;
        this.mDetailItem = item2;
        this.mIsSummaryWb = z;
        // Summary items get the summary top padding, at least 1 line, primary text color, and
        // hidden title and avatar areas. Normal items restore the captured padding and use at
        // least 3 lines.
        if (z) {
            onCreateSummaryWbTitleBehavior().setMaxLines(maxLines);
            this.mTitle.setPadding(this.mTitlePaddingLeft, this.mTitleSummaryPaddingTop, this.mTitlePaddingRight, this.mTitlePaddingBottom);
            this.mTitle.setMinLines(1);
            SkinHelper.setTextColorRes(this.mTitle, AttrRes2.primaryText);
            ViewUtils.setVisibilityValue(this.mTitleArea, 8);
            ViewUtils.setVisibilityValue(this.mMediaIconArea, 8);
        } else {
            this.mTitle.setPadding(this.mTitlePaddingLeft, this.mTitlePaddingTop, this.mTitlePaddingRight, this.mTitlePaddingBottom);
            this.mTitle.setMinLines(3);
            SkinHelper.setTextColorRes(this.mTitle, AttrRes2.titleText);
            ViewUtils.setVisibilityValue(this.mTitleArea, 0);
            ViewUtils.setVisibilityValue(this.mMediaIconArea, 0);
        }
        // A maxLines of 0 or less leaves the ellipsizing view's current limit in place.
        if (maxLines > 0 && (this.mTitle instanceof EmojiCustomEllipsizeTextView)) {
            ((EmojiCustomEllipsizeTextView) this.mTitle).setMaxShowLine(maxLines);
        }
        // setShareIcon runs after the title and author steps and reads mIsSummaryWb and mItem,
        // both already set above.
        setTitle(item);
        setLeftTopTitle(item);
        setGuestUserInfo(item, z);
        setShareIcon();
        ButtonData buttonData = new ButtonData(item, str, i, null);
        // The push button presenter gets the same item, channel and position as this holder.
        this.mPushbutton.getPresenter().setData(buttonData);
    }

    public void setShareIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        TopicItemActions topicItemActions = Services.get(TopicItemActions.class);
        boolean hideTip = true;
        // The share area shows only when the topic actions service exists and reports the item as
        // shareable. Summary items must also pass canAddWXReadListBtn.
        if (topicItemActions != null && topicItemActions.isItemShareable(this.mItem) && (!this.mIsSummaryWb || canAddWXReadListBtn())) {
            ViewUtils.setVisibilityValue(this.mShareArea, 0);
            // The click-me tip stays visible only for an item that still carries the mark set in
            // showTip; in every other case it is hidden below.
            if (this.mItem.hasSigValue("detail_list_weibo_item_tip")) {
                ViewUtils.setVisibilityValue(this.mClickMeTip, 0);
                hideTip = false;
            }
        } else {
            ViewUtils.setVisibilityValue(this.mShareArea, 8);
        }
        if (hideTip) {
            hideClickMeTip();
        }
        boolean useDefaultColor = true;
        // For example, a normal item with the experiment off gets the plain share icon. A summary
        // item with WeChat installed gets the glance icon, and the highlighted pushed icon once it
        // is marked as hot-pushed.
        if ((!this.mIsSummaryWb && !ClientExpHelper.isDetailSelectedWeiboShareWxGlance()) || !WxApiHolder.isWxInstalled()) {
            this.mShareWxGlance = false;
            ViewUtils.setTextId(this.mShareIcon, ResourceIdTable.icon_font_share_edit_normal);
        } else {
            this.mShareWxGlance = true;
            if (UpDownMarkStore.isHotPushMarked(this.mItem.getId())) {
                ViewUtils.setTextId(this.mShareIcon, ResourceIdTable.wxGlancePushedIcon);
                SkinHelper.setTextColorRes(this.mShareIcon, AttrRes2.highlightText);
                useDefaultColor = false;
            } else {
                ViewUtils.setTextId(this.mShareIcon, ResourceIdTable.wxGlanceIcon);
            }
        }
        // Every case except the highlighted pushed icon resets to the primary text color, so a
        // reused view does not keep the highlight.
        if (useDefaultColor) {
            SkinHelper.setTextColorRes(this.mShareIcon, AttrRes2.primaryText);
        }
    }

    public void setVipLogoUrlOrResId(AsyncImageView asyncImageView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, asyncImageView, str);
            return;
        }
        if (asyncImageView == null) {
            return;
        }
        if (AppUtil.isDebuggable() && RedPacketSp.isSwitchOn()) {
            str = ListImageUtils.getDefaultImageUrl();
        }
        // The view is hidden first, so a blank or unusable value leaves it hidden.
        ViewUtils.setVisibilityValue(asyncImageView, 8);
        if (StringUtil.isBlank(str)) {
            return;
        }
        // A value starting with "http" is loaded as a remote image without a placeholder.
        if (str.startsWith("http")) {
            ViewUtils.setVisibilityValue(asyncImageView, 0);
            asyncImageView.setUrl(str, ImageType.SMALL_IMAGE, null);
        } else {
            // otherwise the value is a local drawable resource id
            int i;
            try {
                // A value that is not a number, such as "abc", is logged and treated as 0, so the
                // view stays hidden.
                i = Integer.parseInt(str);
            } catch (Exception e) {
                SLog.e(e);
                i = 0;
            }
            if (i > 0) {
                asyncImageView.setVisibility(0);
                SkinHelper.setImageViewRes(asyncImageView, i);
            }
        }
    }

    public void showDialog(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, view);
            return;
        }
        // The controller is created once per holder and reused, which also keeps it available to
        // ScreenshotShareCallback.
        if (this.dialog == null) {
            this.dialog = getShareDialog();
        }
        // The same thumbnail candidates serve as both the preview images and the shared images.
        String[] thumbUrls = ShareThumbUtils.getThumbCandidates(this.mItem);
        this.dialog.setImageUrls(thumbUrls);
        this.dialog.setShareImageUrls(thumbUrls);
        this.dialog.setShareItemInfo(this.mItem, this.mItem.getPageJumpType());
        this.dialog.setChannelId(this.mChannel);
        this.dialog.showWithParams(this.mContext, 102, view, null, 1011);
        // The dismiss callback is attached after the dialog is shown; dismissing the dialog starts
        // the poster share chain.
        this.dialog.shareHelper = new ScreenshotShareCallback(this);
    }

    public void showShareTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // The tip view is created once per holder and added to the root at wrap-content size,
        // aligned to the parent's right edge.
        if (this.mShareTipView == null) {
            CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder().setContext(this.mContext).setText("已经推过了，分享给更多人吧").setMaxWidth(66);
            this.mShareTipView = new CustomTipView(builder);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(11, -1);
            this.mViewRoot.addView(this.mShareTipView, layoutParams);
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mShareIcon.getLayoutParams();
        this.mShareTipView.setVisibility(0);
        // Places the tip just above the share icon's vertical center. For example, with a root 200
        // high, an action area of 60, an icon of 40 and a tip of 30: 200 - (60+40)/2 - 30 = 120.
        this.mShareTipView.setY((this.mViewRoot.getHeight() - ((this.mRightActionArea.getHeight() + this.mShareIcon.getHeight()) / 2)) - this.mShareTipView.getRealHeight());
        // Points the arrow at the icon's center, measured from the right. For example, a tip 150
        // wide, an icon 40 wide and a right margin of 12 give 150 - 20 - 12 = 118.
        this.mShareTipView.setArrowPosition((this.mShareTipView.getRealWidth() - (this.mShareIcon.getWidth() / 2)) - layoutParams2.rightMargin);
        // The runnable is created once and reused, so removeCallbacks below can find the instance
        // posted earlier.
        if (this.mHideShareTipRun == null) {
            this.mHideShareTipRun = new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5738, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, DetailListWeiboItemViewHolder.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5738, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    if (DetailListWeiboItemViewHolder.this.mShareTipView != null) {
                        DetailListWeiboItemViewHolder.this.mShareTipView.setVisibility(8);
                    }
                }
            };
        }
        // Removing before posting means repeated calls restart the 3000 ms hide delay instead of
        // stacking several hide tasks.
        TaskBridge.getInstance().removeCallbacks(this.mHideShareTipRun);
        TaskBridge.getInstance().postDelayed(this.mHideShareTipRun, 3000L);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5739, (short) 19);
        // Without a redirector, write-back events are ignored.
        if (redirector != null) {
            redirector.redirect((short) 19, this, listWriteBackEvent);
        }
    }
}
