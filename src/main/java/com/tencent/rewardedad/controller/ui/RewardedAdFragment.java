/*
 * Abstract fragment base that implements every RewardedAdListener callback, so subclasses override
 * only the events they need. Most handlers are empty. The dialog-closed, dialog-button-shown and
 * module-event handlers instead forward to RewardedAdListenerDefaults, passing this fragment as
 * the listener.
 */
package com.tencent.rewardedad.controller.ui;

import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.ams.xsad.rewarded.RewardedAdListenerDefaults;
import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

import org.json.JSONObject;

public abstract class RewardedAdFragment extends ReportAndroidXFragment implements RewardedAdListener
{
	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Ad展示
	 */
	@Override
	public void onAdShowed() {
	}
	
	/**
	 * Ad展示失败
	 */
	@Override
	public void onAdShowFailed(RewardedAdError error) {
	}

	/**
	 * Ad点击
	 */
	@Override
	public void onAdClicked(ClickInfo clickInfo) {
	}

	/**
	 * Ad关闭
	 */
	@Override
	public void onAdClosed(long duration) {
	}
	
	/**
	 * Ad点击关闭按钮
	 */
	@Override
	public void onAdCloseClicked() {
	}

	/**
	 * Forwards to the shared default so dialog-close handling still runs when a subclass does not
	 * override this. An override that does not call super loses that handling.
	 */
	@Override
	public void onAdDialogClosed() {
		RewardedAdListenerDefaults.onAdDialogClosed(this);
	}

	/**
	 * Ad计时
	 */
	@Override
	public void onAdTick(int count) {
	}

	@Override
	public void onDialogButtonShow(CloseTipDialog dialog, JSONObject dialogInfo) {
		RewardedAdListenerDefaults.onDialogButtonShow(this, dialog, dialogInfo);
	}

	/**
	 * 领取奖励
	 * @param reward 奖励信息
	 */
	@Override
	public void onUserEarnedReward(RewardItem reward) {
	}

	@Override
	public void onAdCloseDialogClicked(CloseTipDialog dialog, boolean isReport) {
	}

	@Override
	public void onAdCloseDialogShowed(CloseTipDialog dialog) {
	}

	@Override
	public void onAdPlayComplete() {
	}

	@Override
	public void onAdPlayPause() {
	}

	@Override
	public void onAdPlayResume() {
	}

	@Override
	public void onAdPlayStart() {
	}

	/**
	 * Routes module events through RewardedAdListenerDefaults with this fragment as the listener;
	 * keep this delegation in overrides unless the default handling is meant to be replaced.
	 */
	@Override
	public void onModuleEvent(ModuleEvent moduleEvent) {
		RewardedAdListenerDefaults.onModuleEvent(this, moduleEvent);
	}

	@Override
	public void onUserSetMute(boolean isMute) {
	}
}
