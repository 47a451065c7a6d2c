/*
 * Wraps a PageGiftView, a ViewPager of gift pages, together with a RadioGroup that serves as its
 * page indicator. The constructor stores the GiftPanelController and calls init, which creates the
 * pager and wires its page-selected event to check the matching indicator button and rebuild the
 * indicator through showIndicator. fillData must then be called to load the gifts and add the
 * pager as this view's child; most other public methods forward to the pager. Detaching from the
 * window runs onDestroy, which tears the pager down. Each method begins with a PatchRedirectCenter
 * check (class id 33397, while the anonymous listeners use their own ids) and, when a redirector
 * is returned, passes the call to it instead of running the body.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.tencent.falco.utils.CollectionUtils;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.giftpanelcomponent.GiftPanelLayoutIds;
import com.tencent.ilive.giftpanelcomponent.utils.GiftLog;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class CommonPageGiftView extends LinearLayout {
    private PageGiftView mPageGiftView;
    private RadioGroup mRadioGroup;
    private GiftPanelController mGiftComponentAdapter;
    private String TAG;
    /**
     * Size of the list last given to fillData, or 0 when that list was null or empty; it is public
     * and is also returned by getDataSize.
     */
    public int dataSize;
    /**
     * Both flags stay false until their setters run, so init hands the new pager false for each,
     * because init runs inside the constructor; the setters then store the value and forward it to
     * the pager.
     */
    private boolean isAdult;
    private boolean hasAuth;
    public static final int INVALID_INDEX = -1;

    public CommonPageGiftView(Activity context, GiftPanelController giftPanelController, View giftGridViewContainer, RadioGroup radioGroup, int nums) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, giftPanelController, giftGridViewContainer, radioGroup, Integer.valueOf(nums));
            return;
        }
        TAG = "CommonPageGiftView";
        dataSize = 0;
        // Must be stored before init, because the pager is built from this controller.
        this.mGiftComponentAdapter = giftPanelController;

        init(context, giftGridViewContainer, radioGroup, nums);
    }

    private void init(Activity context, View giftGridViewContainer, RadioGroup radioGroup, int onePageNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, giftGridViewContainer, radioGroup, Integer.valueOf(onePageNum));
            return;
        }

        // Kept so that the page listener and showIndicator can rebuild and check the indicator
        // buttons.
        mRadioGroup = radioGroup;

        // The constructor's nums reaches the pager here as onePageNum.
        mPageGiftView = new PageGiftView(context, mGiftComponentAdapter, giftGridViewContainer, onePageNum);
        mPageGiftView.setHasAuth(hasAuth);
        mPageGiftView.setIsAdult(isAdult);
        // The page change listener given here declares no callbacks; only its initializer runs,
        // doing the redirector check.
        mPageGiftView.setOnPageChangeListener(new PageChangeListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33392, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommonPageGiftView.this);
                }
            }
        });

        // Page swipes reach the indicator through this ViewPager listener; only onPageSelected
        // does work beyond the redirector check.
        mPageGiftView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33393, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommonPageGiftView.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33393, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33393, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2,
                            new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
                }
            }

            @Override
            public void onPageSelected(int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33393, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, position);
                    return;
                }
                // The bound check skips positions that have no button, for example before the
                // indicator is built or when it was built for fewer pages. After checking the
                // button, showIndicator rebuilds the whole group so that the selected dot gets its
                // wider size.
                if (position < mRadioGroup.getChildCount()) {
                    ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
                    showIndicator();
                }
            }
        });

    }


    public void fillData(List<PanelGiftInfo> dataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, dataList);
            return;
        }
        // A null or empty list is still passed to the pager; only dataSize records 0.
        if (CollectionUtils.isEmpty(dataList)) {
            dataSize = 0;
        } else {
            dataSize = dataList.size();
        }
        mPageGiftView.fillData(dataList);
        // The offscreen limit equals the page count, so the pager keeps every page alive instead
        // of recreating pages while swiping; for example, 4 pages give a limit of 4.
        mPageGiftView.setOffscreenPageLimit(mPageGiftView.getPageNum());
        // Adds the pager as a child on every call, and ViewGroup.addView throws when the view
        // already has a parent, so fillData can run only once per instance.
        addView(mPageGiftView);
    }

    public int getDataSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return dataSize;
    }

    public int getRealAdapterIndex(long giftId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, giftId);
        }
        return mPageGiftView.getRealAdapterIndex(giftId);
    }

    public boolean isInnerMovePage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // True whenever the pager is past its first page; false on page 0 or when there is no
        // pager.
        if (mPageGiftView != null)
            return mPageGiftView.getCurrentItem() == 0 ? false : true;
        return false;
    }

    public void notifyDataSetChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (mPageGiftView != null)
            mPageGiftView.notifyDataSetChanged();
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        mPageGiftView.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onDetachedFromWindow();
        // Because detaching triggers onDestroy, removing this view from the window also tears down
        // the pager.
        onDestroy();
    }

    public void resetSelectedView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if (mPageGiftView != null) {
            mPageGiftView.resetSelectedView();
        }
    }

    public void selectPosition(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, pos);
            return;
        }
        mPageGiftView.selectPosition(pos);
    }

    public void setHasAuth(boolean hasAuth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, hasAuth);
            return;
        }
        this.hasAuth = hasAuth;
        if (mPageGiftView != null)
            mPageGiftView.setHasAuth(hasAuth);
    }

    public void setIsAdult(boolean isAdult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, isAdult);
            return;
        }
        this.isAdult = isAdult;
        if (mPageGiftView != null)
            mPageGiftView.setIsAdult(isAdult);
    }

    public void setOnScrollOverListener(ScrollOverListener scrollOverListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, scrollOverListener);
            return;
        }
        mPageGiftView.setOnScrollOverListener(scrollOverListener);
    }

    /**
     * Callback type handed unchanged to the pager by setOnScrollOverListener.
     */
    public interface ScrollOverListener {
        void onScrollOver(boolean direction);
    }

    public void setParentPEL(GiftPanelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        mPageGiftView.setParentPEL(listener);
    }

    public void showIndicator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // The indicator is rebuilt from scratch on every call, so each call after a page change or
        // a data fill gives exactly one button per page with no leftovers.
        mRadioGroup.removeAllViews();
        int pageNum = mPageGiftView == null ? 0 : mPageGiftView.getPageNum();
        GiftLog.logInfo("CommonPageGiftView", "pageNum  =" + pageNum);
        // With zero or one page the group is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout while showing nothing.
        if (pageNum <= 1) {
            mRadioGroup.setVisibility(View.INVISIBLE);
        } else {
            mRadioGroup.setVisibility(View.VISIBLE);

            List<RadioButton> radioList = new ArrayList<RadioButton>();
            for (int i = 0; i < pageNum; i++) {
                RadioButton sbb = new RadioButton(getContext());
                // Each dot drops the radio circle and shows only a background drawable, sized 5dp
                // by 2dp with a 2dp right margin.
                sbb.setButtonDrawable(null);
                sbb.setBackgroundResource(GiftPanelLayoutIds.giftPanelLayoutId3);
                radioList.add(sbb);
                int margin = DisplayUtils.dp2px(getContext(), 2);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DisplayUtils.dp2px(getContext(), 5), DisplayUtils.dp2px(getContext(), 2));
                layoutParams.setMargins(0, 0, margin, 0);
                mRadioGroup.addView(sbb, layoutParams);
            }
            // 选中当前页
            if (radioList.size() > 0) {
                // The current page is clamped to the last dot; for example, a pager on item 4 with
                // 3 pages checks dot 2.
                int currentItem = mPageGiftView.getCurrentItem();
                if (currentItem >= radioList.size()){
                    currentItem = radioList.size() - 1;
                }
                radioList.get(currentItem).setChecked(true);

                // The checked dot is given new params 14dp wide instead of 5dp, keeping the 2dp
                // height and margin, so the current page shows as a longer bar.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DisplayUtils.dp2px(getContext(), 14), DisplayUtils.dp2px(getContext(), 2));
                layoutParams.setMargins(0, 0, DisplayUtils.dp2px(getContext(), 2), 0);
                radioList.get(currentItem).setLayoutParams(layoutParams);
            }
        }
    }


    public interface PageChangeListener {
    }

    /**
     * Callback type with a gift event and an item click that carries the clicked PanelGiftInfo.
     */
    public interface GiftItemListener {
        void onGiftEvent(int gift_item_click, long userId, long id, boolean flag);

        void onItemClick(AdapterView<?> parent, View view, int position, long id, PanelGiftInfo giftInfo);

    }

    //更新单个礼物
    public void updateSingleGift(PanelGiftInfo giftInfo) {
        // Forwarded to the pager without touching dataSize, so the count still reflects the last
        // fillData.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33397, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, giftInfo);
            return;
        }
        mPageGiftView.updateSingleGift(giftInfo);
    }

}
