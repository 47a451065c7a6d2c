/*
 * A context wrapper whose base is replaced by the global application once a FragmentActivity base
 * is destroyed, so holders of the wrapper never keep a destroyed activity as their base.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import android.content.MutableContextWrapper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.utils.AppUtil

internal class GenericCastContext(context: Context?) : MutableContextWrapper(context) {
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        public override fun onDestroy(owner: LifecycleOwner) {
            // The observer stays attached to earlier activities, so this identity check stops an
            // old activity's destruction from replacing a newer base.
            if (baseContext === owner) {
                setBaseContext(AppUtil.getGlobalApplication())
            }
        }
    }

    init {
        // A null context or one that is not a FragmentActivity gets no observer and stays the base
        // as is.
        var activity: ComponentActivity? = context as? FragmentActivity
        activity?.lifecycle?.addObserver(lifecycleObserver)
    }

    public override fun setBaseContext(context: Context?) {
        // When onDestroy swaps in the application, this runs again, but the application is not a
        // FragmentActivity, so no observer is added.
        super.setBaseContext(context)

        val activity: ComponentActivity? = context as? FragmentActivity
        activity?.lifecycle?.addObserver(lifecycleObserver)
    }
}
