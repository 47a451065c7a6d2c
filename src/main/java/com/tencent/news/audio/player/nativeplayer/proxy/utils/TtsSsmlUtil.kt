/*
 * Rewrites text for speech synthesis using SsmlInfo entries that pair a key with a result, and
 * optionally a position_sentence. Keyword replacements come from the app init config, loaded once
 * when the object is first used; position replacements come from the per-call list. Callers build
 * both maps with buildReplacementMaps, then pass them to applyCorrections, which checks
 * needsCorrection first and returns the rewritten text wrapped in a speak element.
 */
package com.tencent.news.audio.player.nativeplayer.proxy.utils

import com.tencent.news.dlplugin.UploadLog
import com.tencent.news.interaction.AppInitConfigApi
import com.tencent.news.model.pojo.config.SsmlInfo
import com.tencent.news.qnrouter.service.Services

object TtsSsmlUtil {
    
    /**
     * Global SsmlInfo list from the app init config; stays null if the config service is absent.
     */
    @JvmField
    var ssmlInfos: List<SsmlInfo>? = null
    /**
     * Global key to result map; for duplicate keys the later entry wins.
     */
    @JvmField
    var keyReplacements: HashMap<String, String> = HashMap()
    
    // Collects the global keyword replacements from the app init config.
    init {
        require(AppInitConfigApi::class.java.isInterface) { "receiver must be interface" }
        val appConfigApi = Services.get(AppInitConfigApi::class.java, "_default_impl_", null)
        appConfigApi?.let { api ->
            keyReplacements.clear()
            ssmlInfos = api.getAppInitConfig()?.ssmlInfo
            ssmlInfos?.forEach { quote ->
                if (!quote.key.isNullOrBlank() && !quote.result.isNullOrBlank()) {
                    keyReplacements[quote.key] = quote.result
                }
            }
        }
    }
    
    @JvmStatic
    fun needsCorrection(str: String?, ssmlList: List<SsmlInfo>?): Boolean {
        if (str.isNullOrBlank()) {
            return false
        }
        require(AppInitConfigApi::class.java.isInterface) { "receiver must be interface" }
        val appConfigApi = Services.get(AppInitConfigApi::class.java, "_default_impl_", null)
        appConfigApi?.let {
            // The keyword check uses the global ssmlInfos, not ssmlList, and runs only when the
            // config service exists.
            if (containsKeyword(str, ssmlInfos)) {
                return true
            }
        }
        return containsPositionSentence(str, ssmlList)
    }
    
    @JvmStatic
    fun applyCorrections(str: String?, ssmlList: List<SsmlInfo>?, replacements: Pair<HashMap<String, String>, HashMap<String, String>>): String {
        if (str.isNullOrBlank()) {
            return ""
        }
        
        // Text with no keyword or position sentence is returned unchanged and without the speak
        // wrapper.
        if (!needsCorrection(str, ssmlList)) {
            return str
        }
        
        val area = replacements.first
        val position = replacements.second
        var correctedStr: String = str
        
        // Position sentences go first; overlapping keywords were already removed from area, so a
        // keyword never rewrites inside a replaced sentence. HashMap order is unspecified within
        // each map.
        position.forEach {
            correctedStr = correctedStr.replace(it.key, it.value, ignoreCase = false)
        }
        area.forEach {
            correctedStr = correctedStr.replace(it.key, it.value, ignoreCase = false)
        }
        
        correctedStr = wrapInSpeak(correctedStr)
        logCorrection("#voiceCorrection", correctedStr)
        return correctedStr
    }
    
    @JvmStatic
    fun buildReplacementMaps(ssmlList: List<SsmlInfo>?): Pair<HashMap<String, String>, HashMap<String, String>> {
        val position = HashMap<String, String>()
        
        ssmlList?.forEach { ssmlInfo ->
            if (!ssmlInfo.position_sentence.isNullOrBlank() && !ssmlInfo.key.isNullOrBlank() && !ssmlInfo.result.isNullOrBlank()) {
                // For sentence "play the bass", key "bass" and result "BASS", the map gets "play
                // the bass" to "play the BASS"; a duplicate sentence keeps the last entry.
                val replacedSentence = ssmlInfo.position_sentence.replace(ssmlInfo.key, ssmlInfo.result, ignoreCase = false)
                position[ssmlInfo.position_sentence] = replacedSentence
            }
        }
        
        val area = HashMap<String, String>()
        // A copy, so removeOverlappingKeys never shrinks the global keyReplacements.
        area.putAll(keyReplacements)
        removeOverlappingKeys(area, position)
        
        return Pair(area, position)
    }
    
    fun wrapInSpeak(text: String): String {
        return "<speak>$text</speak>"
    }
    
    // A keyword found inside a position sentence is dropped from the keyword map;
    // a position sentence found inside a keyword is dropped from the position map.
    fun removeOverlappingKeys(key: HashMap<String, String>, position: HashMap<String, String>) {
        // Removals are collected first and applied after iterating, since removing during forEach
        // would break iteration.
        val keysToRemoveFromPosition = ArrayList<String>()
        val keysToRemoveFromKey = ArrayList<String>()
        
        position.forEach { positionEntry ->
            key.forEach { keyEntry ->
                if (positionEntry.key.contains(keyEntry.key)) {
                    keysToRemoveFromKey.add(keyEntry.key)
                } else if (keyEntry.key.contains(positionEntry.key)) {
                    keysToRemoveFromPosition.add(positionEntry.key)
                }
            }
        }
        
        keysToRemoveFromPosition.forEach { position.remove(it) }
        keysToRemoveFromKey.forEach { key.remove(it) }
    }
    
    fun containsPositionSentence(str: String?, ssmlList: List<SsmlInfo>?): Boolean {
        return when {
            str.isNullOrBlank() -> false
            ssmlList.isNullOrEmpty() -> false
            else -> {
                var found = false
                // Scans every entry with no early exit; true if any sentence occurs in str.
                ssmlList.forEach {
                    // Entries without a position_sentence are skipped; buildReplacementMaps
                    // also filters blanks, but this check only skips nulls.
                    if (it.position_sentence != null && str.contains(it.position_sentence)) {
                        found = true
                    }
                }
                found
            }
        }
    }
    
    fun containsKeyword(str: String?, ssmlList: List<SsmlInfo>?): Boolean {
        return when {
            str.isNullOrBlank() -> false
            ssmlList.isNullOrEmpty() -> false
            else -> {
                var found = false
                // True if any non-null key occurs in str; all entries are checked.
                ssmlList.forEach {
                    if (it.key != null && str.contains(it.key)) {
                        found = true
                    }
                }
                found
            }
        }
    }
    
    fun logCorrection(originalText: String, correctedText: String) {
        // The first argument is used as a label, as in "#voiceCorrection -- <speak>text</speak>".
        UploadLog.w("[audio]-TtsSsmlUtil", "$originalText -- $correctedText")
    }
}
