/*
 * Holds nullable references to a panel's views and routes each ProgressAccessory call to exactly
 * one of them. Text calls write to a TextView, show, hide and several state calls switch a view
 * between VISIBLE and GONE, and the listener calls attach to the button or the seek bar. Views are
 * assigned through the setters or the @JvmField fields, and every call uses a safe call, so a call
 * whose view is still null does nothing.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory

/**
 * 播放器组件内部的实现，可继承这个类的基础结构，然后替换相关view
 */
open class AccessoryPanel : ProgressAccessory {
    /**
     * 时间信息
     */
    @JvmField
    var titleView: TextView? = null

    /**
     * 进度条
     */
    @JvmField
    var progressBar: SeekBar? = null

    /**
     * Receives the text from setSubtitle and is made visible by disableSeek.
     */
    @JvmField
    var currentTimeView: TextView? = null

    /**
     * 面板的root view
     */
    @JvmField
    var rootView: View? = null

    /**
     * Gets the click listener; resetTitle hides it and clearSubtitle shows it again.
     */
    @JvmField
    var buttonView: View? = null

    /**
     * Made visible by resetProgress and hidden by enableSeek.
     */
    @JvmField
    var overlayView: View? = null

    @JvmField
    var descriptionView: TextView? = null

    @JvmField
    var hintView: TextView? = null

    override fun hide() {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        rootView?.visibility = View.GONE
    }

    override fun show() {
        rootView?.visibility = View.VISIBLE
    }

    override fun resetTitle() {
        buttonView?.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        descriptionView?.text = title
    }

    override fun setDurationText(duration: String) {
        titleView?.text = duration
    }

    /**
     * The SeekBar clamps the value to its 0..max range; once setOnSeekBarChangeListener has run,
     * max is 1000.
     */
    override fun updatePosition(position: Int) {
        progressBar?.progress = position
    }

    override fun setSubtitle(time: String) {
        currentTimeView?.text = time
    }

    override fun setTimeText(time: String) {
        hintView?.text = time
    }

    override fun resetProgress() {
        overlayView?.visibility = View.VISIBLE
    }

    override fun enableSeek() {
        overlayView?.visibility = View.GONE
    }

    override fun clearSubtitle() {
        buttonView?.visibility = View.VISIBLE
    }

    override fun setSeekEnabled(enabled: Boolean) {
        // ignore
    }

    /**
     * Loading is shown by hiding the duration text in titleView, and hideLoading restores it.
     */
    override fun showLoading() {
        titleView?.visibility = View.GONE
    }

    override fun hideLoading() {
        titleView?.visibility = View.VISIBLE
    }

    override fun setOnClickListener(listener: View.OnClickListener) {
        buttonView?.setOnClickListener(listener)
    }

    override fun disableSeek() {
        currentTimeView?.visibility = View.VISIBLE
    }

    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        progressBar?.setOnSeekBarChangeListener(listener)
        // Max is set only here, so positions use a 0..1000 scale: for example, 500 puts the thumb
        // halfway.
        progressBar?.max = 1000
    }

    /**
     * Setting a view to null makes the matching interface calls no-ops.
     */
    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    fun setTitleView(titleView: TextView?) {
        this.titleView = titleView
    }

    fun setProgressBar(progressBar: SeekBar?) {
        this.progressBar = progressBar
    }

    fun setCurrentTimeView(currentTimeView: TextView?) {
        this.currentTimeView = currentTimeView
    }

    fun setButtonView(buttonView: View?) {
        this.buttonView = buttonView
    }

    fun setOverlayView(overlayView: View?) {
        this.overlayView = overlayView
    }

    fun setDescriptionView(descriptionView: TextView?) {
        this.descriptionView = descriptionView
    }

    fun setHintView(hintView: TextView?) {
        this.hintView = hintView
    }
}
