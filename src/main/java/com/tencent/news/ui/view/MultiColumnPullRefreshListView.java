/*
 * A multi-column list that adds pull-to-refresh, an optional collapsible search box header and a
 * load-more footer. dispatchTouchEvent runs a small state machine (NORMAL, READY, PULL or PUSH,
 * UPDATING): dragging down at the top grows the search box and then the PullHeadView, and
 * releasing calls update(), which either starts a refresh through RefreshListener or resets the
 * header. The header's onReset callback returns the list to NORMAL. onScroll fires
 * FootViewListener.onLoadMore when the last row is visible, and isCanLoadMore blocks repeat
 * requests until setFootViewAddMore re-arms it. The hasHeader, hasSearchHeader and hasFooter flags
 * and the footer type must be set before initView() builds the views.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import com.tencent.news.news.list.R;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.serivces.ListModeApi;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.search.ScrollHeightController;
import com.tencent.news.ui.view.pla.PlaAbsListView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 能进行手动刷新的PAListView.
 * 
 */
public class MultiColumnPullRefreshListView extends MultiColumnListView
		implements PlaAbsListView.OnScrollListener, PullHeadView.StateListener, ScrollHeightController.StateListener,
		PullHeadView.HeightNotifyListener {
	private static final String TAG = "MultiColumnPullRefreshListView";

	private Context mContext;
	
	/**
	 * Touch states: READY means the list is at its top and the drag direction is not yet known,
	 * PULL drags the search box or header down, PUSH shrinks the search box, and UPDATING means a
	 * refresh is running, during which the state machine is bypassed.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_PULL = 2;
	public static final int STATE_UPDATING = 3;
	public static final int STATE_PUSH = 4;
	public int mState;
	public PullHeadView mListHeaderView;
	/**
	 * Raw finger travel added up during a pull; only 4/9 of it is applied to the header, so the
	 * header moves slower than the finger.
	 */
	public int mHeaderHeight = 0;
	public ScrollHeightController mSearchBox;
	/**
	 * Search box height tracked during a drag; it is zeroed on collapse, on onHeightReset and when
	 * onStateChanged reports false.
	 */
	public int mSearchBoxHeight = 0;
	public boolean isEnablSearchhHeader = false;
	private PullHeadView mHeadView;
	private int mFooterType;

	public void setEnablSearchhHeader(boolean isEnablSearchhHeader) {
		this.isEnablSearchhHeader = isEnablSearchhHeader;
	}

	public boolean isEnablSearchhHeader() {
		return isEnablSearchhHeader;
	}

	/**
	 * The first call creates the controller, inflates the box and routes taps on its edit text to
	 * "/search/detail". Later calls take the existing box out and add it back in collapsed form.
	 * Both paths add it as a non-selectable header.
	 */
	public void addSearchHeader(){
		if(null == mSearchBox){
			mSearchBox = new ScrollHeightController();
			mSearchBox.setStateListener(this);
			RelativeLayout view = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.search_box_header, this, false);
			mSearchBox.attachView(view);
			view.findViewById(R.id.searchEditText).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					RouterFacade.requestFromString(mContext, "/search/detail").navigate();
				}
	    	});
			addHeaderView(mSearchBox.getTargetView(), null, false);
		}else{
			removeHeaderView(mSearchBox.getTargetView());
			mSearchBox.collapse();
			addHeaderView(mSearchBox.getTargetView(),null,false);
		}
		hasSearchHeader = true;
	}

	/**
	 * Removal errors are ignored, and the flag is cleared either way, so touch handling stops
	 * using the box.
	 */
	public void removeSearchHeader(){
		if(null != mSearchBox){
			try {
				removeHeaderView(mSearchBox.getTargetView());
			} catch (Exception e) {
			}
		}
		hasSearchHeader = false;
	}

	/**
	 * Does nothing unless the box exists and is attached, which keeps mSearchBoxHeight in line
	 * with the box.
	 */
	public void collapseSearchHeader(){
		if(null != mSearchBox && hasSearchHeader){
			mSearchBoxHeight = 0;
			mSearchBox.collapse();
		}
	}

	/*** 手指按下时的位置Y */
	public float mLastY;

	public float mLastX;

	/**
	 * Only this pointer's Y drives drag deltas; INVALID_POINTER_ID after UP or CANCEL makes later
	 * MOVE events skip the state machine.
	 */
	public int mActivePointerId;

	public final static int INVALID_POINTER_ID = -1;

	/**
	 * Set only in initView when hasHeader is true, so without a header it stays 0.
	 */
	public int mTouchSlop;
	public boolean hasHeader;
	public boolean hasFooter;
	public boolean hasSearchHeader;
	public FootViewListener mFootViewListener;
	public RefreshListener mOnRefreshListener;
	public LoadAndRetryBar mFootView;
	public boolean hasMoreData = true;
	/**
	 * Load-more gate: cleared as soon as a load is requested, by scroll or by a footer tap, and
	 * set again by setFootViewAddMore, so each page asks for at most one load.
	 */
	public boolean isCanLoadMore = true;
	public boolean isNeedRetry = false;
	public boolean isAutoLoading = true;
	public boolean isBusy = false;
	public boolean isFling = false;
	/**
	 * Set on ACTION_DOWN so that the first PUSH move after the search box is fully collapsed is
	 * turned into a DOWN for the list, which starts its own scroll from that point.
	 */
	private boolean isFirstSwitch;

	public ListViewBusyListener mListener;
	
	/**
	 * Created lazily by setOnScrollPositionListener; null until the first listener is added.
	 */
	public List<ScrollPositionListener> mScrollPositionListener = null;

	public MultiColumnPullRefreshListView(Context context) {
		super(context);
		// -1 until setFooterType is called; initView reads it when it creates the footer, so the
		// type has to be set first.
		mFooterType = -1;
		mContext = context;
	}

	public MultiColumnPullRefreshListView(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
		mFooterType = -1;
		mContext = context;
	}

	public MultiColumnPullRefreshListView(Context context,
			AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		mFooterType = -1;
		mContext = context;
	}

	/**
	 * Builds the header, search box and footer chosen by the flags, then registers this view as
	 * its own scroll listener through super, which is what makes onScroll and onScrollStateChanged
	 * run. Each call creates and adds new header and footer views.
	 */
	public void initView() {
		if (hasHeader) {
			mListHeaderView = new PullHeadView(mContext);
			mListHeaderView.setStateListener(this);
			mListHeaderView.setHeightNotifyListener(this);
			setHeaderDividersEnabled(false);
			setFooterDividersEnabled(false);
			addHeaderView(mListHeaderView, null, false);
			mState = STATE_NORMAL;
			mTouchSlop = ViewConfiguration.get(
					AppUtil.getGlobalApplication()).getScaledTouchSlop();
		}
		
		if (hasSearchHeader) {
			addSearchHeader();
		}
		
		if (hasFooter) {
			mFootView = new LoadAndRetryBar(mContext,mFooterType);
			mFootView.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
				    // A tap acts only in retry or manual mode; in auto mode, loading is started by
				    // onScroll instead.
				    if (isNeedRetry || !isAutoLoading) {
						if (hasMoreData) {
							mFootView.showLoadingBar();
						}
						if (mFootViewListener != null) {
							mFootViewListener.onLoadMore();
						}
						// Closing the gate here stops onScroll from sending a second load for the
						// same page.
						isCanLoadMore = false;
					}
				}
			});
			addFooterView(mFootView);
		}
		
		super.setOnScrollListener(this);
	}

	/**
	 * As a side effect, moves the state to READY when the list is at its top, which arms pull
	 * detection.
	 */
	public boolean isFirstViewTop() {
		boolean ret = checkIsFirstViewTop();
		if (ret) {
			mState = STATE_READY;
		}
		return ret;
	}
		
	/**
	 * Any exception from the base dispatch is swallowed and reported as consumed (true).
	 */
	private boolean callSuperDispatchTouchEvent(MotionEvent ev){
		try{
			return super.dispatchTouchEvent(ev);
		}catch(Exception e){
			return true;
		}
	}
	/**
	 * The touch interceptor gets the first chance. Without a header, or while a refresh runs,
	 * events go straight to the base list; otherwise the state machine below picks between
	 * pulling, pushing and normal scrolling.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(mTouchEventHandler != null){
			if(mTouchEventHandler.interceptTouch(ev, checkIsFirstViewTop())){
				return true ;
			}
		}
        if (!hasHeader) {
			return callSuperDispatchTouchEvent(ev);
        }
        if (mState == STATE_UPDATING) {
			return callSuperDispatchTouchEvent(ev);
        }
		
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		// A new pointer takes over, and mLastY is reset to its Y so the next delta does not jump;
		// mLastX is not updated here.
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = MotionEventCompat.getActionIndex(ev);
			mLastY = MotionEventCompat.getY(ev, index);
			mActivePointerId = MotionEventCompat.getPointerId(ev, index);
			break;
		}
		case MotionEvent.ACTION_DOWN:
			final int index = 0;
			mActivePointerId = MotionEventCompat.getPointerId(ev, index);
			mLastY = ev.getY();
			mLastX = ev.getX();
			// Moves to READY if the list is already at its top when the finger lands.
			isFirstViewTop();
			isFirstSwitch = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mActivePointerId = INVALID_POINTER_ID;
			// On release after a pull, the search box is expanded only if update() did not start a
			// refresh; after a push, update() runs and the box animates closed.
			if (mState == STATE_PULL) {
				boolean isUpdateing = update();
				if(hasSearchHeader && !isUpdateing){
					mSearchBox.animateExpand();
				}
			}else if(mState == STATE_PUSH){
				update();
				if(hasSearchHeader){
					mSearchBox.animateCollapse();
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mActivePointerId == INVALID_POINTER_ID) {
				break;
			}
			if (mState == STATE_NORMAL) {
				isFirstViewTop();
			}
			// The direction is judged from the DOWN position. Example with a slop of 16: deltaY 10
			// goes back to NORMAL, deltaY 30 with deltaX 40 counts as horizontal and goes to
			// NORMAL, and deltaY 30 with deltaX 5 becomes PULL. An upward move becomes PUSH only
			// while the search box is not collapsed.
			if (mState == STATE_READY) {
				final int findPointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
				if(findPointerIndex != -1){
					final float y = MotionEventCompat.getY(ev, findPointerIndex);
					final int deltaY = (int) (y - mLastY);
					final float x = MotionEventCompat.getX(ev, findPointerIndex);
					final int deltaX = (int) (x - mLastX);
					if (Math.abs(deltaY) < mTouchSlop || Math.abs(deltaY) < Math.abs(deltaX)) {
						mState = STATE_NORMAL;
						return callSuperDispatchTouchEvent(ev);
					}
					if(deltaY < 0 && hasSearchHeader && !mSearchBox.isCollapsed()){
						mLastY = y;
						mState = STATE_PUSH;
						// Sending CANCEL makes the base list drop its own scroll and pressed item.
						// The same event then reaches the PULL or PUSH block below with mLastY
						// equal to y, so its first delta is 0.
						ev.setAction(MotionEvent.ACTION_CANCEL);
						callSuperDispatchTouchEvent(ev);
					}else if (deltaY > 0) {
						mLastY = y;
						mState = STATE_PULL;
						ev.setAction(MotionEvent.ACTION_CANCEL);
						callSuperDispatchTouchEvent(ev);
					}
				}
			}
			if (mState == STATE_PULL) {
				final int findPointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
				if(findPointerIndex != -1){
					final float y = MotionEventCompat.getY(ev, findPointerIndex);
					final int deltaY = (int) (y - mLastY);
					mLastY = y;
					// The search box grows first; once it is expanded, the header gets 4/9 of the
					// added-up travel. For example, 90px of travel gives a 40px header.
					if (hasSearchHeader && !mSearchBox.isExpanded()) {
						mSearchBoxHeight += deltaY;
						setSearchHeaderHeight(mSearchBoxHeight);
					}else{
						mHeaderHeight += deltaY;
						setHeaderHeight(mHeaderHeight * 4 / 9);
					}
					// The move is consumed here, so the list itself does not scroll while pulling.
					return true;
				}
			}

			if (mState == STATE_PUSH) {
				final int findPointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
				if(findPointerIndex != -1){
					final float y = MotionEventCompat.getY(ev, findPointerIndex);
					final int deltaY = (int) (y - mLastY);
					mLastY = y;
					// While the box is still open, the move only shrinks it. Once it is collapsed,
					// falling through lets the list scroll, after the one-time DOWN conversion.
					if (hasSearchHeader && !mSearchBox.isCollapsed()) {
						mSearchBoxHeight += deltaY;
						setSearchHeaderHeight(mSearchBoxHeight);
						return  true;
					}
					if (isFirstSwitch) {
						isFirstSwitch = false;
						ev.setAction(MotionEvent.ACTION_DOWN);
					}
				}
			}
			break;
		}
		return callSuperDispatchTouchEvent(ev);
	}

	/**
	 * An empty list counts as at top. A visible PullHeadView with a positive height returns false.
	 * Otherwise the first child must sit at top 0 at position 0.
	 */
	public boolean checkIsFirstViewTop(){
		int cCount = getChildCount();
		if(cCount==0){
			return true;
		}
		int firstPos=getFirstVisiblePosition();
		View view=getChildAt(0);
		if (view instanceof PullHeadView && view.getHeight()> 0) {
			return false;
		}
		return view.getTop()==0&&firstPos==0;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A non-null touch handler can claim the gesture before the base list intercepts it.
		if (mTouchEventHandler != null ? mTouchEventHandler.handleTouch(ev, checkIsFirstViewTop()) : false) {
		    return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Returns the constant's name for a state value, or "unkonwn" for any other value.
	 */
	private String dumpState(final int state) {
		String str = "";
		switch (state) {
		case STATE_NORMAL:
			str = "STATE_NORMAL";
			break;
		case STATE_READY:
			str = "STATE_READY";
			break;
		case STATE_PULL:
			str = "STATE_PULL";
			break;
		case STATE_UPDATING:
			str = "STATE_UPDATING";
			break;
		case STATE_PUSH:
			str = "STATE_PUSH";
			break;
		default:
			str = "unkonwn";
			break;
		}
		return str;
	}

	/**
	 * Item clicks are allowed only when no pull, push or refresh is in progress.
	 */
	public boolean canHandleItemClick() {
		return mState == STATE_NORMAL || mState == STATE_READY;
	}

	/**
	 * If the lifted pointer was the active one, tracking moves to the other pointer: index 1 when
	 * index 0 lifts, otherwise index 0. mLastY is taken from the new pointer so deltas stay
	 * continuous.
	 */
	public void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
		if (pointerId == mActivePointerId) {
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastY = MotionEventCompat.getY(ev, newPointerIndex);
			mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
		}
	}

	/**
	 * Returns true only when the header reports that the pull went far enough and a refresh was
	 * started. The state then stays UPDATING until the header's reset calls onReset.
	 */
	public boolean update() {
		boolean flag = false ;
		if (mListHeaderView.isUpdateNeeded()) {
			mListHeaderView.startUpdate();
			mState = STATE_UPDATING;
			if (mOnRefreshListener != null) {
				mOnRefreshListener.onRefresh();
			}
		} else {
			mListHeaderView.reset(0, false);
		}
		flag = mState ==STATE_UPDATING?true:false ;
		return flag ;
	}

	/**
	 * Notifies the listener without touching the header or mState, and only when a header is
	 * enabled.
	 */
	public void onRefresh() {
		if (mOnRefreshListener != null && hasHeader) {
			mOnRefreshListener.onRefresh();
		}
	}

	/**
	 * The header is reset only if a pull-triggered refresh is running, while the time label is
	 * refreshed on every success.
	 */
	public void onRefreshComplete(boolean isRefreshSucc) {
		if (mListHeaderView != null) {
			if (mState == MultiColumnPullRefreshListView.STATE_UPDATING) {
				mListHeaderView.reset(0, isRefreshSucc);
			}
			if (isRefreshSucc) {
				mListHeaderView.updateLastTimeLable();
			}
		}
	}

	/**
	 * mFootView exists only after initView with hasFooter, or after setmFootView.
	 */
	public void setFootViewLoading() {
		mFootView.showLoadingBar();
	}
	
	/**
	 * Re-arms loading and reads the auto-load mode from the ListModeApi service. On retry it shows
	 * an error and keeps the gate closed until the footer is tapped. With no new data it shows
	 * completion; otherwise it shows the manual prompt or the loading bar, depending on the mode.
	 */
	public void setFootViewAddMore(boolean added, boolean hasNew, boolean isRetry) {
		this.isCanLoadMore = true;
		this.hasMoreData = hasNew;
		isNeedRetry = isRetry;
		isAutoLoading = Services.call(ListModeApi.class).isIfAutoLoadMore();
		if (0 >= getFooterViewsCount()) {
			addFooterView(mFootView, null, false);
		}
		
		if(isNeedRetry){
			mFootView.showError();
			isCanLoadMore = false;
		}else{
			if (!hasNew) {
				try {
					mFootView.showComplete();
				} catch (Exception e) {
					SLog.logException(e);
				}
			} else {
				if (!isAutoLoading) {
					mFootView.showManualMessage();
				} else {
					mFootView.showLoadingBar();
				}
				if (0 >= getFooterViewsCount()) {
					addFooterView(mFootView, null, false);
				}
			}
		}
	}
	
	/**
	 * Re-arms loading, adds the footer back if it is missing, and then removes it again when no
	 * more data is expected.
	 */
	public void setFootViewAddMore() {
		this.isCanLoadMore = true;
		if (0 >= getFooterViewsCount()) {
			addFooterView(mFootView, null, false);
		}
		if (!hasMoreData) {
			try {
				removeFooterView(mFootView);
			} catch (Exception e) {
				SLog.logException(e);
			}
		}
	}
	
	/**
	 * A null or empty message keeps the current footer text; only visibility changes.
	 */
	public void setUserDefinedFootView(String message, boolean visible) {
		if (mFootView != null) {
			if (message != null && message.length() > 0) {
				mFootView.setUserDefinedMsgFootBar(message);
			}
			mFootView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	public void setFootVisibility(final boolean isVisible) {
		if (mFootView != null) {
			mFootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}
	
	public void setOnRefreshListener(final RefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}
	
	public void setOnClickFootViewListener(final FootViewListener listener) {
		mFootViewListener = listener;
	}
	
	public void setPullTimeTag(String str) {
		mListHeaderView.setTimeTag(str);
	}
	
	public LoadAndRetryBar getFootView() {
		return mFootView ;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		return true;
	}
	
	/**
	 * isFresh means the last row is visible. For example, total 20, first 15 and visible 5 give 0,
	 * so a load fires. During a fling the request is posted 120 ms later, but the gate closes at
	 * once, so further scroll callbacks do not queue more loads.
	 */
	@Override
	public void onScroll(com.tencent.news.ui.view.pla.PlaAbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (hasFooter) {
			boolean isFresh = (totalItemCount - firstVisibleItem - visibleItemCount == 0 && totalItemCount != 0) ? true
					: false;
			if (isFresh && isCanLoadMore && hasMoreData && hasFooter && isAutoLoading) {
				if (isFling) {
					postDelayed(new Runnable() {
	
						@Override
						public void run() {
							if (mFootViewListener != null) {
								mFootViewListener.onLoadMore();
							}
						}
					}, 120);
				} else {
					if (mFootViewListener != null) {
						mFootViewListener.onLoadMore();
					}
				}
				isCanLoadMore = false;
			}
		}
		if (mScrollPositionListener != null){
			for (ScrollPositionListener listener : mScrollPositionListener) {
				listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	/**
	 * Uses the base list's scroll state codes: 0 idle, 1 touch scroll, 2 fling. isFling delays
	 * load requests in onScroll.
	 */
	@Override
	public void onScrollStateChanged(
			com.tencent.news.ui.view.pla.PlaAbsListView view, int scrollState) {
		switch (scrollState) {
		case 0: // idle
			isBusy = false;
			isFling = false;
			int start = getFirstVisiblePosition();
			int count = getChildCount();
			// 补上HeaderView数据
			final int headerViewsCount = getHeaderViewsCount();
			// Example: with first position 0, 2 headers and 6 children, i=0 and i=1 give negative
			// positions and are skipped, and i=2..5 report data positions 0..3.
			for (int i = 0; i < count; i++) {
				// This converts a child index to a position in the data by removing the header
				// rows. A negative pos is a header row, which is skipped.
				int pos = start - headerViewsCount + i;
				if (pos < 0) {
					continue;
				}
				if (pos >= getCount()) {
					return;
				}
				if (mListener != null) {
					mListener.serListViewBusy(pos, i);
				}
			}
			break;
		case 1: // touch scroll
			isBusy = true;
			isFling = false;
			break;
		case 2: // fling
			isBusy = true;
			isFling = true;
			break;
		}
		if (mScrollPositionListener != null){
			for (ScrollPositionListener listener : mScrollPositionListener) {
				listener.onScrollStateChanged(view, scrollState);
			}
		}	
	}

	public interface ListViewBusyListener {
		public void serListViewBusy(int position, int childIndex);
	}

	/**
	 * When the controller reports true, the tracked height is synced to the box's real height, so
	 * later drag deltas add onto it instead of onto a stale value.
	 */
	@Override
	public void onStateChanged(boolean status) {
		if(status){
			mSearchBoxHeight = mSearchBox!=null?mSearchBox.getCurrentHeight():0;
		}else{
			mSearchBoxHeight = 0;
		}
	}

	public void setSearchHeaderHeight(int mSearchBoxHeight) {
		if(mSearchBox!=null){
			mSearchBox.setCurrentHeight(mSearchBoxHeight);
		}
	}
	
	public void setHeaderHeight(int mHeaderHeight) {
		if(mListHeaderView!=null){
			mListHeaderView.setHeaderHeight(mHeaderHeight);
		}
	}
	
	public void setPrimaryHeaderHeight(int mHeaderHeight){
		if(mListHeaderView!=null){
			mListHeaderView.setPrimaryHeight(mHeaderHeight);
		}
	}

	public int getPrimaryHeaderHeight(){
		if(mListHeaderView != null){
			return mListHeaderView.getPrimaryHeight();
		}
		return 0;
	}

	public PullHeadView getmListHeaderView() {
		return mListHeaderView;
	}
	
	/**
	 * The pull header passes its height to the search box only while the feature is enabled and
	 * the box is attached and expanded; onHeightNotify then applies that height.
	 */
	@Override
	public boolean needNotify() {
		if(isEnablSearchhHeader && hasSearchHeader && mSearchBox!= null && mSearchBox.isExpanded()){
			return true;
		}
		return false;
	}
	@Override
	public int getNotifyHeight() {
		if(mSearchBox != null){
			return mSearchBox.getCurrentHeight();
		}else{
			return 0 ;
		}
	}
	@Override
	public void onHeightReset() {
		mSearchBoxHeight = 0 ;
	}

	/**
	 * Called when the pull header resets. It returns to NORMAL and clears the added-up travel, so
	 * the next pull starts from 0.
	 */
	@Override
	public void onReset() {
		mState = MultiColumnPullRefreshListView.STATE_NORMAL;
		mHeaderHeight = 0;
	}
	
	/**
	 * Removes the footer and head view if present, then every child in layout, without a layout
	 * request.
	 */
	public void clear() {
		if (mFootView != null) {
			removeFooterView(mFootView);
		}
		if (mHeadView != null) {
			removeHeaderView(mHeadView);
		}
		removeAllViewsInLayout();
	}
	
	@Override
	public void onHeightNotify(int height) {
		if(mSearchBox != null){
			mSearchBox.setCurrentHeight(height);
		}
	}
	
	public int getmHeaderHeight() {
		return mHeaderHeight;
	}

	public void setmHeaderHeight(int mHeaderHeight) {
		this.mHeaderHeight = mHeaderHeight;
	}
	
	public boolean isHasHeader() {
		return hasHeader;
	}

	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}

	public boolean isHasSearchHeader() {
		return hasSearchHeader;
	}

	public void setHasSearchHeader(boolean hasSearchHeader) {
		this.hasSearchHeader = hasSearchHeader;
	}

	public boolean isHasFooter() {
		return hasFooter;
	}

	/**
	 * Also tells an existing footer to never show when footers are turned off.
	 */
	public void setHasFooter(boolean hasFooter) {
		this.hasFooter = hasFooter;
		if (mFootView != null) {
			mFootView.setNeverShow(!hasFooter);
		}
	}

	public boolean isHasMoreData() {
		return hasMoreData;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	public void setmFootView(LoadAndRetryBar mFootView) {
		this.mFootView = mFootView;
	}
	
	/**
	 * Rethemes the footer, the list background and both pull headers when they exist.
	 */
	public void applyPullRefreshViewTheme(){
		if (mFootView != null) {
			mFootView.applyBarTheme();
		}
		if (mContext != null) {
			SkinHelper.setViewBackgroundRes(this, com.tencent.news.res.R.color.bg_page);
		}
		if(mListHeaderView != null) {
			mListHeaderView.applyPullHeadViewTheme();
		}
		if(mHeadView != null) {
			mHeadView.applyPullHeadViewTheme();
		}
	}

	public boolean isBusy() {
		return isBusy;
	}
	
	public void setListViewTouchEventHandler(TouchInterceptor touchInterceptor){
		mTouchEventHandler = touchInterceptor;
	}
	
	public TouchInterceptor mTouchEventHandler;
	
	/**
	 * Resets the distance the header treats as enough to trigger a refresh; has no effect before
	 * initView creates the header.
	 */
	public void resetHEaderUpdateHeight(){
		if(mListHeaderView != null){
			mListHeaderView.resetUpdateHeight();
		}
	}
	
	/**
	 * 在常规高度的基础上添加一个固定的高度
	 * @param extraHeight  额外的高度
	 */
	public void setExtraHeaderUpdateHeight(int extraHeight){
		if(mListHeaderView != null){
			mListHeaderView.setExtraUpdateHeight(extraHeight);
		}
	}
	
	/**
	 * Only affects footers created by a later initView call.
	 */
	public void setFooterType(int type){
		mFooterType = type ;
	}
	
	public void setTransparentBg() {
        setBackgroundColor(Color.TRANSPARENT);
	}

    /**
     * mFootView is used directly when more data is expected, so the footer must already exist.
     */
    public void setAutoLoading(boolean autoLoading) {
        this.isAutoLoading = autoLoading;
        if (hasMoreData) {
        	if (autoLoading) {
        		mFootView.showLoadingBar();
        	} else {
        		mFootView.showManualMessage();
        	}
        }
    }
    
    public void setStateListener(ListViewBusyListener listener){
    	mListener = listener;
    }
    
    public boolean isAutoLoading(){
    	return isAutoLoading;
    }

    /**
     * Listeners are added without a duplicate check, and each one receives both the scroll and the
     * scroll-state callbacks.
     */
    public void setOnScrollPositionListener(ScrollPositionListener listener){
    	if (mScrollPositionListener == null){
    		mScrollPositionListener = new ArrayList<MultiColumnPullRefreshListView.ScrollPositionListener>();
    	}
    	mScrollPositionListener.add(listener);	
    }
    
    /**
     * Scroll Listener of MultiColumnListView.
     *
     */
    public interface ScrollPositionListener {
    	public void onScroll(PlaAbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
    	public void onScrollStateChanged(PlaAbsListView view, int scrollState);
    }
    
    public interface FootViewListener {
    	public void onLoadMore();
    }
    
    public interface RefreshListener {
    	public void onRefresh();
    }
    
    /**
     * Sets the state directly, bypassing the touch state machine; for example, setting UPDATING
     * makes touches skip pull handling.
     */
    public void setState(int state){
    	mState = state;
    }
}
