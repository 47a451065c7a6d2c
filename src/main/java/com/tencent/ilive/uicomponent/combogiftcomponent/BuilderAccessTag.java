/*
 * Drives two combo gift slots, top and bottom, fed by a TimeSliceSetController that asks the
 * listener how many slots are idle and offers each allocated gift to the bottom holder first, then
 * the top. Gifts sent by the account itself skip that queue: they merge into a matching running
 * slot or take the bottom slot by force. Each holder steps its shown count toward the gift's combo
 * count by reposting playRunnable, then posts hideRunnable, whose hide animation ends in clear(),
 * handing the slot back through onYield. init must run before gifts are pushed.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.GiftOverData;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;

/**
 * This object is the handler target, so every post and removal for both holders is keyed to it.
 */
public class BuilderAccessTag implements HandlerUtils.HandlerTarget {
  public CameraViewHolder topHolder = new CameraViewHolder();
  public CameraViewHolder bottomHolder = new CameraViewHolder();
  public ComboGiftComponentImpl component;
  public TimeSliceSetController controller;

  /**
   * While true, every step is passed to the animater; when false, only gifts from the account's
   * own uin are animated, though steps still advance and time out.
   */
  public boolean firstTime = true;

  public TimeSliceSetController.OnTimeSliceSetControllerListener listener = new TimeSliceSetController.OnTimeSliceSetControllerListener() {
    // A slot takes the gift only if it is idle or already showing the same gift, with bottom tried
    // first; false tells the controller that neither slot accepted it.
    @Override
    public boolean onNextSliceAllocated(TimeSliceSetController.GiftPlayInfo playInfo) {
      if (bottomHolder.addOrUpdate(playInfo.giftData, playInfo.shownCount)) {
        return true;
      }
      if (topHolder.addOrUpdate(playInfo.giftData, playInfo.shownCount)) {
        return true;
      }
      return false;
    }

    @Override
    public void onSelfSendEvent(ComboGiftData data) {
      if (data == null) {
        return;
      }
      // A running slot showing the same gift absorbs the send as a count update.
      if (bottomHolder.tryCombine(data)) {
        return;
      }
      if (topHolder.tryCombine(data)) {
        return;
      }
      // For inbox data the offset is comboCount - 3, so only the last few combo steps are
      // replayed.
      if (bottomHolder.addOrUpdate(data, GiftExtType.GIFT_EXT_TYPE_INBOX.equals(data.giftExtType) ? (data.comboCount - 3) : 0)) {
        return;
      }
      if (topHolder.addOrUpdate(data, GiftExtType.GIFT_EXT_TYPE_INBOX.equals(data.giftExtType) ? (data.comboCount - 3) : 0)) {
        return;
      }
      // 抢占底层播放
      bottomHolder.cancelCallbacks();
      // cancelCallbacks clears the old gift first, yielding it to the controller, so addOrUpdate
      // then finds an idle slot and starts the new gift.
      bottomHolder.addGift(data);
    }

    @Override
    public int onGetTimeSliceAvailableCount() {
      // Counts idle holders, so the result is 0, 1 or 2.
      return (topHolder.isRunning() ? 0 : 1) + (bottomHolder.isRunning() ? 0 : 1);
    }

    @Override
    public int onGetMaxTimeSliceCount() {
      return 2;
    }
  };

  public void handleOverGift(GiftOverData giftOverData) {
    if (controller != null) {
      controller.handleOverGiftData(giftOverData);
    }
  }

  /**
   * Two nulls count as the same gift. Otherwise a match needs an equal sender, id, type and
   * sequence (comboSeq); the combo count is not compared.
   */
  public final boolean isSameGift(ComboGiftData comboGiftData1, ComboGiftData comboGiftData2) {
    if (comboGiftData1 == null && comboGiftData2 == null) {
      return true;
    }
    if (comboGiftData1 == null && comboGiftData2 != null) {
      return false;
    }
    if (comboGiftData1 != null && comboGiftData2 == null) {
      return false;
    }
    if (comboGiftData1 == comboGiftData2) {
      return true;
    }
    return comboGiftData1.uin == comboGiftData2.uin
        && comboGiftData1.giftId == comboGiftData2.giftId
        && comboGiftData1.giftType == comboGiftData2.giftType
        && comboGiftData1.comboSeq == comboGiftData2.comboSeq;
  }

  /**
   * Binds each animater to its log tag and builds the controller that calls the listener above;
   * pushGift depends on it.
   */
  public void init(Context context, ComboGIftAdapter adapter, ComboGiftAnimater topAnimater, ComboGiftAnimater
      bottomAnimater, ComboGiftComponentImpl component) {
    topHolder.bind(topAnimater, "top");
    bottomHolder.bind(bottomAnimater, "bom");
    this.component = component;
    controller = new TimeSliceSetController(context, adapter, listener, component);
  }

