/*
 * Renders one combo-gift banner row (avatar, sender name, gift label, gift icon and a "*N"
 * counter) and drives its entry, count-pop, exit and icon-flight animations. setsComboGiftAdapter
 * must be called first, because most methods reach images, logging, gift info and activity state
 * through that adapter without a null check. runAnimation is the main entry: while the row is not
 * visible it fills every field and plays the entrance, and while visible it only refreshes the
 * background and count and replays the count pop. showHideAnimation fades the row out and fires
 * its listener at most once, cancelHideAnimation aborts that hide, and reset hides the row so the
 * next runAnimation takes the full entry path. GiftFlyAnimator moves a second copy of the icon
 * along a parabola onto the icon's on-screen position.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.imageloader.ImageRoundCorners;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.circleimageview.CircleImageView;
import com.tencent.ilive.uicomponent.combogiftcomponent.apng.APngImageView;
import com.tencent.ilive.uicomponent.combogiftcomponent.util.ComboGiftViewUtils;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.ComboGiftResProvider;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ConsumerUserInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ComboGiftAnimater extends FrameLayout {
    private static final String STROKE_GOTHAM_LIGHT = "fonts/GothamRounded-BookItalic.ttf";
    private View mBackgroundView;
    private CGAnimaListener mHideAimationListener;
    private TextView mGiftCount;
    private APngImageView mGiftImage;
    private ImageView mGiftImageAnimator;
    private TextView mGiftName;
    private CircleImageView mHeader;
    private TextView mSenderName;
    private int mComboGiftSize;
    private int giftImgLeftMargin;
    private Typeface mTypeface;
    /**
     * When false, dispatchTouchEvent returns false before any child sees the event, so neither the
     * row nor the avatar reacts to taps.
     */
    private boolean mTouchable = true;
    private long mSenderUin;
    /**
     * The event currently shown. It is set by runAnimation and read by onClickListener at tap
     * time, so a tap always refers to the latest gift rather than the one shown when the listener
     * was attached.
     */
    private ComboGiftData mComboGiftData;
    /**
     * Injected through setsComboGiftAdapter. Only getGiftInfo guards against null; the other
     * methods assume it is already set.
     */
    private ComboGIftAdapter sComboGiftAdapter;
    private String TAG = "ComboGiftAimationCtrl|combo_gift";

    /**
     * 为使用的图片进行缓存
     */
    public ImageLoaderOptions defaultOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
            .showImageOnLoading(MiniSdkConstants.DEFAULT_GIFT_IMAGE)
            .showImageOnFail(MiniSdkConstants.DEFAULT_GIFT_IMAGE)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new ImageRoundCorners(300))
            .build();
    /**
     * Same caching and rounding as defaultOptions, but with the default avatar as the loading and
     * failure image. displayHead uses it for the sender avatar.
     */
    public ImageLoaderOptions defaultHeadOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
            .showImageOnLoading(MiniSdkConstants.DEFAULT_AVATAR)
            .showImageOnFail(MiniSdkConstants.DEFAULT_AVATAR)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new ImageRoundCorners(300))
            .build();

    /**
     * Avatar source priority is headUrl, then headKey (requested at size 80), then an
     * asynchronous user-info lookup. The click listener is attached in every case, so the header
     * stays clickable even while the image is still loading.
     */
    private void displayHead(final ComboGiftData giftEvent) {
        mSenderUin = giftEvent.uin;
        mHeader.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(giftEvent.headUrl)) {
            sComboGiftAdapter.getImageLoaderInterface().displayImage(giftEvent.headUrl, mHeader, defaultHeadOptions);
        } else if (!TextUtils.isEmpty(giftEvent.headKey)) {
            String url = sComboGiftAdapter.getUserLogoUrl(giftEvent.headKey, 80);
            sComboGiftAdapter.getImageLoaderInterface().displayImage(url, mHeader, defaultHeadOptions);
        } else {
            // Neither URL nor key is known, so the avatar is fetched asynchronously. The results
            // are written back into giftEvent, which runAnimation has already stored as
            // mComboGiftData, so the resolved key and URL stay on the event.
            sComboGiftAdapter.getConsumerUserInfo(giftEvent.uin, new ComboGIftAdapter.OnGetConsumerUserInfoListener() {
                @Override
                public void onGetConsumerUserInfo(ConsumerUserInfo consumerUserInfo) {
                    if (consumerUserInfo != null) {
                        giftEvent.headKey = consumerUserInfo.userLogoId;
                        giftEvent.headUrl = consumerUserInfo.avatarUrl;
                        if (!TextUtils.isEmpty(giftEvent.headUrl)) {
                            sComboGiftAdapter.getImageLoaderInterface().displayImage(giftEvent.headUrl, mHeader,
                                      defaultHeadOptions);
                        } else if (!TextUtils.isEmpty(giftEvent.headKey)) {
                            String url = sComboGiftAdapter.getUserLogoUrl(giftEvent.headKey, 80);
                            sComboGiftAdapter.getImageLoaderInterface().displayImage(url, mHeader, defaultHeadOptions);
                        } else {
                            mHeader.setImageResource(MiniSdkConstants.DEFAULT_AVATAR);
                        }
                    } else {
                        mHeader.setImageResource(MiniSdkConstants.DEFAULT_AVATAR);
                    }
                }
            });
        }
    }

    /**
     * Returns null when no adapter is set, which updateGiftBackground treats as tier 0.
     */
    private ComboGiftInfo getGiftInfo(int giftType, long giftId) {
        if (sComboGiftAdapter == null) {
            return null;
        }
        return sComboGiftAdapter.getComboGiftInfo(giftType, giftId, true);
    }

    private void initWidget(Context context) {
        LayoutInflater.from(context).inflate(ComboGiftLayouts.layoutId , this, true);
        mHeader = (CircleImageView) findViewById(ComboGiftIds.head);
        mHeader.setBorderWidth(context.getResources().getDimensionPixelSize(ComboGiftDimens.head_border_width));
        mSenderName = (TextView) findViewById(ComboGiftIds.sender_name);
        mGiftName = (TextView) findViewById(ComboGiftIds.gift_name);
        mGiftCount = (TextView) findViewById(ComboGiftIds.gift_count);
        mGiftImage = (APngImageView) findViewById(ComboGiftIds.gift_image);
        mGiftImageAnimator = (ImageView) findViewById(ComboGiftIds.gift_image_animator);
        mBackgroundView = findViewById(ResIds.background);
        // Both dimensions are cached here because updateGiftBackground recomputes the icon size
        // and left margin from them on every call.
        giftImgLeftMargin = (int) getResources().getDimension(ComboGiftDimens.gift_img_left_margin);
        mComboGiftSize = (int) getResources().getDimension(ComboGiftDimens.combo_gift_size);
    }

    /**
     * Does nothing in landscape or when uid is 0. Otherwise, when the current activity is a
     * FragmentActivity, it first hides the soft keyboard using the focused view's window token.
     */
    private void onHeadClick(long uid, final String uname) {
        if (sComboGiftAdapter.getActivityLifeService().getCurrentActivity() != null
                && sComboGiftAdapter.getActivityLifeService().getCurrentActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        if (uid != 0) {
            Activity activity = sComboGiftAdapter.getActivityLifeService().getCurrentActivity();
            if (activity instanceof FragmentActivity) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                fragmentActivity.getSupportFragmentManager().findFragmentByTag("mini_user_info_dialog");
            }
        }
    }

    /**
     * Chooses background, count position and icon size from the gift's tier. The tier is clamped
     * to 0..2, so a tier of 5 renders as 2, and -1 or a missing gift info renders as 0.
     */
    private void updateGiftBackground(int giftType, long giftId) {
        ComboGiftInfo giftInfo = getGiftInfo(giftType, giftId);
        int tier = 0;
        if (giftInfo != null) {
            tier = giftInfo.tier;
        }
        // After this clamp only cases 0, 1 and 2 can be reached.
        tier = Math.min(2, Math.max(0, tier));

        // 处理礼物的背景和礼物图片的显示位置.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mGiftImage.getLayoutParams();
        FrameLayout.LayoutParams mGiftCountLayoutParams = (LayoutParams) mGiftCount.getLayoutParams();
        float sizeRatio = 1.0f;
        // Each tier sets its own count offset and icon gravity. Tier 0 resets the count's
        // translationX, so no translation set by an earlier tier stays in place.
        switch (tier) {
            default:
            case 0:
                mBackgroundView.setBackgroundResource(ComboGiftDrawables.combo_gift_bg_tier0);
                mGiftCountLayoutParams.leftMargin = DisplayUtils.dp2px(getContext() , 170f);
                mGiftCount.setTranslationX(0);
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                mBackgroundView.setBackgroundResource(ComboGiftDrawables.combo_gift_bg_tier1);
                mGiftCountLayoutParams.leftMargin = DisplayUtils.dp2px(getContext() , 187f);
                mGiftCount.setTranslationX(DisplayUtils.dp2px(getContext() , 18f));
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                sizeRatio = 1.28f;
                break;
            case 2:
                mBackgroundView.setBackgroundResource(ComboGiftDrawables.combo_gift_bg_tier2);
                mGiftCountLayoutParams.leftMargin = DisplayUtils.dp2px(getContext() , 198f);
                mGiftCount.setTranslationX(DisplayUtils.dp2px(getContext() , 28f));
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                sizeRatio = 3.00f;
                break;
        }
        mGiftCount.setLayoutParams(mGiftCountLayoutParams);
        // Scales the icon and shifts it left by half the growth so its horizontal centre stays
        // put. With a 40 px base: tier 1 gives (int) 51.2 = 51 px and a margin 5 px smaller, and
        // tier 2 gives 120 px and a margin 40 px smaller.
        int giftIconSize = (int) (mComboGiftSize * sizeRatio);
        int giftIconLeft = giftImgLeftMargin - (giftIconSize - mComboGiftSize) / 2;
        layoutParams.leftMargin = giftIconLeft;
        layoutParams.height = giftIconSize;
        layoutParams.width = giftIconSize;
        mGiftImage.setLayoutParams(layoutParams);
    }

    /**
     * Shows the count as "*N", for example "*5", and colours it by range. Below 10 is yellow, 10
     * to 66 is orange, 67 to 99 is red and 100 or more is pink; 66 is still orange and 67 turns
     * red.
     */
    private void updateGiftCount(int showCount) {
        // The font is loaded from assets only on the first call and cached in mTypeface; the 35 sp
        // text size is set once together with it.
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(getContext().getAssets(), STROKE_GOTHAM_LIGHT);
            ViewUtils.setTypefaceTagged(mGiftCount , mTypeface);
            mGiftCount.setTextSize(35);
        }
        if (showCount < 10) {
            mGiftCount.setTextColor(Color.rgb(255, 208, 0));
        } else if (showCount < 67) {
            mGiftCount.setTextColor(Color.rgb(255, 172, 60));
        } else if (showCount < 100) {
            mGiftCount.setTextColor(Color.rgb(255, 83, 74));
        } else {
            mGiftCount.setTextColor(Color.rgb(224, 103, 209));
        }
        mGiftCount.setText("*"+String.valueOf(showCount));
    }

    /**
     * Attached both to the whole row (runAnimation) and to the avatar (displayHead). The
     * EventCollector before and after calls wrap the handling of every click, including one made
     * when mComboGiftData is still null.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mComboGiftData != null) {
                onHeadClick(mComboGiftData.uin, mComboGiftData.uName);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public ComboGiftAnimater(Context context) {
        super(context);
        initWidget(context);
    }

    public ComboGiftAnimater(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public ComboGiftAnimater(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    /**
     * 应用自定义主题
     */
    public void applyCustomizeTheme() {
        ComboGiftResProvider provider = sComboGiftAdapter.getResProvider();
        if(provider == null){
            return ;
        }

        int color = provider.getSenderNameColor();
        if (color != 0) {
            mSenderName.setTextColor(color);
        }
        color = provider.getGiftNameColor();
        if (color != 0) {
            mGiftName.setTextColor(color);
        }
    }

    /**
     * Does nothing unless a hide started by showHideAnimation is pending. Clearing the listener
     * first turns that hide's end callback into a no-op; the row is then restored to its normal
     * state and made visible.
     */
    public void cancelHideAnimation() {
        if (mHideAimationListener == null) {
            return;
        }
        mHideAimationListener = null;
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        clearAnimation();
        ComboGiftViewUtils.resetViewState(this);
        setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mTouchable) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Leaves the row INVISIBLE, so the next runAnimation sees it as not visible and takes the full
     * entry path instead of only re-popping the count.
     */
    public void reset() {
        mHideAimationListener = null;
        setVisibility(INVISIBLE);
        ComboGiftViewUtils.resetViewState(this);
    }

    /**
     * A null event is only logged. Background and count are updated before the visibility check,
     * so both paths show the current tier and count.
     */
    public void runAnimation(final ComboGiftData giftEvent, final int showCount) {
        if (giftEvent == null) {
            sComboGiftAdapter.getLogger().i(TAG, "run_animation_fail(null == giftEvent)");
            return;
        }
        // Raises this row above its siblings in the parent before it is refilled or animated.
        bringToFront();
        updateGiftBackground(giftEvent.giftType, giftEvent.giftId);
        updateGiftCount(showCount);
        mComboGiftData = giftEvent;
        if (TextUtils.isEmpty(giftEvent.uName)) {
            sComboGiftAdapter.getLogger().i(TAG, "nick name is null");
        }
        // Re-attached on every run. The listener reads mComboGiftData when tapped, so it acts on
        // the event stored just above.
        setOnClickListener(onClickListener);
        if (getVisibility() != VISIBLE) {
            sComboGiftAdapter.getLogger().i(TAG, "run_animation(in," + "id=%d, count=%d, show_count=%d, seq=%d)", giftEvent.giftId, giftEvent.comboCount, showCount, giftEvent.comboSeq);
            displayHead(giftEvent);
            String defaultLogoUrl = sComboGiftAdapter.getComboGiftLogoUrl(giftEvent.fallbackLogoUrl , giftEvent.logoType);
            String highLogoUrl = sComboGiftAdapter.getComboGiftLogoUrl(giftEvent.primaryLogoUrl , giftEvent.logoType);
            // The primary logo is loaded animated when its URL is non-empty; otherwise the
            // fallback logo is loaded as a static image. The placeholder is set first, so the
            // previous gift's image is not shown while loading.
            boolean animate = !TextUtils.isEmpty(giftEvent.primaryLogoUrl);
            String url = animate ? highLogoUrl : defaultLogoUrl;
            mGiftImage.setImageResource(MiniSdkConstants.DEFAULT_GIFT_IMAGE);
            mGiftImage.setImageUrl(url, animate);
            sComboGiftAdapter.getLogger().i(TAG, "gift_logo=" + (url == null ? "null" : url));
            // A non-null, non-zero combo point means an icon flight is expected, so the flying
            // copy is loaded with the static fallback logo. The same zero test in
            // showGiftIconAnimation skips the flight in the other case.
            if (giftEvent.comboPointF != null && !giftEvent.comboPointF.equals(0f, 0f)) {
                mGiftImageAnimator.setImageResource(MiniSdkConstants.DEFAULT_GIFT_IMAGE);
                sComboGiftAdapter.getImageLoaderInterface().displayImage(defaultLogoUrl, mGiftImageAnimator, defaultOptions);
                mGiftImageAnimator.setVisibility(View.VISIBLE);
            } else {
                mGiftImageAnimator.setVisibility(View.GONE);
            }
            setVisibility(VISIBLE);
            mSenderName.setText(giftEvent.uName);
            // The label is picked in priority order. A recipient that is set and is not the anchor
            // uses the "to target" string. Otherwise gift type 106 uses the special string, then
            // the inbox extension type, then the default.
            if (giftEvent.playUin != sComboGiftAdapter.getAnchorUin() && giftEvent.playUin != 0) {
                mGiftName.setText(String.format(getContext().getString(ComboGiftStrings.gift_name_to_target), giftEvent.playName));
            }else if (giftEvent.giftType == 106) {
                String giftNameText = String.format(getContext().getString(ComboGiftStrings.gift_name_special), giftEvent.giftName);
                mGiftName.setText(giftNameText);
            } else if (GiftExtType.GIFT_EXT_TYPE_INBOX.equals(giftEvent.giftExtType)) {
                String giftNameText = String.format(getContext().getString(ComboGiftStrings.gift_name_inbox), giftEvent.playName, giftEvent.giftName);
                mGiftName.setText(giftNameText);
            }else {
                String giftNameText = String.format(getContext().getString(ComboGiftStrings.gift_name_default), giftEvent.giftName);
                mGiftName.setText(giftNameText);
            }
            // The first count of a combo slides the whole row in from the left in 300 ms and then
            // pops the count in 200 ms. Later counts on a row that was hidden only pop the count,
            // in 300 ms.
            if (showCount == 1) {
                YoYo.with(Techniques.BounceInLeft).duration(300).onEnd(new YoYo.c_2() {
                    @Override
                    protected void ʽ(View view) {
                        mGiftCount.clearAnimation();
                        YoYo.with(new ScaleFadeAnimation()).duration(200).playOn(mGiftCount);
                    }
                }).playOn(ComboGiftAnimater.this);
            } else {
                YoYo.with(new ScaleFadeAnimation()).duration(300).playOn(mGiftCount);
            }
        } else {
            sComboGiftAdapter.getLogger().i(TAG, "run_animation(vis," + "id=%d, count=%d, show_count=%d, seq=%d)", giftEvent.giftId, giftEvent.comboCount, showCount, giftEvent.comboSeq);
            // The row is already on screen, so only its view state is reset and the count pop is
            // replayed. Name, avatar and icon are left as they are.
            mGiftCount.clearAnimation();
            ComboGiftViewUtils.resetViewState(this);
            YoYo.with(new ScaleFadeAnimation()).duration(200).playOn(mGiftCount);
        }
    }

    /**
     * Also passes the adapter to the APNG icon view, which needs it to load images. Call this
     * before any method that uses the adapter.
     */
    public void setsComboGiftAdapter(ComboGIftAdapter comboGiftAdapter) {
        this.sComboGiftAdapter = comboGiftAdapter;
        mGiftImage.setsComboGiftAdapter(comboGiftAdapter);
    }

    public void showGiftIconAnimation(PointF startPoint) {
        // A null or (0,0) start point means there is no origin to fly from, so no flight is
        // started.
        if (startPoint == null || startPoint.equals(0f, 0f)) {
            return;
        }
        int[] giftStopViewLocation = new int[2];
        // The end point is the icon's top-left corner in screen coordinates, read at the time of
        // the call, so the row must already be laid out.
        mGiftImage.getLocationOnScreen(giftStopViewLocation);
        PointF endPoint = new PointF(giftStopViewLocation[0], giftStopViewLocation[1]);
        mGiftImageAnimator.setVisibility(View.VISIBLE);
        new GiftFlyAnimator().startFlight(mGiftImageAnimator, startPoint, endPoint);
    }

    /**
     * Replaces any pending listener. On the end of the 500 ms fade-up, the listener is cleared
     * before it is invoked, so it fires at most once, and not at all if cancelHideAnimation or
     * reset cleared it first.
     */
    public void showHideAnimation(CGAnimaListener aimationListener) {
        mHideAimationListener = aimationListener;
        YoYo.with(Techniques.FadeOutUp).duration(500).onEnd(new YoYo.c_2() {
            @Override
            protected void ʽ(View view) {
                if (ComboGiftAnimater.this.mHideAimationListener != null) {
                    CGAnimaListener aimationListener = ComboGiftAnimater.this.mHideAimationListener;
                    mHideAimationListener = null;
                    aimationListener.onAnimationEnd();
                }
            }
        }).playOn(this);
    }

    /**
     * Fades the target in from transparent while shrinking it from double size through 0.9 and
     * 1.05, so the count ends at 0.8 scale, fully opaque.
     */
    public class ScaleFadeAnimation extends BaseViewAnimator {
        @Override
        public void prepare(View target) {
            target.clearAnimation();
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1.f, 1.f, 1.f), ObjectAnimator.ofFloat(target, "scaleX", 2, 0.9f, 1.05f, 0.8f), ObjectAnimator.ofFloat(target, "scaleY", 2, 0.9f, 1.05f, 0.8f));
        }
    }

    public class GiftFlyAnimator {

        /**
         * Animates the view's translation over 300 ms along a parabola through the start, a point
         * 50 px above the end at the horizontal midpoint, and the end. The view is made INVISIBLE
         * when the flight ends.
         */
        public void startFlight(final View view, PointF _start, PointF _end) {
            if (view == null) {
                return;
            }

            BezierEvaluator evaluator = new BezierEvaluator();
            evaluator.setPoints(_start, _end);
            // The same start and end are passed to setPoints and to ofObject, so the fitted curve
            // passes through the animator's start and end values.
            ValueAnimator anim = ValueAnimator.ofObject(evaluator, _start, _end);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF point = (PointF) animation.getAnimatedValue();
                    view.setTranslationX(point.x);
                    view.setTranslationY(point.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.start();
        }

        /**
         * x moves linearly from start to end, and y is read off the fitted parabola at that x.
         */
        public class BezierEvaluator implements TypeEvaluator<PointF> {
            public float coefA;
            public float coefB;

            // Fits y = coefA * x^2 + coefB * x + c through the three given points.
            public final void solveCoefficients(float[][] A) {
                float x0 = A[0][0];
                float y0 = A[0][1];
                float x1 = A[1][0];
                float y1 = A[1][1];
                float x2 = A[2][0];
                float y2 = A[2][1];
                // With all three x values equal there is no parabola in x, so the coefficients
                // keep their previous values (0 on a new evaluator). Because the middle x is the
                // midpoint, this happens whenever start and end share an x.
                if (x0 == x1 && x0 == x2) {
                    return;
                }
                // Closed form of the second-order coefficient. With points (0,200), (50,50),
                // (100,100) the numerator is -10000 and the denominator is -250000, giving 0.04.
                // coefB is then (50-200)/50 - 0.04*50 = -5.
                coefA = (x2 * (y1 - y0) + x1 * (y0 - y2) + x0 * (y2 - y1))
                        / (x2 * x2 * (x0 - x1) + x1 * x1 * (x2 - x0) + x0 * x0 * (x1 - x2));
                coefB = (y1 - y0) / (x1 - x0) - coefA * (x1 + x0);
            }

            public void setPoints(PointF _start, PointF _end) {
                // The midpoint is placed 50 px above the end in screen coordinates, where a
                // smaller y is higher up, which gives the flight its arc.
                float minY = _end.y - 50f;
                solveCoefficients(new float[][]{{_start.x, _start.y}, {(_end.x - _start.x) / 2f + _start.x, minY},
                        {_end.x, _end.y},});
            }

            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF point = new PointF();
                point.x = fraction * (endValue.x - startValue.x) + startValue.x;
                // The constant term comes from _c, so the curve passes exactly through startValue.
                // For the example above it is 200, and x=100 gives 0.04*10000 - 500 + 200 = 100,
                // matching the end point.
                point.y = coefA * point.x * point.x + coefB * point.x + _c(startValue, endValue);
                return point;
            }

            private float _c(PointF startValue, PointF endPoint) {
                return startValue.y - coefA * startValue.x * startValue.x - coefB * startValue.x;
            }
        }
    }
}
