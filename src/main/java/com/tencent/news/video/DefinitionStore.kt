/*
 * Keeps the chosen video definition under the def key of last_user_def and exposes it as
 * TextHolder.text; all writes go through saveDefinition, all reads through getSavedDefinition.
 */
package com.tencent.news.video

import com.tencent.news.qnplayer.TextHolder
import kotlin.jvm.JvmStatic

object DefinitionStore : TextHolder {

    private const val KEY = "def"

    @JvmStatic
    fun getSavedDefinition(): String? {
        // Falls back to DefinitionExp.getDefinition() only when no value has been stored under "def".
        return getPrefs().getString(KEY, DefinitionExp.getDefinition())
    }

    @JvmStatic
    fun applyDefinition(definition: String?, shouldSave: Boolean) {
        saveDefinition(definition)
    }

    override var text: String?
        get() = getSavedDefinition()
        set(definition) {
            saveDefinition(definition)
        }

    /**
     * Writing a null definition removes the key, so later reads fall back to DefinitionExp; apply
     * persists to disk asynchronously.
     */
    fun saveDefinition(definition: String?) {
        val editor = getPrefs().edit()
        editor.putString(KEY, definition)
        editor.apply()
    }
}