  public void pushGift(ComboGiftData comboGiftData) {
    if (comboGiftData != null && controller != null) {
      controller.addGift(comboGiftData);
    } else {
      // Reached with a null gift, or when no controller exists (before init or after release).
      component.getAdapter().getLogger().e("ComboGiftController", "on pushGift error,"
              + " comboGiftData || timeSliceController is null");
    }
  }

  public void release() {
    // Holders are released while the controller still exists, because their clear() reports each
    // held gift to it through onYield.
    topHolder.release();
    bottomHolder.release();
    controller.destroy();
    controller = null;
    // Drops any play or hide tasks still queued for either holder.
    HandlerUtils.removeAll(this);
  }

  public class CameraViewHolder {
    public ComboGiftAnimater animater;
    public String tag;
    /**
     * True from the moment a gift is accepted until clear().
     */
    public boolean running;
    public ComboGiftData giftData;
    /**
     * Next combo step to animate; 0 while idle, and one past the last shown step once stepping has
     * begun.
     */
    public int shownCount = 0;

    public Runnable playRunnable = new Runnable() {
      @Override
      public void run() {
        // Steps shownCount from its start value up to comboCount, running one animation per
        // step. Once past the end it schedules the hide task.
        if (giftData == null || getComponent().getAdapter() == null) {
          return;
        }
        if (giftData.animMode == 1 && shownCount <= giftData.comboCount) {// 只播放最后一次
          shownCount = giftData.comboCount;
        }
        if (shownCount <= giftData.comboCount) {
          getComponent().getAdapter().getLogger().i("ComboGiftController", "animation(%s, id=%d, count=%d,cur_count=%d, seq=%d, uName=%s)", tag, giftData.giftId, giftData.comboCount, shownCount, giftData.comboSeq, giftData.uName);
          // Own-gift steps are always animated; others only while firstTime holds.
          if (isFirstTime() || giftData.uin == getComponent().getAdapter().getAccountUin()) {
            animater.runAnimation(giftData, shownCount);
          }
          shownCount++;
          // Own gifts step every 30 ms, others every 300 ms; dropping the hide task keeps an
          // earlier timeout from firing mid-combo.
          HandlerUtils.postDelayed(BuilderAccessTag.this, playRunnable,
              getComponent().getAdapter().getAccountUin() == giftData.uin ? 30 : 300);
          HandlerUtils.removeCallbacks(BuilderAccessTag.this, hideRunnable);
        } else {
          HandlerUtils.removeCallbacks(BuilderAccessTag.this, hideRunnable);
          // The slot stays shown for durationMs, or 3000 ms when that is not positive, before the
          // hide animation starts.
          HandlerUtils.postDelayed(BuilderAccessTag.this, hideRunnable, giftData.durationMs > 0 ? giftData.durationMs : 3000);
        }
      }
    };
    /**
     * Posted only once stepping has passed comboCount; runs the hide animation, whose end clears
     * this holder.
     */
    public Runnable hideRunnable = new ShowAnimationTask(this);

    public int getLastShownCount() {
      // shownCount is incremented after each animated step, so this is the last step shown; it is
      // -1 for an idle holder.
      return shownCount - 1;
    }

    public void bind(ComboGiftAnimater animater, String tag) {
      this.animater = animater;
      this.tag = tag;
    }

    public boolean isRunning() {
      return running;
    }

    public void cancelCallbacks() {
      HandlerUtils.removeCallbacks(BuilderAccessTag.this, playRunnable);
      HandlerUtils.removeCallbacks(BuilderAccessTag.this, hideRunnable);
      clear();
    }

    public void release() {
      cancelCallbacks();
      if (animater != null) {
        animater.setVisibility(View.GONE);
      }
      animater = null;
    }

    public final void clear() {
      if (giftData != null) {
        int shownCount = getLastShownCount();
        // The gift and last shown step are handed over before the fields below are reset and lost.
        getController().onYield(giftData, shownCount);
        getComponent().getAdapter()
            .getLogger().d("ComboGiftController", "clear:mComboGiftData.uin = " + giftData
                .uin + " mComboGiftData.comboSeq = " + giftData.comboSeq + " shownCount = " + shownCount);
      } else {
        getComponent().getAdapter().getLogger().e("ComboGiftController", "clear:mGiftInfo == null");
      }
      running = false;
      giftData = null;
      shownCount = 0;
      if (animater != null) {
        animater.reset();
      }
    }

    /**
     * Merges only into a running slot holding the same gift; an idle slot is left to addOrUpdate.
     */
    public boolean tryCombine(ComboGiftData comboGiftData) {
      if (animater == null || comboGiftData == null) {
        return false;
      }
      if (!isRunning()) {
        return false;
      }
      if (!isSameGift(comboGiftData, giftData)) {
        return false;
      }
      return addOrUpdate(comboGiftData, 0);
    }

