package com.tencent.news.video

import com.tencent.news.qnplayer.TextHolder
import kotlin.jvm.JvmStatic

object DefinitionStore : TextHolder {

    private const val KEY = "def"

    @JvmStatic
    fun getSavedDefinition(): String? {
        // Falls back to DefinitionExp.definition only when no value has been stored under "def".
        return getPrefs().getString(KEY, DefinitionExp.definition)
    }

    @JvmStatic
    fun applyDefinition(definition: String?, shouldSave: Boolean) {
        saveDefinition(definition)
    }

    override fun setText(definition: String?) {
        saveDefinition(definition)
    }

    override fun getText(): String? = getSavedDefinition()

    /**
     * apply() writes asynchronously, so a read right after returns the new value but disk
     * persistence may lag.
     */
    fun saveDefinition(definition: String?) {
        val editor = getPrefs().edit()
        editor.putString(KEY, definition)
        editor.apply()
    }
}
