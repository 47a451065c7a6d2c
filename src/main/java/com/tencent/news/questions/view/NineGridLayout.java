/*
 * A ViewGroup that shows a list of images either as one image sized from its reported width and
 * height, or as a grid of three columns (two columns when there are exactly four images). It caps
 * the number of cells at mMaxSize. setImagesData builds child views through the adapter, keeps a
 * copy of the data and clears the layout snapshot. onMeasure then sizes the cells from the
 * available width, the gap and the height ratio. onLayout positions each child and binds images
 * through the adapter, but only when the data differs from what was last laid out. setAdapter must
 * be called before setImagesData, or no children are added. GIF playback is handed to a
 * NineGridGifPlayer that holds this view.
 */
package com.tencent.news.questions.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.ConfigUtil;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.weibo.api.WeiboItemFilter;
import com.tencent.news.biz.weibo.api.WeiboItemValidator;
import com.tencent.news.biz.weibo.api.WeiboRefreshable;
import com.tencent.news.gif.NineGridGifPlayer;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class NineGridLayout extends ViewGroup {
    /**
     * Default gap, resolved once when the class loads; the constructor falls back to it when the
     * gap attribute is absent.
     */
    public static final int GAP = DimenUtils.getDimenPxInt(ResIds.gridGap);
    private static final String TAG = "NineGridLayout";
    /**
     * Static and shared by every instance: the theme mode in force when mDefaultBitmap was last
     * built, so getDefaultBitmap can tell when the theme has changed.
     */
    public static int mLastTheme;
    /**
     * One placeholder bitmap shared by all instances, rebuilt lazily by getDefaultBitmap.
     */
    private static Bitmap mDefaultBitmap;
    /**
     * 图片管理器
     */
    private NineGridImageBinder mAdapter;
    /**
     * 列数
     */
    private int mColumnCount;
    /**
     * 图片大小
     */
    private int mGridHeight;
    /**
     * Cell width and height are computed only in the multi-image branch of onMeasure, and
     * layoutChildrenView reads them afterwards.
     */
    private int mGridWidth;
    private OnDispatchDrawListener mOnDispatchDrawListener;
    /**
     * 宽度与高度的比例,默认是1，标识正方形
     */
    private float mHeightToWidth;
    private NineGridGifPlayer mNineImageGifAutoPlayController;
    /**
     * 行数
     */
    private int mRowCount;
    /**
     * When setScaleParam has not supplied a config, onMeasure creates one lazily the first time it
     * meets a single image with known dimensions.
     */
    private CommentImageUtils.ImageSizeConfig mScaleParam;
    private WeiboRefreshable mWeiBoNineImageGifBehavior;
    private int mBackGroundResId = AttrRes2.attrGroup13;
    /**
     * setImagesData resets this flag whenever the new data is not exactly one image, so it must be
     * set before each setImagesData call to take effect.
     */
    private boolean mForceSingleFitX;
    private Item mItem;
    private int mDefaultSingleImgWidth = DimenUtils.getDimens(ResIds.defaultSingleImageWidth);
    private boolean mIsGifAutoPlay;
    /**
     * 设置的图片数据
     */
    private ArrayList<Image> mDataList;
    /**
     * Snapshot of the data at the last layout; shouldReBuild compares against it, and clearing it
     * forces every child to be rebound.
     */
    private List<Image> mLastLayoutData = new ArrayList<>();
    /**
     * 控件之间的间隙
     */
    private int mGap;
    private int mDefaultGap = 10;
    private int mSingleImgSize;
    /**
     * 设置的最大图片数
     */
    private int mMaxSize;
    /**
     * Used when the max-size attribute is absent; any mMaxSize of zero or below disables the cap
     * in getNeedShowCount.
     */
    private int mDefaultMaxSize = 9;
    private ItemImageClickListener mItemImageClickListener;
    private float mDefaultHeightToWidth = 1f;
    /**
     * 子view列表
     */
    private List<View> mImageViewList = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the gap, single-image size, maximum count and height ratio from XML attributes,
        // and recycles the TypedArray in finally even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, ConfigUtil.nineGridLayout);
        try {
            mGap = (int) a.getDimension(ConfigUtil.nineGridLayoutGap, GAP);
            mSingleImgSize =
                    a.getDimensionPixelSize(ConfigUtil.nineGridLayoutSingleImageSize, -1);
            mMaxSize = a.getInt(ConfigUtil.nineGridLayoutMaxSize, mDefaultMaxSize);
            mHeightToWidth = a.getFloat(ConfigUtil.nineGridLayoutHeightToWidth, mDefaultHeightToWidth);
        } finally {
            a.recycle();
        }

        mNineImageGifAutoPlayController = new NineGridGifPlayer(this);
        refreshBg();
    }

    /**
     * 根据长度计算出行数和列数
     */
    public static int[] calculateGridParam(int length) {
        int row = (length / 3) + (length % 3 == 0 ? 0 : 1);//行
        int column = 3;//列
        return new int[]{row, column};
    }

    private void clearAndRemoveAllChildView() {
        // Children are removed only when the cache holds views.
        if (!CollectionUtils.isEmpty(mImageViewList)) {
            mImageViewList.clear();
            removeAllViews();
        }
    }

    public static Bitmap getDefaultBitmap() {
        // Rebuilds when there is no bitmap yet or when the theme mode differs from mLastTheme. If
        // the WeiboItemFilter service is missing, mLastTheme is still updated but the previous
        // bitmap, possibly null, is returned.
        if (mDefaultBitmap == null || ThemeSettingsHelper.getInstance().getThemeMode() != mLastTheme) {
            mLastTheme = ThemeSettingsHelper.getInstance().getThemeMode();
            WeiboItemFilter weiboItemFilter = Services.get(WeiboItemFilter.class);
            if (weiboItemFilter != null) {
                mDefaultBitmap =
                        ListItemUtils.getPlaceholderBitmap(false, weiboItemFilter.getFilterCount(),
                                weiboItemFilter.getFilterCount());
            }
        }
        return mDefaultBitmap;
    }

    /**
     * 生成子View
     *
     * @param index 图片将要显示的位置
     * @param list  图片数据
     */
    private View getImageView(final int index, final List<Image> list) {
        // Returns the cached view at this position when one exists; otherwise it creates a new
        // one.
        if (index < mImageViewList.size()) {
            return mImageViewList.get(index);
        }
        return inflateImageView(index, list);
    }

    /**
     * 获取当前需要展示的数量
     */
    private int getNeedShowCount(int last) {
        // For example, with mMaxSize 9 a request for 12 returns 9, and with mMaxSize 0 the request
        // passes through unchanged.
        if (mMaxSize > 0 && last > mMaxSize) {
            last = mMaxSize;
        }
        return last;
    }

    /**
     * 用于显示图片的控件设置click事件
     *
     * @param position 位置
     */
    private View inflateImageView(final int position, final List<Image> list) {
        // Returns null without an adapter; setImagesData then stops adding children.
        if (mAdapter != null) {
            View view = mAdapter.createView(getContext());

            // Expects the adapter's view to contain an AsyncImageView with the gridImage id.
            final AsyncImageView asyncImageView = (AsyncImageView) view.findViewById(ResourceIds.gridImage);
            asyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The listener keeps the position from creation time but reads mDataList when clicked,
            // so it passes the list current at the moment of the click.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps the click callback in EventCollector's before and after hooks for
                    // click reporting.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mItemImageClickListener != null) {
                        mItemImageClickListener.onItemImageClick(getContext(), asyncImageView,
                                position,
                                mDataList);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            mImageViewList.add(view);
            return view;
        }
        return null;
    }

    /**
     * 布局子view
     */
    private void layoutChildrenView() {
        if (null == mDataList) {
            return;
        }
        // A single image is placed at the origin at its measured size. It is bound with the
        // auto-play flag, a column count of 1 and all corners.
        if (mDataList.size() == 1) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            // Binding happens only when the data changed since the last layout, so repeated layout
            // passes do not reload images.
            if (mAdapter != null && shouldReBuild()) {
                mAdapter.bindImage(getContext(), child, mDataList.get(0), mIsGifAutoPlay, 0, 1, mForceSingleFitX,
                        NineGridCorners.getAllCornerNames());
            }
            mLastLayoutData.clear();
            mLastLayoutData.addAll(mDataList);
        } else {
            int loopLength = getNeedShowCount(mDataList.size());//当前需要展示的图片数量
            int column = 0, row = 0, left = 0, top = 0, right = 0, bottom = 0, count = 0;
            for (int index = 0; index < loopLength; index++) {
                View child = getChildAt(index);
                // Stops at the first missing child; the snapshot is then not updated, so the next
                // layout binds again.
                if (null == child) {
                    return;
                }

                //最后一格之后如果还有图片, 则显示成xN
                count = index == loopLength - 1 ? mDataList.size() - loopLength + 1 : 0;

                // For example, index 5 with three columns lands in row 1, column 2.
                row = index / mColumnCount;
                column = index % mColumnCount;
                // mColumnCount stays 3 here, so cells keep the three-column width, and index 2
                // moves to row 1, column 0.
                if (4 == loopLength) {//因为是4张图片的时候，需要特殊处理，否则第三张图片会换行显示
                    row = index / 2;
                    column = index % 2;
                }
                //计算子view各个参数
                left = getPaddingLeft() + column * (mGridWidth + mGap);
                top = getPaddingTop() + row * (mGridHeight + mGap);
                right = left + mGridWidth;
                bottom = top + mGridHeight;
                if (mAdapter != null && shouldReBuild()) {
                    // In the multi-image case, GIF auto-play is passed as false and the corner
                    // names depend on the cell's row and column within the grid.
                    mAdapter.bindImage(getContext(), child, mDataList.get(index), false, count, mColumnCount,
                            mForceSingleFitX, NineGridCorners.getCornerNames(index, row, column, loopLength, mRowCount,
                                    mColumnCount));
                }

                child.layout(left, top, right, bottom);
            }
            mLastLayoutData.clear();
            mLastLayoutData.addAll(mDataList);
        }
    }

    /**
     * 设置每个网格的大小
     *
     * @param child      子控件
     * @param index      子控件index
     * @param gridWidth  宽度
     * @param gridHeight 高度
     */
    private void setItemLayoutParams(View child, int index, int gridWidth, int gridHeight, boolean needSetPicSize) {
        // GONE children are skipped. For a NineGridItemView, the inner image view is resized and
        // its scale type is set, with placeholder type 2 only when needSetPicSize is true. The
        // child is then measured at exactly the cell size.
        if (child == null || child.getVisibility() == View.GONE) {
            return;
        }
        if (child instanceof NineGridItemView) {
            AsyncImageView imageView = ((NineGridItemView) child).getImageView();
            ViewUtils.setLayoutSize(imageView, gridWidth, gridHeight);
            setScaleType(imageView, index);
            imageView.setPlaceHolderType(needSetPicSize ? 2 : 0);
        }
        child.measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 设置图片的缩放方式，单张图片时宽度铺满
     */
    private void setScaleType(AsyncImageView imageView, int index) {
        if (imageView == null || !CollectionUtils.hasIndex(mDataList, index)) {
            return;
        }
        Image image = mDataList.get(index);
        // FIT_X_CROP_Y is used only when the list has exactly one element and it is not null;
        // otherwise CENTER_CROP is used.
        if (image != null && CollectionUtils.countOf(mDataList) == 1) {
            imageView.setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
        } else {
            imageView.setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    /**
     * 设置单张已知大小图片高度
     */
    private void setSingleImgSize(int singleImgSize) {
        mSingleImgSize = singleImgSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a dimension first, so a GONE view, or a single child that is not a
        // NineGridItemView, keeps that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ViewUtils.isGone(this)) {
            return;
        }
        //宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int calculateWidth = width - getPaddingLeft() - getPaddingRight();

        if (!CollectionUtils.isEmpty(mDataList)) {
            if (mDataList.size() == 1) {
                View child = getChildAt(0);
                if (child != null && (child instanceof NineGridItemView)) {
                    Image image = mDataList.get(0);
                    RoundedAsyncImageView imageView = ((NineGridItemView) child).getImageView();
                    imageView.setPlaceHolderType(2);
                    // Width and height strings that cannot be parsed become 0.
                    int[] whParams = new int[]{StringUtil.parseIntOrZero(image.width), StringUtil.parseIntOrZero(image
                            .height)};
                    if (mForceSingleFitX) {
                        int layoutHeight;
                        if (whParams[0] != 0) {
                            // For example, an available width of 1000 and an 800×600 image give
                            // 1000 × 600 / 800 = 750. A zero image width falls back to the screen
                            // aspect ratio.
                            layoutHeight = calculateWidth * whParams[1] / whParams[0];
                        } else {
                            layoutHeight = (int) (calculateWidth * ScreenUtils.getAspectRatio());
                        }
                        int maxHeight = calculateWidth * CommentImageUtils.COMMENT_IMAGE_LARGE_HEIGHT
                                / CommentImageUtils.COMMENT_IMAGE_LARGE_WIDTH;
                        // The large-comment-image aspect ratio caps the height only when
                        // needsResize reports that the image needs it.
                        if (CommentImageUtils.needsResize(whParams[0], whParams[1], null)) {
                            layoutHeight = Math.min(layoutHeight, maxHeight);
                        }
                        setItemLayoutParams(child, 0, calculateWidth, layoutHeight, true);
                        setMeasuredDimension(width, layoutHeight);
                        return;
                    }
                    // With both dimensions positive, loadImageWithConfig sizes the image view from
                    // mScaleParam. Otherwise the default width is used with height = width / 1.66,
                    // so 300 gives 180.
                    if (whParams[0] > 0 && whParams[1] > 0) {
                        if (mScaleParam == null) {
                            mScaleParam = new CommentImageUtils.ImageSizeConfig();
                            mScaleParam.useDefaultPlaceholder = true;
                            mScaleParam.maxWidth = CommentImageUtils.COMMENT_IMAGE_LARGE_WIDTH;
                            mScaleParam.maxHeight = CommentImageUtils.COMMENT_IMAGE_LARGE_HEIGHT;
                        }
                        CommentImageUtils.loadImageWithConfig("", imageView, whParams[0], whParams[1], null, false,
                                false, null, mScaleParam);
                    } else {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = mDefaultSingleImgWidth;
                        layoutParams.height = (int) ((float) layoutParams.width / 1.66f);
                    }
                    setScaleType(imageView, 0);
                    //在一次measure完成之后，还需要对图片的真实宽高进行一次确定
                    int imageWidth = imageView.getLayoutParams().width;
                    int imageHeight = imageView.getLayoutParams().height;
                    int widMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.AT_MOST);
                    int heiMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.AT_MOST);
                    child.measure(widMeasureSpec, heiMeasureSpec);
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), child.getMeasuredHeight());
                }
            } else {
                //计算图片宽度
                mGridWidth = (calculateWidth - ((mColumnCount - 1) * this.mGap)) / this.mColumnCount;
                mGridHeight = (int) (mGridWidth * mHeightToWidth);
                //计算九宫格总高度
                int netHeight = getPaddingTop() + getPaddingBottom() + (this.mGridHeight * mRowCount) + ((mRowCount -
                        1) * this.mGap);

                int childCount = getChildCount();//子view张数
                for (int i = 0; i < childCount; i++) {
                    setItemLayoutParams(getChildAt(i), i, mGridWidth, mGridHeight, false);
                }
                setMeasuredDimension(width, netHeight);
            }
        } else {
            // With null or empty data the view measures as a square of the given width.
            setMeasuredDimension(width, width);
        }
    }

    private boolean shouldReBuild() {
        // Compares the current data with the last-laid-out snapshot element by element through
        // CollectionUtils.contentEquals.
        return !CollectionUtils.contentEquals(mDataList, mLastLayoutData);
    }

    /**
     * 是否可以开始播放Gif
     */
    public boolean canPlayGif() {
        // Returns false when the validator service is missing or rejects the item.
        WeiboItemValidator validator = Services.get(WeiboItemValidator.class);
        if (validator == null || !validator.isValid(mItem)) {
            return false;
        }
        // Checked only when images outnumber the cells. The first GIF decides the result: with
        // mMaxSize 9, a first GIF at index 8 (the count cell) gives false, and one at any other
        // index gives true.
        if (mDataList.size() > mMaxSize) {
            for (int i = 0; i < mDataList.size(); i++) {
                Image image = mDataList.get(i);
                if (image == null) {
                    continue;
                }

                if ("image/gif".equals(image.type)) {
                    //第一张gif位于最后一格（显示剩余数量）时不能播放
                    return i != mMaxSize - 1;
                }
            }
        }
        return true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOnDispatchDrawListener != null) {
            mOnDispatchDrawListener.onDraw();
        }
    }

    public ArrayList<Image> getDataList() {
        return mDataList;
    }

    /**
     * 图片数超过最大数量时返回前 mMaxSize - 1 张图片，否则返回全部图片
     */
    public ArrayList<Image> getGifLoopList() {
        // For example, 12 images with mMaxSize 9 give a new list of indexes 0–7, leaving out the
        // count cell. Otherwise mDataList itself is returned.
        if (mDataList.size() > mMaxSize) {
            return new ArrayList<>(mDataList.subList(0, mMaxSize - 1));
        }
        return mDataList;
    }

    public int getGifLoopListGifSize() {
        // Counts the non-null entries of type image/gif in getGifLoopList.
        int gifCount = 0;
        ArrayList<Image> gifList = getGifLoopList();
        for (Image image : gifList) {
            if (image != null && "image/gif".equals(image.type)) {
                gifCount++;
            }
        }
        return gifCount;
    }

    public List<View> getImageViewList() {
        return mImageViewList;
    }

    public Item getItem() {
        return mItem;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the bounds passed in; positions come from the measured cell sizes and padding.
        layoutChildrenView();
    }

    public void onNetWorkChanged() {
        WeiboItemValidator validator = Services.get(WeiboItemValidator.class);
        // Does nothing when the validator is missing or the item is not valid.
        if (validator == null || !validator.isValid(mItem)) {
            return;
        }

        // Passes a copy of mDataList, because setImagesData clears mDataList before reading it;
        // the images survive, and the cleared layout cache forces every child to rebind.
        setImagesData(CollectionUtils.copyOf(mDataList));
        // Either the attached behavior refreshes the data or GIF playback restarts directly.
        if (mWeiBoNineImageGifBehavior != null) {
            mWeiBoNineImageGifBehavior.refreshData();
        } else {
            startGif();
        }
    }

    public void recycleSubItemView() {
        // Children are removed only when the pool reports that it took the views.
        if (NineGridItemViewPool.recycleViews(getContext(), mImageViewList)) {
            clearAndRemoveAllChildView();
        }
    }

    public void refreshBg() {
        SkinHelper.setViewBackgroundRes(this, mBackGroundResId);
    }

    public void setAdapter(NineGridImageBinder adapter) {
        this.mAdapter = adapter;
    }

    public void setDefaultSingleImgWidth(int width) {
        mDefaultSingleImgWidth = width;
    }

    public void setForceSingleFitX(boolean forceSingleFitX) {
        mForceSingleFitX = forceSingleFitX;
    }

    public void setGap(int gap) {
        this.mGap = gap;
    }

    public void setHeightToWidth(float heightToWidth) {
        this.mHeightToWidth = heightToWidth;
    }

    /**
     * 设置9宫格图片数据
     *
     * @param urls 显示数据
     */
    public void setImagesData(List<Image> urls) {
        //不符合条件不显示
        mForceSingleFitX = mForceSingleFitX && CollectionUtils.countOf(urls) == 1;
        if (CollectionUtils.isEmpty(urls)) {
            // Empty or null data hides the view and leaves the previous data and children in
            // place.
            this.setVisibility(GONE);//数据为空时不显示
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        int drawCount = getNeedShowCount(urls.size());//取设置的最大图片数和urls.size()最小当做需要显示的图片数
        if (!CollectionUtils.isEmpty(mDataList)) {
            mDataList.clear();
        }
        clearAndRemoveAllChildView();
        // Rows and columns come from the capped draw count, not the full list size.
        int[] gridParams = NineGridLayout.calculateGridParam(drawCount);
        this.mRowCount = gridParams[0];
        this.mColumnCount = gridParams[1];
        for (int index = 0; index < drawCount; index++) {
            View view = getImageView(index, urls);
            // Without an adapter the method returns here, leaving mDataList cleared and no layout
            // requested.
            if (view == null) {
                return;
            }

            // Reports each image view as a UI element, along with its index.
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(view, "em_item_image")
                    .putParam("image_index", index).report();

            this.addView(view, generateDefaultLayoutParams());
        }
        // Keeps a copy of the full list, not just the capped count, so layout can work out the
        // remaining count for the last cell.
        mDataList = CollectionUtils.copyOf(urls);
        // Clearing the snapshot makes the next layout rebind every child.
        mLastLayoutData.clear();
        requestLayout();
    }

    public void setIsGifAutoPlay(boolean isGifAutoPlay) {
        mIsGifAutoPlay = isGifAutoPlay;
    }

    public void setItem(Item item) {
        mItem = item;
    }

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        this.mItemImageClickListener = itemImageClickListener;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    /**
     * 设置深色背景
     */
    public void setNineGridBackGroundResId(int backGroundResId) {
        mBackGroundResId = backGroundResId;
        refreshBg();
    }

    public void setOnDispatchDrawListener(OnDispatchDrawListener onDispatchDrawListener) {
        this.mOnDispatchDrawListener = onDispatchDrawListener;
    }

    public void setScaleParam(CommentImageUtils.ImageSizeConfig imageSizeParam) {
        mScaleParam = imageSizeParam;
    }

    public void setWeiBoNineImageGifBehavior(BehaviorMarker behaviorMarker) {
        // Only WeiboRefreshable markers are kept; anything else leaves the previous behavior in
        // place.
        if (behaviorMarker != null && behaviorMarker instanceof WeiboRefreshable) {
            mWeiBoNineImageGifBehavior = (WeiboRefreshable) behaviorMarker;
        }
    }

    public void startGif() {
        mNineImageGifAutoPlayController.start();
    }

    /**
     * 隐藏，停止播Gif
     */
    public void stopAndHideGif() {
        // Stops the player first, then hides the GIF on each NineGridItemView child.
        mNineImageGifAutoPlayController.stop();
        if (!CollectionUtils.isEmpty(mImageViewList)) {

            for (View view : mImageViewList) {
                if (view != null && view instanceof NineGridItemView) {
                    ((NineGridItemView) view).hideGif();
                }
            }
        }
    }

    public void stopGif() {
        mNineImageGifAutoPlayController.stop();
    }

    public void update() {
        // Rebuilds the children from a copy of the current data and forces a rebind; it does
        // nothing when the data is null or empty.
        if (CollectionUtils.isEmpty(mDataList)) {
            return;
        }
        setImagesData(new ArrayList<>(mDataList));
    }

    /**
     * Called after each dispatchDraw, once the children have been drawn.
     */
    public interface OnDispatchDrawListener {
        void onDraw();
    }
}
