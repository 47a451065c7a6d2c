/*
 * Turns a JSON string into a SingleAnchorPublishInfo and exposes it through BaseParser's data
 * hook. onParseModel stores the parsed result, which is null when the JSON is malformed. getData
 * forwards to getDataModel, which returns the model only when subCmd is 4. copy, equals, hashCode
 * and toString look only at the model, in the style of a data class.
 */
package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
class AnchorHallDataParser(private var model: SingleAnchorPublishInfo? = null) : BaseParser() {

    fun getDataModel(): SingleAnchorPublishInfo? {
        val redirector = PatchRedirectCenter.getRedirector(36436, 4)
        return if (redirector != null) {
            (redirector.redirect(4, this) as SingleAnchorPublishInfo?)
        } else {
            // subCmd comes from BaseParser; for any other value, such as 3, callers get null even
            // after a successful parse.
            if (4 == subCmd) {
                return this.model
            }
            null
        }
    }

    /**
     * The default argument reuses the current model reference, so copy() gives a new parser that
     * shares the same model object.
     */
    public fun copy(model: SingleAnchorPublishInfo? = this.model): AnchorHallDataParser {
        val redirector = PatchRedirectCenter.getRedirector(36436, 6)
        return if (redirector != null) {
            (redirector.redirect(6, this, model) as AnchorHallDataParser)
        } else AnchorHallDataParser(model)
    }

    public override fun getData(): Any? {
        val redirector = PatchRedirectCenter.getRedirector(36436, 12)
        return if (redirector != null) redirector.redirect(12, this) else getDataModel()
    }

    public override fun onParseModel(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(36436, 3)
        if (redirector != null) {
            redirector.redirect(3, this, str)
        } else {
            this.model = JsonParser2.fromJson(str, SingleAnchorPublishInfo::class.java)
        }
    }

    public override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(36436, 8)
        return if (redirector != null) {
            (redirector.redirect(8, this) as String)
        } else "AnchorHallDataParser(model=" + this.model + ")"
    }

    /**
     * A null model hashes to 0, which stays consistent with equals, where two parsers holding null
     * models compare equal.
     */
    public override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(36436, 9)
        return if (redirector != null) {
            (redirector.redirect(9, this) as Int)
        } else if (this.model == null) 0 else this.model!!.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36436, 10)
        if (redirector != null) {
            return (redirector.redirect(10, this, other) as Boolean)
        }

        if (this === other) {
            return true
        }

        if (other !is AnchorHallDataParser) {
            return false
        }

        return this.model == other.model
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(36436, 1)
        if (redirector != null) {
            redirector.redirect(1, this, model)
        }
    }
}
