/*
 * Shows a dialog of emotion choices laid out three per row, and plays a barrage when one is sent.
 * onCreateView inflates the root once and makes the window transparent. It sets taps outside the
 * panel to dismiss, hands the barrage container to an EmotionBarrageQueue, then reads a JSON list
 * from the arguments and adds one EmotionBarrageRowView per three items. Each row calls back
 * onSendEmotionBarrage here, which forwards to the outside listener and then asks the queue to
 * show the barrage. setReporter must be called before the view is created for the rows to receive
 * the reporter.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.gson.reflect.TypeToken
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.base.StyleRes2
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageListener
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.gson.GsonProvider2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

class EmotionBarrageDialog : ReportAndroidXDialogFragment(), EmotionBarrageListener {
    /**
     * Read on each send, so it may be set at any time; while it is null, a sent emotion is still
     * shown locally.
     */
    private var sendListener: EmotionBarrageListener? = null
    private var rootView: View? = null
    private var barrageLayout: LinearLayout? = null
    /**
     * Handed to each row only as that row is built, so a later setReporter call does not reach
     * rows that already exist.
     */
    private var reporter: AutoReportProxy? = null
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var presenter: EmotionBarrageQueue

    fun setSendListener(listener: EmotionBarrageListener) {
        sendListener = listener
    }

    init {
        presenter = EmotionBarrageQueue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes2.ROOFTOP_NOTICE_DIALOG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept until the view is destroyed, and is inflated again when the
        // view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }

        setupWindow()

        rootView?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }

        // 内容区域消费点击，避免关闭弹窗
        rootView?.findViewById<View>(R.id.emotion_panel)?.apply {
            setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                EventCollector.getInstance().onViewClicked(v)
            }
        }

        rootView?.findViewById<FrameLayout>(R.id.barrage_container)?.let { container ->
            presenter.setContainer(container)
        }

        barrageLayout = rootView?.findViewById(R.id.emotion_row_container)

        // With no arguments no rows are built and the panel stays empty.
        arguments?.let { args ->
            addBarrageRows(parseItemData(args))
        }

        ElementReporter.setDefaultLogicParent(rootView)
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    private fun addBarrageRows(list: List<EmotionBarrageItemData>) {
        var remaining = list
        // Example: 7 items give rows of 3, 3 and 1; take and drop return new lists and leave the
        // input unchanged.
        while (remaining.isNotEmpty()) {
            val chunk = remaining.take(3) // 每行 3 个表情
            addBarrageRow(ArrayList(chunk))
            remaining = remaining.drop(3)
        }
    }

    private fun getLayoutId(): Int = R.layout.i_dialog_emotion_barrage

    private fun parseItemData(bundle: Bundle): List<EmotionBarrageItemData> {
        // The JSON is expected under this key as an array of objects with id, url and coolingMills
        // fields.
        val json = bundle.getString("argument_key_data")
        val gson = GsonProvider2.getGson()
        return gson.fromJson(json, object : TypeToken<List<EmotionBarrageItemData?>?>() {}.type)
    }


    /**
     * Rows register this dialog as their send listener, so every tap on a row's emotion arrives
     * here.
     */
    override fun onSendEmotionBarrage(id: String, url: String) {
        // 对外发送
        sendListener?.onSendEmotionBarrage(id, url)
        // The barrage is shown locally after forwarding, whether or not an outside listener is
        // set.
        presenter.showBarrage(id, url)
    }

    fun setReporter(reporter: AutoReportProxy?) {
        this.reporter = reporter
    }

    private fun setupWindow() {
        // Lets the back key dismiss the dialog, and the next call lets a tap outside the window do
        // so too.
        isCancelable = true
        dialog?.apply {
            setCanceledOnTouchOutside(true)
        }
        dialog?.window?.apply {
            // Needed for the status and navigation bar colours set below to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.TRANSPARENT)
            setNavigationBarColor(Color.TRANSPARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references keeps destroyed views from being held, and with
        // barrageLayout null a later addBarrageRow call adds nothing.
        clearViewCache()
        rootView = null
        barrageLayout = null
    }

    /**
     * 每一行表情作为独立行添加
     */
    private fun addBarrageRow(list: ArrayList<EmotionBarrageItemData>) {
        // A detached fragment has no context, so the row is skipped.
        val context = context ?: return
        val rowItems = EmotionBarrageRowView(context).apply {
            setReporter(this@EmotionBarrageDialog.reporter)
            setData(list)
            setOnSendListener(this@EmotionBarrageDialog)
        }

        barrageLayout?.addView(
            rowItems,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
}