    public boolean addOrUpdate(ComboGiftData comboGiftData, int shownOffset) {
      if (animater == null || comboGiftData == null) {
        return false;
      }
      if (0 == comboGiftData.uin) {
        // 这里应该是脏数据，这时候要抛弃掉这个数据
        getComponent().getAdapter().getLogger().i("ComboGiftController", "exception task, sender uin is 0");
        return false;
      }
      // Missing avatar fields are only logged; the gift is still shown.
      if (TextUtils.isEmpty(comboGiftData.headKey)) {
        getComponent().getAdapter().getLogger().i("ComboGiftController", "sender headKey is null");
      }
      if (TextUtils.isEmpty(comboGiftData.headUrl)) {
        getComponent().getAdapter().getLogger().i("ComboGiftController", "sender headUrl is null");
      }
      // True, consuming the gift, when the slot is idle or shows the same gift; a running slot
      // with a different gift returns false.
      boolean sameGift = isSameGift(comboGiftData, giftData);
      // 没播放中，直接播
      if (!isRunning() || sameGift) {
        if (!isRunning()) {
          giftData = comboGiftData.copy();
          // Own gifts resume just after the offset: an inbox gift with comboCount 10 has offset 7
          // and starts at step 8, while a negative offset counts as 0.
          if (comboGiftData.uin == getComponent().getAdapter().getAccountUin()) {
            shownCount = Math.max(shownOffset, 0) + 1; // 直接播放
          } else {
            final int tailSlipCount = 3;
            // Others show at most the last three steps past the offset: comboCount 10 with offset
            // 0 gives threshold 3 and start 8 (steps 8, 9, 10); comboCount 2 gives threshold 2 and
            // start 1.
            int threshold = Math.min(tailSlipCount, comboGiftData.comboCount - shownOffset); // 取最后3次
            shownCount = comboGiftData.comboCount - threshold + 1; // 尾滑动
          }
          running = true;
          HandlerUtils.post(BuilderAccessTag.this, playRunnable);

          getComponent().getAdapter().getLogger()
              .i("ComboGiftController", "add task(%s, id=%d, count=%d, seq=%d, uin=%d, name=%s)", tag,
                  giftData.giftId, giftData.comboCount, giftData.comboSeq, giftData.uin,
                  giftData.uName);
        } else {
          getComponent().getAdapter().getLogger().i("sender", "sender name:%s working", giftData.uName);

          // Only a larger combo count extends the slot; an equal or smaller one is logged as out
          // of order and still consumed.
          if (giftData.comboCount < comboGiftData.comboCount) {
            if (animater != null) {
              animater.cancelHideAnimation(); // 取消
            }
            // The pending playRunnable is removed before reposting, so only one step chain runs
            // for the account's own gift.
            if (giftData.uin == getComponent().getAdapter().getAccountUin()) {
              HandlerUtils.removeCallbacks(BuilderAccessTag.this, playRunnable);
              HandlerUtils.postDelayed(BuilderAccessTag.this, playRunnable, 50);
            } else {
              // For others, a step chain still running reads the new count by itself; only a chain
              // that has finished, with the hide task pending, is restarted after 500 ms.
              if (shownCount > giftData.comboCount) {
                HandlerUtils.removeCallbacks(BuilderAccessTag.this, playRunnable);
                HandlerUtils.postDelayed(BuilderAccessTag.this, playRunnable, 500);
              }
            }
            // 这里的动画还在执行，重置数据
            giftData.comboCount = comboGiftData.comboCount;

            // Without this the earlier timeout would cut off the extended combo.
            HandlerUtils.removeCallbacks(BuilderAccessTag.this, hideRunnable);
            getComponent().getAdapter()
                .getLogger().i("ComboGiftController", "update task(%s, id=%d, count=%d,cur_count=%d, show_count=%d, seq=%d)", tag,
                    giftData.giftId, giftData.comboCount, shownCount, comboGiftData.comboCount, giftData.comboSeq);

          } else {
            getComponent().getAdapter()
                .getLogger().i("ComboGiftController", "包乱序(%s, id=%d, count=%d, cur_count=%d, show_count=%d, seq=%d)", tag,
                    giftData.giftId, giftData.comboCount, shownCount, comboGiftData.comboCount, giftData.comboSeq);
          }
        }
        return true;
      }
      return false;
    }

    public boolean addGift(ComboGiftData comboGiftData) {
      // Applies the same inbox offset rule as the own-send path.
      return addOrUpdate(comboGiftData, GiftExtType.GIFT_EXT_TYPE_INBOX.equals(comboGiftData.giftExtType) ? (comboGiftData.comboCount - 3) : 0);
    }

    /**
     * Lets the hide listener reach this holder's handler target and component.
     */
    final BuilderAccessTag getOwner() {
      return BuilderAccessTag.this;
    }
  }

  private ComboGiftComponentImpl getComponent() {
    return component;
  }

  private TimeSliceSetController getController() {
    return controller;
  }

  private boolean isFirstTime() {
    return firstTime;
  }
}
