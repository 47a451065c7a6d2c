/*
 * Shows a bottom-anchored, full-screen pop dialog with a wheel offering MAN, WOMAN and SECRET. The
 * wheel's selection listener keeps selectedGender current. setSelectedGender seeds that value,
 * moves the wheel to the matching row and wires both buttons. Confirm reports selectedGender to
 * the GenderSelectListener and dismisses; cancel only dismisses.
 */
package com.tencent.news.ui.my.view

import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.biz.user.UserViewIds
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.ui.my.utils.Gender
import com.tencent.news.ui.view.wheelpicker.DefaultWheelAdapter
import com.tencent.news.ui.view.wheelpicker.WheelView

/**
 * 选择性别
 */
class UCGenderPickerFragment : BasePopDialogFragment() {

    /**
     * Both buttons resolve lazily from mRootView, so setSelectedGender needs the root view to
     * exist before it touches them.
     */
    private val cancelBtn: TextView by lazy { mRootView.findViewById(ResIds.cancelBtn) }

    private val confirmBtn: TextView by lazy { mRootView.findViewById(ResIds.confirmBtn) }

    /**
     * Stays null until initViews runs with a non-null context; until then, setSelectedGender
     * cannot move the wheel.
     */
    private var wheelView: WheelView<Gender>? = null

    /**
     * List order sets the wheel positions: MAN is 0, WOMAN is 1 and SECRET is 2.
     */
    private val genderList: List<Gender> by lazy {
        mutableListOf<Gender>().apply {
            add(Gender.MAN)
            add(Gender.WOMAN)
            add(Gender.SECRET)
        }
    }

    /**
     * This value is what confirm reports, so if neither setSelectedGender nor the wheel changes
     * it, SECRET is returned.
     */
    private var selectedGender = Gender.SECRET

    override fun getContentLayoutId(): Int {
        return UserLayouts.ucGenderPicker
    }

    override fun initViews() {
        super.initViews()
        // Without a context, initViews returns before the wheel is created, its data is set or its
        // listener is attached.
        val context: Context = getContext() ?: return

        wheelView = mRootView.findViewById(UserViewIds.genderWheelView)
        wheelView?.setWheelData(genderList)
        wheelView?.setWheelAdapter(GenderWheelAdapter(context))
        wheelView?.setOnWheelItemSelectedListener { _, item ->
            selectedGender = item
        }
        wheelView?.setClickToPosition(true)
    }

    override fun onStart() {
        super.onStart()
        // When there is no dialog window, the size, gravity and animation below are not applied.
        val window: Window = dialog?.window ?: return
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        window.setWindowAnimations(ResourceIdSubset.popAnimation)
    }

    /**
     * Returns this so calls can be chained. Example: passing WOMAN sets selectedGender and scrolls
     * the wheel to index 1, provided the wheel already exists.
     */
    fun setSelectedGender(gender: Gender, action: GenderSelectListener): UCGenderPickerFragment {
        selectedGender = gender
        // Entries are matched on their gender text rather than by identity.
        for ((index, item) in genderList.withIndex()) {
            if (item.gender == gender.gender) {
                wheelView?.setSelection(index)
            }
        }
        cancelBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        confirmBtn.setOnClickListener {
            // The listener receives the gender before the dialog is dismissed.
            action.onGenderSelected(selectedGender)
            dismissAllowingStateLoss()
        }
        return this
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    class GenderWheelAdapter(context: Context) : DefaultWheelAdapter<Gender>(context) {

        /**
         * Each row shows the gender's text; if the item list or the entry is null, SECRET's text
         * is used instead.
         */
        override fun getItemText(position: Int): String {
            return items?.get(position)?.gender ?: Gender.SECRET.gender
        }
    }

    /**
     * Receives the gender chosen when the user confirms.
     */
    interface GenderSelectListener {
        fun onGenderSelected(gender: Gender)
    }
}
