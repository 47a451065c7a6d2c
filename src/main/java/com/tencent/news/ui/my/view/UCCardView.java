/*
 * A profile card overlay that shows a guest's name, badges, description, stats and a QR code for
 * the profile share link, with buttons that share a captured card image. setData is the main
 * entry: it styles the card by user type and starts the avatar, badge, background and QR loads. In
 * off-screen capture mode (needDraw, set through the boolean constructor), each finished load
 * calls checkStartDraw. That lays the view out at a fixed size and saves the box area as a JPEG
 * whose path and success flag callers read afterward. Clicking outside the box, or completing a
 * share, removes the card from the activity's content view.
 */
package com.tencent.news.ui.my.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager;
import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.entry.QZoneShareEntry;
import com.tencent.news.share.entry.QqShareEntry;
import com.tencent.news.share.entry.WeiboShareEntry;
import com.tencent.news.share.entry.WeixinShareEntry;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.ui.guest.view.GuestUserDataBarNew;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.my.utils.UCCardShareHelper;
import com.tencent.news.ui.view.DataBinder;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.wxapi.WXEntryActivity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UCCardView extends FrameLayout implements ILifeCycleCallbackEntry, View.OnClickListener, DataBinder {

    /**
     * Pixel edge length of the square QR bitmap, read once when the class loads.
     */
    public static int QR_SIZE = DimenUtils.getPixelSize(ResourceIds.resId097);
    public ViewGroup mRoot;
    /**
     * The visible card body; its measured size sets the size of the captured bitmap.
     */
    public ViewGroup mBox;
    public AsyncImageView mTopBg;
    private View mBgTopLine;
    private View mBgBottomLine;
    private View mMiddleDivider;
    private View mBgAllLine;
    public View mClose;
    public AsyncImageBroderView mImgUserIcon;
    private AsyncImageView mBigV;
    public TextView mTvName;
    public TextView mVipDesc;
    public TextView mDesc;
    private GuestUserDataBarNew mGuestDataBar;
    public ImageView mImgCode;
    public View mImgCodeBg;
    public ViewGroup mVgShare;
    public ViewGroup mShareWX;
    public ViewGroup mShareWXCircle;
    public ViewGroup mShareQQ;
    public ViewGroup mShareQQZone;
    public ViewGroup mShareSina;
    public GuestInfo mGuestInfo;
    public Context mContext;
    /**
     * Passed unchanged to every UCCardShareHelper that the share methods create.
     */
    public boolean showUserSpaceCardCapture;
    /**
     * Capture mode flag; initView reads it, so it only changes the layout when it is set before
     * initView runs, as the boolean constructor does.
     */
    public boolean needDraw = false;
    /**
     * Callbacks registered through ILifeCycleCallbackEntry; they are drained and destroyed when
     * the view detaches.
     */
    private List<ILifeCycleCallback> mLifeCycleCallback;
    private static final String TAG = "UCCardView";

    private boolean mIsDrawSuccess = false;

    /**
     * Stays empty until a draw succeeds, and is reset to empty at the start of every draw.
     */
    private String mDrawCardPath = "";

    public UCCardView(@NonNull Context context) {
        super(context);
        mLifeCycleCallback = new ArrayList<>();
        initView(context);
    }

    /**
     * Use this constructor for capture mode, because needDraw must already be true when initView
     * hides the interactive parts.
     */
    public UCCardView(@NonNull Context context, boolean z) {
        super(context);
        mLifeCycleCallback = new ArrayList<>();
        this.needDraw = z;
        initView(context);
    }

    public UCCardView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        mLifeCycleCallback = new ArrayList<>();
        initView(context);
    }

    public UCCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mLifeCycleCallback = new ArrayList<>();
        initView(context);
    }

    /**
     * Scales the box width from the same dimension that relayout uses as the measured width, so
     * the on-screen card and the captured card match.
     */
    private void adaptDensity() {
        ViewScaleKt.scaleWidth(mBox, DrawableResIds.drawable23);
    }

    /**
     * Decodes the drawable resource, scales it to a fixed icon size, and sets bounds that start at
     * a pixel offset instead of 0. The offset leaves a gap before the icon, and the right edge
     * moves by the same amount so the icon keeps its width.
     */
    private OffsetImageSpan crateIconImageSpan(int i) {
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.mContext.getResources(), i), DimenUtils.getPixelSize(ResourceIds.resId033), DimenUtils.getPixelSize(ResourceIds.resId074), true);
        int pixelSize = DimenUtils.getPixelSize(ResourceIds.resId096);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(AppUtil.getGlobalApplication().getResources(), createScaledBitmap);
        bitmapDrawable.setBounds(pixelSize, 0, bitmapDrawable.getIntrinsicWidth() + pixelSize, bitmapDrawable.getIntrinsicHeight());
        return new OffsetImageSpan(bitmapDrawable, 2);
    }

    /**
     * The box gets its own listener so that taps inside the card are taken by it and do not reach
     * the root, where a tap dismisses the card.
     */
    private void initListener() {
        mRoot.setOnClickListener(this);
        mBox.setOnClickListener(this);
        mShareWX.setOnClickListener(this);
        mShareWXCircle.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareQQZone.setOnClickListener(this);
        mShareSina.setOnClickListener(this);
        mClose.setClickable(false);
    }

    /**
     * Sharing to Weixin first goes through login whenever the main account is not available.
     */
    private boolean isNeedWXLogin() {
        return !UserInfoManager.getUserInfo().isMainAvailable();
    }

    private static void log(String str) {
    }

    /**
     * Measures this view with an exact width from the card dimension and an exact height equal to
     * the usable screen height, then lays it out at the origin. This lets a card that was never
     * attached to a window be drawn. A failure is only logged, and drawing still goes ahead.
     */
    private void relayout() {
        try {
            measure(View.MeasureSpec.makeMeasureSpec(DimenUtils.getPixelSize(DrawableResIds.drawable23), 1073741824), View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(), 1073741824));
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "relayout-exception", e);
        }
    }

    private void showDebugInfo(boolean z, String str) {
        AppUtil.isDebugMode();
    }

    /**
     * Does nothing unless the view, bitmap and URL are all non-null. The avatar view gets a
     * circle-cropped copy, and any other view gets the bitmap as is.
     */
    private void showImage(ImageView imageView, Bitmap bitmap, String str) {
        if (imageView != null && bitmap != null && str != null) {
            log("#showImage() url:" + str);
            if (imageView.getId() == ResIds.userIcon) {
                imageView.setImageBitmap(ImageBitmapUtils.makeCircleBitmap(bitmap));
            } else {
                imageView.setImageBitmap(bitmap);
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void showShareFailedMessage() {
        ToastHelper2.getInstance().showDefault("分享失败，请重新尝试");
    }

    private void startDraw() {
        relayout();
        startDrawReal();
    }

    /**
     * Renders this whole view into a bitmap the size of the box, so anything outside the box's
     * measured size is cut off. The bitmap is saved as a quality-100 JPEG to the fixed card image
     * path and then recycled. On any Throwable the success flag drops to false and the path stays
     * empty because it was cleared first. The stream is closed in finally whether or not the draw
     * worked.
     */
    private void startDrawReal() {
        FileOutputStream fileOutputStream = null;
        try {
            mDrawCardPath = "";
            FileUtil2.createFileWithParents(StoragePaths.CARD_IMAGE_PATH);
            Bitmap createBitmap = Bitmap.createBitmap(mBox.getMeasuredWidth(), mBox.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            log("draw content length: " + StringUtil.formatByteSize("" + (createBitmap.getByteCount() / 1024)));
            draw(new Canvas(createBitmap));
            fileOutputStream = new FileOutputStream(StoragePaths.CARD_IMAGE_PATH);
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            createBitmap.recycle();
            mIsDrawSuccess = true;
            mDrawCardPath = StoragePaths.CARD_IMAGE_PATH;
        } catch (Throwable th) {
            SLog.logThrowable(th);
            mIsDrawSuccess = false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    SLog.logThrowable(e);
                }
            }
        }
    }

    /**
     * Returns true only when the activity holds a visible UCCardView under the card id and that
     * card has been asked to hide; in every other case it returns false without side effects.
     */
    public static boolean tryHideQRCard(Activity activity) {
        boolean z = false;
        View findViewById = activity.findViewById(ResIds.ucCard);
        if (findViewById instanceof UCCardView) {
            UCCardView uCCardView = (UCCardView) findViewById;
            if (ViewUtils.isVisible(findViewById)) {
                uCCardView.hideMyCard();
                z = true;
            }
        }
        return z;
    }

    @Override
    public void bindData(Object obj) {
        // Casts without checking, so any argument that is not a GuestInfo throws
        // ClassCastException.
        bindData((GuestInfo) obj);
    }

    /**
     * Called after every image or QR load, so in capture mode the card is redrawn each time and
     * the saved file shows the latest loaded content. Outside capture mode it does nothing.
     */
    public void checkStartDraw() {
        if (!this.needDraw) {
            log("#checkStartDraw() NOT NO NEED");
        } else {
            startDraw();
        }
    }

    /**
     * A blank URL returns at once without loading or redrawing. Otherwise a load starts with this
     * view as the lifecycle entry. A bitmap that comes back at once is shown straight away, and a
     * redraw check follows whether or not that result had a bitmap.
     */
    public void downloadImage(final ImageView imageView, final String str) {
        if (!StringUtil.isBlank(str)) {
            ImageLoader.ImageResult load = ImageLoader.getInstance().loadImage(str, str, ImageType.SMALL_IMAGE, new ImageLoadCallback() {
                @Override
                public void onError(ImageLoader.ImageResult imageResult) {
                    ImageView imageView2 = imageView;
                    // On failure every view except the avatar is hidden; the avatar keeps the
                    // default image setData gave it.
                    if (imageView2 != null && imageView2 != UCCardView.this.mImgUserIcon) {
                        imageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
                }

                @Override
                public void onResponse(ImageLoader.ImageResult imageResult) {
                    log("#downloadImage.onResponse, url:" + str);
                    // A missing or recycled bitmap is ignored and causes no redraw.
                    if (imageResult != null && imageResult.getBitmap() != null && !imageResult.getBitmap().isRecycled()) {
                        UCCardView.this.showImage(imageView, imageResult.getBitmap(), str);
                        UCCardView.this.checkStartDraw();
                    }
                }
            }, this);
            if (load != null) {
                Bitmap bitmap = load.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    showImage(imageView, bitmap, str);
                }
            }
            checkStartDraw();
        }
    }

    /**
     * The redraw check runs on both success and failure, so a failed QR still lets the card be
     * captured without the code.
     */
    public void generateQR(String str) {
        QrCodeHelper.createQrCodeDefault(str, QR_SIZE, true, new QrCodeHelper.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                mImgCode.setImageBitmap(bitmap);
                checkStartDraw();
            }

            @Override
            public void onFailed() {
                checkStartDraw();
            }
        });
    }

    public String getDrawCardPath() {
        return this.mDrawCardPath;
    }

    public int getLayoutId() {
        return UserResIdsC.userResIdD03;
    }

    /**
     * Only works when the context is an Activity. The view found under the card id is removed from
     * the activity's content view, and the audio stop event is posted only if that removal did not
     * throw.
     */
    public void hideMyCard() {
        View findViewById;
        if (this.mContext instanceof Activity) {
            ViewGroup viewGroup = (ViewGroup) ((Activity) this.mContext).findViewById(android.R.id.content);
            if (viewGroup != null && (findViewById = findViewById(ResIds.ucCard)) != null) {
                try {
                    viewGroup.removeView(findViewById);
                    AudioMiniBarManager.postStopEvent();
                } catch (Exception e) {
                    SLog.logThrowable(e);
                }
            }
        }
    }

    /**
     * Inflates the layout into this view and caches its children. In capture mode it hides the
     * share bar, the close button and three more children so they do not show in the captured
     * image. Share buttons are hidden when Weixin is not installed or when the QQ version status
     * is 0. Listeners and density scaling are applied last, once all views are found.
     */
    public void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        this.mRoot = (ViewGroup) findViewById(ResIds.cardRoot);
        this.mBox = (ViewGroup) findViewById(UserResIdsB.userIdE12);
        this.mTopBg = (AsyncImageView) findViewById(UserResIdsB.userIdE15);
        this.mBgTopLine = findViewById(UserResIdsB.userIdE17);
        this.mBgBottomLine = findViewById(UserResIdsB.userIdE05);
        this.mMiddleDivider = findViewById(UserResIdsB.userIdE10);
        this.mBgAllLine = findViewById(UserResIdsB.userIdE03);
        this.mClose = findViewById(UserResIdsB.userIdE07);
        this.mImgUserIcon = (AsyncImageBroderView) findViewById(ResIds.userIcon);
        this.mBigV = (AsyncImageView) findViewById(ResIds.bigVIcon);
        this.mTvName = (TextView) findViewById(ResIds.userName);
        this.mVipDesc = (TextView) findViewById(ResIds.vipDesc);
        this.mDesc = (TextView) findViewById(UserResIdsB.userIdE09);
        this.mGuestDataBar = (GuestUserDataBarNew) findViewById(UserResIdsB.userIdE14);
        this.mImgCode = (ImageView) findViewById(UserResIdsB.userIdA20);
        this.mImgCodeBg = findViewById(UserResIdsB.userIdE08);
        this.mVgShare = (ViewGroup) findViewById(UserResIdsB.userIdF09);
        this.mShareWX = (ViewGroup) findViewById(UserResIdsB.userIdF13);
        this.mShareWXCircle = (ViewGroup) findViewById(UserResIdsB.userIdF14);
        this.mShareQQ = (ViewGroup) findViewById(UserResIdsB.userIdF10);
        this.mShareQQZone = (ViewGroup) findViewById(UserResIdsB.userIdF11);
        this.mShareSina = (ViewGroup) findViewById(UserResIdsB.userIdF12);
        if (this.needDraw) {
            ViewUtils.setVisibleOrGone(this.mVgShare, false);
            ViewUtils.setVisibleOrGone(this.mClose, false);
            ViewGroup viewGroup = this.mRoot;
            ViewUtils.setVisibleOrGone(viewGroup.findViewById(UserResIdsB.userIdE13), false);
            ViewGroup viewGroup2 = this.mRoot;
            ViewUtils.setVisibleOrGone(viewGroup2.findViewById(UserResIdsB.userIdE16), false);
            ViewGroup viewGroup3 = this.mRoot;
            ViewUtils.setVisibleOrGone(viewGroup3.findViewById(UserResIdsB.userIdE04), false);
        }
        if (!WxApiHolder.isWxInstalled()) {
            this.mShareWX.setVisibility(View.GONE);
            this.mShareWXCircle.setVisibility(View.GONE);
        }
        if (ShareUtil.getQQVersionStatus() == 0) {
            this.mShareQQ.setVisibility(View.GONE);
            this.mShareQQZone.setVisibility(View.GONE);
        }
        initListener();
        adaptDensity();
    }

    public boolean isDrawSuccess() {
        return this.mIsDrawSuccess;
    }

    /**
     * Click analytics wrap the whole handler, and onViewClicked is also reported for a null view.
     */
    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view != null) {
            // A tap on the root backdrop dismisses the card; a tap on the box does nothing.
            if (view.getId() == ResIds.cardRoot) {
                hideMyCard();
            } else {
                if (view.getId() != UserResIdsB.userIdE12) {
                    // Share buttons need network access; when offline a toast is shown and no
                    // share starts.
                    if (!NetStatusHelper.isConnected()) {
                        ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
                    } else {
                        // Each share starts from an item with an empty title and URL; only the
                        // QZone path fills them in later.
                        Item item = new Item();
                        item.setTitle("");
                        item.setUrl("");
                        ShareData shareData = new ShareData();
                        shareData.newsItem = item;
                        int id = view.getId();
                        if (id == UserResIdsB.userIdF13 || id == UserResIdsB.userIdF14) {
                            shareToWX(view, shareData);
                        } else if (id == UserResIdsB.userIdF10) {
                            shareToQQ(shareData);
                        } else if (id == UserResIdsB.userIdF11) {
                            shareToQZone(shareData);
                        } else if (id == UserResIdsB.userIdF12) {
                            shareToSina(shareData);
                        }
                    }
                }
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        processLifeCycleDestroy();
    }

    /**
     * Keeps removing the first entry until the list is empty, so callbacks added during an
     * onDestroy call are also destroyed. Null entries are skipped.
     */
    public void processLifeCycleDestroy() {
        while (this.mLifeCycleCallback.size() > 0) {
            ILifeCycleCallback remove = this.mLifeCycleCallback.remove(0);
            if (remove != null) {
                remove.onDestroy();
            }
        }
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
        // Null and already registered callbacks are ignored, so each callback is destroyed at most
        // once per drain.
        if (iLifeCycleCallback != null && !this.mLifeCycleCallback.contains(iLifeCycleCallback)) {
            this.mLifeCycleCallback.add(iLifeCycleCallback);
        }
    }

    /**
     * VIP users get the full frame line, no top or bottom lines, a bordered avatar, a changed top
     * margin and VIP backgrounds. Other users get top and bottom lines and a border of width 0.
     * The top background URL is picked from VIP, OM or ordinary. In capture mode it loads through
     * downloadImage so that its arrival triggers a redraw; otherwise the skin helper loads it.
     */
    public void setBgAndLinesByUserType() {
        String str;
        if (GuestInfoUtils.isVip(this.mGuestInfo)) {
            ViewUtils.setVisibleOrGone(this.mBgAllLine, true);
            ViewUtils.setVisibleOrGone(this.mBgTopLine, false);
            ViewUtils.setVisibleOrGone(this.mBgBottomLine, false);
            ViewUtils.setBackgroundResourceValue(this.mMiddleDivider, UserAttrIds.userAttrA12);
            ViewUtils.setBackgroundResourceValue(this.mBox, UserAttrIds.userAttrA02);
            this.mImgUserIcon.setBroder(AppUtil.getColor2(AttrRes2.attrGroup1Sub21), DimenUtils.getPixelSize(ResourceIds.resId047));
            ViewUtils.setTopMarginFromDimen(this.mRoot.findViewById(UserResIdsB.userIdE11), ResourceIds.resId154);
            ViewUtils.setBackgroundResourceValue(this.mImgCodeBg, UserAttrIds.userAttrA11);
            str = "https://files.example/upload/card_top_bg_vip.png";
        } else {
            ViewUtils.setVisibleOrGone(this.mBgAllLine, false);
            ViewUtils.setVisibleOrGone(this.mBgTopLine, true);
            ViewUtils.setVisibleOrGone(this.mBgBottomLine, true);
            ViewUtils.setBackgroundResourceValue(this.mMiddleDivider, UserAttrIds.userAttrA14);
            int i = AttrRes2.attrGroup13;
            ViewUtils.setBackgroundResourceValue(this.mBox, i);
            this.mImgUserIcon.setBroder(AppUtil.getColor2(i), 0);
            ViewUtils.setBackgroundResourceValue(this.mImgCodeBg, AttrRes2.attrGroup2);
            // mGuestInfo must already be set here, which setData does before calling this method.
            if (this.mGuestInfo.isOM()) {
                str = "https://files.example/images/card_top_bg_om.png";
            } else {
                str = "https://files.example/images/card_top_bg_ordinary.png";
            }
        }
        if (this.needDraw) {
            downloadImage(this.mTopBg, str);
        } else {
            SkinHelper.loadImageWithBitmap(this.mTopBg, str, str, null);
        }
    }

    /**
     * Order matters: mGuestInfo is assigned first because setBgAndLinesByUserType and the
     * description logic read it.
     */
    public void setData(GuestInfo guestInfo) {
        this.mGuestInfo = guestInfo;
        setBgAndLinesByUserType();
        String nick = guestInfo.getNick();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(new SpannableString(nick));
        int length = nick.length();
        // each icon takes a placeholder character that the image span covers
        if (GuestInfoUtils.isVip(this.mGuestInfo)) {
            // For example, with the nick "Tom" (length 3) the VIP span covers index 3 to 4 and a
            // medal span then covers 4 to 5. Flag 17 is the exclusive-exclusive span mode.
            spannableStringBuilder.append("a");
            OffsetImageSpan vipSpan = crateIconImageSpan(UserAttrIds.vipIcon);
            int end = length + 1;
            spannableStringBuilder.setSpan(vipSpan, length, end, 17);
            length = end;
        }
        if (guestInfo.isShowMedal()) {
            spannableStringBuilder.append("a");
            spannableStringBuilder.setSpan(crateIconImageSpan(ResDrawables.badgeIcon), length, length + 1, 17);
        }
        this.mTvName.setText(spannableStringBuilder);
        // A blank verification text gives an empty label; otherwise a fixed prefix goes in front
        // of it.
        String vipDesc = StringUtil.isBlank(guestInfo.getVipDesc()) ? "" : "认证：" + guestInfo.getVipDesc();
        ViewUtils.setText(this.mVipDesc, vipDesc);
        String desc;
        // OM accounts show their trimmed general description; all other users show user_desc.
        if (this.mGuestInfo.isOM()) {
            desc = this.mGuestInfo.getDesc().trim();
        } else {
            desc = this.mGuestInfo.user_desc;
        }
        ViewUtils.setText(this.mDesc, desc);
        if (this.mDesc != null) {
            // Descriptions wider than 38 display units are start-aligned so wrapped lines read
            // well; shorter ones are centered.
            if (StringUtil.getDisplayWidth(desc) > 38) {
                this.mDesc.setGravity(Gravity.START);
            } else {
                this.mDesc.setGravity(Gravity.CENTER);
            }
        }
        this.mGuestDataBar.initCountForUCCard(guestInfo);
        generateQR(guestInfo.getShareUrl());
        // With a blank icon URL the avatar and big-V views are left as they are.
        if (!StringUtil.isBlank(guestInfo.getRealIcon())) {
            if (this.needDraw) {
                // In capture mode the default avatar resource is set first, so a failed download
                // still leaves an avatar in the captured image. The big-V badge is shown only when
                // the guest qualifies and has a non-blank icon URL.
                ViewUtils.setImageResource(this.mImgUserIcon, GuestInfoUtils.getAvatarResByGuest(guestInfo));
                downloadImage(this.mImgUserIcon, guestInfo.getRealIcon());
                if (ListImageUtils.hasVipIcon(guestInfo) && !StringUtil.isBlank(guestInfo.getVip_icon())) {
                    ViewUtils.setVisibleOrGone(this.mBigV, true);
                    downloadImage(this.mBigV, guestInfo.getVip_icon());
                } else {
                    ViewUtils.setVisibleOrGone(this.mBigV, false);
                }
            } else {
                // Outside capture mode the async image views load the avatar and badge themselves,
                // with no redraw involved.
                this.mImgUserIcon.setUrl(guestInfo.getRealIcon(), ImageType.SMALL_IMAGE, GuestInfoUtils.getAvatarResByGuest(guestInfo));
                this.mBigV.setUrl(guestInfo.getVip_icon(), null);
            }
        }
    }

    /**
     * UCCardShareHelper produces the image and reports a success flag and a path. A failure or
     * blank path shows the failure toast and keeps the card open. On success the image at that
     * path goes to QQ and the card closes.
     */
    public void shareToQQ(final ShareData shareData) {
        new UCCardShareHelper(this.mContext, this.mGuestInfo, this.showUserSpaceCardCapture, new UCCardShareHelper.ShareResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                UCCardView.this.showDebugInfo(z, str);
                if (!z || StringUtil.isBlank(str)) {
                    UCCardView.this.showShareFailedMessage();
                    return;
                }
                QqShareEntry.shareImage(UCCardView.this.mContext, str, shareData);
                UCCardView.this.hideMyCard();
            }
        }).startShare();
    }

    public void shareToQZone(final ShareData shareData) {
        new UCCardShareHelper(this.mContext, this.mGuestInfo, this.showUserSpaceCardCapture, new UCCardShareHelper.ShareResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                UCCardView.this.showDebugInfo(z, str);
                if (!z || StringUtil.isBlank(str)) {
                    UCCardView.this.showShareFailedMessage();
                    return;
                }
                // QZone shares a summary, so the item gets a fixed title and the guest's share URL
                // before it is sent. Debug builds warn when that URL is blank.
                shareData.newsItem.setTitle("我在示例资讯");
                shareData.newsItem.setUrl(UCCardView.this.mGuestInfo.getShareUrl());
                QZoneShareEntry.shareWithSummary(UCCardView.this.mContext, shareData, str);
                if (AppUtil.isDebugMode() && StringUtil.isBlank(shareData.newsItem.getUrl())) {
                    ToastHelper2.getInstance().showDefault("(@debug)url后台下发为空，不能分享");
                }
                UCCardView.this.hideMyCard();
            }
        }).startShare();
    }

    /**
     * Same success and failure handling as the QQ share, but the image path and share data go to
     * the Weibo entry.
     */
    public void shareToSina(final ShareData shareData) {
        new UCCardShareHelper(this.mContext, this.mGuestInfo, this.showUserSpaceCardCapture, new UCCardShareHelper.ShareResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                UCCardView.this.showDebugInfo(z, str);
                if (!z || StringUtil.isBlank(str)) {
                    UCCardView.this.showShareFailedMessage();
                    return;
                }
                WeiboShareEntry.share(UCCardView.this.mContext, shareData, str);
                UCCardView.this.hideMyCard();
            }
        }).startShare();
    }

    /**
     * The Moments button selects mode 8 and the tag "wxcircle"; any other view selects mode 4 and
     * "wx". The mode is passed only to the login activity, and the tag picks friend or Moments
     * sharing.
     */
    public void shareToWX(View view, final ShareData shareData) {
        final int i;
        final String str;
        if (view.getId() == UserResIdsB.userIdF14) {
            i = 8;
            str = "wxcircle";
        } else {
            i = 4;
            str = "wx";
        }
        new UCCardShareHelper(this.mContext, this.mGuestInfo, this.showUserSpaceCardCapture, new UCCardShareHelper.ShareResultCallback() {
            @Override
            public void onResult(boolean z, String path) {
                UCCardView.this.showDebugInfo(z, path);
                if (!z || StringUtil.isBlank(path)) {
                    UCCardView.this.showShareFailedMessage();
                    return;
                }
                // The image object is built from the fixed card image path.
                ImageShareObj imageShareObj = new ImageShareObj(StoragePaths.CARD_IMAGE_PATH);
                // Without a main account, the share object is stored under a key and the Weixin
                // entry activity is started with the auth extras and the mode. Otherwise the image
                // is shared directly. In both cases the scheme source is set and the card closes.
                if (UCCardView.this.isNeedWXLogin()) {
                    ShareUtil.saveShareContentObj("share_data_login_wx", imageShareObj);
                    Intent intent = new Intent();
                    intent.setClass(UCCardView.this.mContext, WXEntryActivity.class);
                    intent.putExtra("tencent_news_do_something_with_weixin", i);
                    intent.putExtra("tencent_news_do_weixin_auth_and_other", "auth");
                    UCCardView.this.mContext.startActivity(intent);
                } else if ("wx".equals(str)) {
                    WeixinShareEntry.shareToFriend(UCCardView.this.mContext, imageShareObj, shareData);
                } else {
                    WeixinShareEntry.shareToMoments(UCCardView.this.mContext, imageShareObj, shareData);
                }
                SchemeFromHolder.setSchemeFrom("share");
                UCCardView.this.hideMyCard();
            }
        }).startShare();
    }

    public void bindData(GuestInfo guestInfo) {
        setData(guestInfo);
    }
}
