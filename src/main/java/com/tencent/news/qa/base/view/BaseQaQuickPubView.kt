/*
 * Builds a bottom-anchored, full-screen quick-publish dialog fragment from a subclass layout and
 * wires up the input, close and submit views that the subclass supplies. onCreateDialog sets the
 * content view first. onActivityCreated then calls bindListeners and setupSubViews, so the
 * abstract getters can find views inside that content. The input's back key and the close button
 * both close it through dismissAllowingStateLoss, while the submit button only gets click
 * reporting here.
 */
package com.tencent.news.qa.base.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.tencent.news.ResourceIdBlockC
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.PublishEditText
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

/**
 * 问答快速发评论浮层基类
 * 本基类完成以下功能
 *  -- 输入框按返回键关闭弹窗
 *  -- 关闭按钮关闭弹窗功能
 *  -- 提交按钮点击事件上报功能
 *  -- 输入框文字换肤支持
 *  -- 软键盘高度适配
 */
abstract class BaseQaQuickPubView : ReportAndroidXDialogFragment() {
    /**
     * onCreateDialog passes this theme to the ReportDialog it builds.
     */
    override fun getTheme(): Int = ResourceIdBlockC.resIdB001

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ReportDialog(requireContext(), theme).apply {
            setContentView(getContentLayoutId())
        }
        dialog.window?.apply {
            // 宽高铺满全屏
            setLayout(-1, -1)
            // 对齐到底部
            setGravity(Gravity.BOTTOM)
            // 设置窗口动画
            setWindowAnimations(ResourceIdSubset.bottomDialogAnimation)
            // 背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
            // 沉浸状态栏
            WindowCompat.getInsetsController(this, decorView).show(WindowInsetsCompat.Type.statusBars())
            // Without this flag the window does not draw the system bar background, so the
            // transparent status bar color on the next line would not apply.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // The input keyboard is always requested visible when the window opens, so the publish
            // box opens ready for typing.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or 0x00000010)
        }
        return dialog
    }

    // 先绑定监听, 再初始化子View
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindListeners()
        setupSubViews()
    }

    // ------------- 可复写方法 ----------------

    open fun bindListeners() {
        // The input view is fetched once and shared by the skin and back-key setup below.
        val inputView = getInputView()
        // 输入内容换肤设置
        SkinHelper.setTextColorRes(inputView, AttrRes2.attrGroup4Sub6)

        inputView.setOnBackPreImeListener {
            // 输入框按返回键, 拦截到关闭浮层逻辑
            if (!isRemoving) dismissAllowingStateLoss()
            true
        }

        getCloseView().setOnClickListener {
            // 点击关闭按钮
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissAllowingStateLoss()
            EventCollector.getInstance().onViewClicked(it)
        }

        // A subclass that sets its own click listener on the submit view replaces this one, and
        // the report calls go with it.
        getSubmitView().setOnClickListener {
            // 提交按钮点击上报
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * A null text gives 0, and otherwise the result counts UTF-16 chars, so "ab" gives 2.
     */
    fun getInputLength(): Int = getInputView().text?.toString()?.length ?: 0

    // ------------- 抽象方法 ----------------

    /** 获取输入框UI组件 */
    abstract fun getInputView(): PublishEditText

    /** 获取关闭按钮点击控件 */
    abstract fun getCloseView(): View

    /** 获取提交按钮点击控件 */
    abstract fun getSubmitView(): View

    /** 在Activity创建的时候绑定View */
    abstract fun setupSubViews()

    /** 获取布局ID */
    abstract fun getContentLayoutId(): Int

}
