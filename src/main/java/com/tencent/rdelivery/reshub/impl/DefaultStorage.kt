package com.tencent.rdelivery.reshub.impl

import android.content.Context
import android.content.SharedPreferences
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.reshub.core.ResHubFactory

/**
 * The hub's store when MMKV is not asked for: the app's shared preferences "reshub_configs".
 */
class DefaultStorage : IRStorage {

    private val preferences: SharedPreferences by lazy {
        ResHubFactory.context.getSharedPreferences("reshub_configs", Context.MODE_PRIVATE)
    }

    override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
