/*
 * Describes an advert jump-to-app request and whether its confirmation dialog may be skipped. The
 * primary constructor takes each field directly. The secondary constructor copies form, trigger
 * and avoid-dialog values from an advert. The splash factory builds a meta without an advert that
 * skips local recording.
 */
package com.tencent.news.tad.common.data

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class SimpleAdvertJumpAppDialogMeta @JvmOverloads constructor(
    override val advertisementForm: Int,
    override val triggerMethod: Int,
    override val isAvoidDialog: Boolean = false,
    private val alreadyConfirmWithDialog: Boolean = false,
    private val shouldOmitLocalRecord: Boolean = false,
    override val advert: IAdvert? = null,
) : IAdvertJumpAppDialogMeta {
    /**
     * A null advert yields form 0, trigger 0 and isAvoidDialog false. shouldOmitLocalRecord keeps
     * its false default.
     */
    constructor(
        advert: IAdvert?,
        alreadyConfirmWithDialog: Boolean
    ) : this(
        advertisementForm = advert?.advertisementForm ?: 0,
        triggerMethod = advert?.triggerMethod ?: 0,
        isAvoidDialog = advert?.isAvoidDialog ?: false,
        alreadyConfirmWithDialog = alreadyConfirmWithDialog,
        advert = advert
    )

    /**
     * True only when the caller already confirmed through a dialog, so no second dialog is needed.
     */
    override fun shouldExemptDialogShow(): Boolean = alreadyConfirmWithDialog

    override fun shouldOmitLocalRecord(): Boolean = shouldOmitLocalRecord

    companion object{
        /**
         * Splash metas carry no advert, never exempt or avoid the dialog, and always omit the
         * local record.
         */
        @JvmStatic
        fun getMetaForSplash(advertisementForm: Int,triggerMethod: Int) :SimpleAdvertJumpAppDialogMeta{
            return SimpleAdvertJumpAppDialogMeta(advertisementForm,triggerMethod, isAvoidDialog = false, alreadyConfirmWithDialog = false, shouldOmitLocalRecord = true, advert = null)
        }
    }
}
