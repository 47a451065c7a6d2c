/*
 * Binds one publish page to draft storage and callbacks. attachPage creates the page, hooks up its
 * text watcher, image selector and location picker, then restores the saved draft 200 ms later on
 * the main thread. Each text change, image cancel or location pick passes the page's current
 * PublishSource to the publish callback and saves it as JSON in the sp_publish preferences under
 * draftKey. requestPublish hands prepared data to PublishDispatcher. setContentInsets,
 * focusEditor, setHintText, clearContent and requestPublish do nothing until a page is attached.
 */
package com.tencent.news.publish

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.WindowManager
import android.widget.EditText
import com.tencent.news.model.GsonProvider
import com.tencent.news.publish.api.PublishTextSpanProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.text.TextWatcherDefaults
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import rx.functions.Action1

/**
 * draftKey names the preference entry for this holder's draft; maxLength is the character cap that
 * the text watcher enforces.
 */
class PublishViewHolder(val context: Context,
                        val draftKey: String, private val maxLength: Int) {

    /**
     * Null until attachPage runs; the text watcher reads it, so it is set before any listener is
     * wired.
     */
    private var page: PublishPage? = null

    /**
     * Receives the page's current source on every text change, image cancel and location pick,
     * before the draft is saved.
     */
    private var publishCallback: Action1<PublishSource?>? = null

    /**
     * Only forwarded to PublishDispatcher by requestPublish; this class never calls it itself.
     */
    private var countCallback: Action1<Int?>? = null

    /**
     * Fired by the image selector's cancel listener; it only reports and saves the current source.
     */
    private fun onPublishRequested(page: PublishPage) {
        dispatchPublish(page)
    }

    /**
     * Requires the context to be an Activity; any other context makes this cast throw, unlike the
     * safe cast in focusAndShowKeyboard.
     */
    private fun hideKeyboard() {
        ScreenUtils.hideKeyboard(context as Activity)
    }

    /**
     * Fired when the bar's location picker reports a pick; it reports and saves the current
     * source.
     */
    private fun onLocationPicked(page: PublishPage) {
        dispatchPublish(page)
    }

    /**
     * Pads the scroll view and passes the same insets to the bar, if there is one; nothing happens
     * before a page is attached.
     */
    fun setContentInsets(left: Int, top: Int, right: Int, bottom: Int) {
        ViewUtils.setPaddingRect(page?.scrollView(), left, top, right, bottom)
        page?.publishBar()?.setContentInSet(left, top, right, bottom)
    }

    fun focusEditor() {
        page?.let { focusAndShowKeyboard(it) }
    }

    fun setCountCallback(callback: Action1<Int?>?) {
        this.countCallback = callback
    }

    fun setHintText(text: String) {
        page?.editText()?.setHint(text)
    }

    /**
     * Order matters: page is stored before the watcher is added because enforceMaxLength reads it.
     * Returns this for chaining.
     */
    fun attachPage(factory: PublishPageFactory, focus: Boolean): PublishViewHolder {
        val publishPage = factory.create(context)
        page = publishPage
        addTextWatcher(publishPage)
        bindImageSelect(publishPage)
        initPublishBar(publishPage)
        // Runs after the wiring above, so the draft's setText goes through the watcher, which
        // reports and re-saves the restored source.
        AppUtil.postToMainThreadDelayed(Runnable { restoreDraft(publishPage, focus) }, 200)
        return this
    }

    /**
     * Fills the editor from the stored draft, then optionally focuses it and shows the keyboard.
     */
    private fun restoreDraft(publishPage: PublishPage, focus: Boolean) {
        fillDraft(publishPage)
        if (focus) {
            focusAndShowKeyboard(publishPage)
        }
    }

    /**
     * Keeps the soft input visible on the window (only when the context is an Activity), makes the
     * editor focusable by touch and key, then requests focus and the keyboard.
     */
    private fun focusAndShowKeyboard(publishPage: PublishPage) {
        (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val editText = publishPage.editText()
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        ViewUtils.requestEditFocus(editText)
        ScreenUtils.requestFocusAndShowKeyboard(context, editText)
    }

    fun setPublishCallback(callback: Action1<PublishSource?>?) {
        this.publishCallback = callback
    }

    /**
     * Does nothing when no draft is stored. With a PublishTextSpanProvider service, the text is
     * rebuilt as a spannable for the editor; otherwise the plain text is set. The cursor goes to
     * the end, so after a 12-character draft it sits at 12, and the image selector receives the
     * whole stored source.
     */
    fun fillDraft(publishPage: PublishPage) {
        val draft = loadDraft()
        draft?.let {
            Services.instance()
            val textSpanProvider = Services.get(PublishTextSpanProvider::class.java)
            val spannable = textSpanProvider?.createSpannable(publishPage.editText(), it.text)
            spannable?.apply {
                publishPage.editText().setText(this)
            } ?: publishPage.editText().setText(it.text)
            val draftContent = it.text
            publishPage.editText().setSelection(draftContent.length)
            publishPage.imageSelectView().setPublishSource(it)
        }
    }

    /**
     * Setting empty text fires the watcher, which reports and saves the source as it stands at
     * that moment, before the image selection is cleared.
     */
    fun clearContent() {
        page?.let {
            it.editText().setText("")
            it.imageSelectView().clearSelection()
        }
    }

    fun getPage(): PublishPage? {
        return page
    }

    /**
     * Builds ready data from the page's current source, hides the keyboard, then hands the page,
     * the data and both callbacks to PublishDispatcher; does nothing without a page.
     */
    fun requestPublish(callback: Action1<PublishReadyData>) {
        page?.let {
            val readyData = PublishDataFactory.buildReadyData(it.publishSource(), true)
            ScreenUtils.hideSoftInputView(context, it.editText())
            PublishDispatcher.publish(it, readyData, callback, countCallback)
        }
    }

    /**
     * Every text change goes through enforceMaxLength, which also reports and saves the source.
     */
    private fun addTextWatcher(publishPage: PublishPage) {
        publishPage.editText().addTextChangedListener(object : TextWatcherDefaults {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                enforceMaxLength(s)
            }
        })
    }

    /**
     * Confirm only hides the keyboard; cancel reports and saves the current source.
     */
    private fun bindImageSelect(publishPage: PublishPage) {
        publishPage.imageSelectView().setOnConfirmListener { hideKeyboard() }
        publishPage.imageSelectView().setOnCancelListener { onPublishRequested(publishPage) }
    }

    /**
     * Wires the location picker only when the page has a bar and that bar offers one.
     */
    private fun initPublishBar(publishPage: PublishPage) {
        val bar = publishPage.publishBar()
        bar?.getLocation()?.setOnLocationSelected {
            onLocationPicked(publishPage)
        }
    }

    /**
     * Text longer than the cap is cut to its first maxLength characters: with maxLength 100, 103
     * characters become 100 and the cursor sits at 100. That setText re-enters this method with
     * exactly 100 characters, so the nested call saves once and this call saves again.
     */
    private fun enforceMaxLength(s: CharSequence) {
        // Watcher callbacks that arrive while no page is attached are ignored.
        val publishPage = page?: return
        if (s.length > maxLength) {
            ToastHelper2.getInstance()
                    .showSafe("已达到可输入上限" + maxLength + "字")
            val edit = publishPage.editText()
            val end = s.toString().substring(0, maxLength)
            edit.setText(end)
            edit.setSelection(edit.text.length)
        }
        dispatchPublish(publishPage)
    }

    /**
     * Shared path for edits, image cancel and location picks: the callback runs first, then the
     * draft write, both with the same source object.
     */
    private fun dispatchPublish(publishPage: PublishPage) {
        val publishSource = publishPage.publishSource()
        publishCallback?.call(publishSource)
        saveDraft(publishSource)
    }

    /**
     * Serializes the whole source with Gson and writes it under draftKey in the private sp_publish
     * file, replacing any earlier draft.
     */
    private fun saveDraft(publishSource: PublishSource): SharedPreferences {
        val sp = AppUtil.getSharedPreferences("sp_publish", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(draftKey, GsonProvider.getGsonInstance().toJson(publishSource))
        editor.commit()
        editor.apply()
        return sp
    }

    /**
     * Returns null when the key is absent or holds an empty string; otherwise Gson parses it, and
     * malformed JSON is not caught here.
     */
    fun loadDraft(): PublishSource? {
        val sp = AppUtil.getSharedPreferences("sp_publish", Context.MODE_PRIVATE)
        val json = sp.getString(draftKey, "")
        if (json.isNullOrEmpty()) return null
        val draft = GsonProvider.getGsonInstance().fromJson(json, PublishSource::class.java)
        return draft
    }
}
