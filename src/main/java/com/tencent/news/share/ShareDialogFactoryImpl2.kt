/*
 * Creates share dialogs by type, falling back to ShareDialogController when no factory applies.
 */
package com.tencent.news.share

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ShareDialogProvider::class)
class ShareDialogFactoryImpl2 : ShareDialogProvider {
    @JvmField
    var creators: HashMap<Int, ShareDialogFactory> = HashMap()

    override fun createShareDialog(context: Context, type: Int): ShareDialog {
        // Type 1 always gets ShareDialogController, even if a factory is registered for it.
        if (type == 1) {
            return ShareDialogController(context)
        }
        val factory: ShareDialogFactory? = creators.get(type)
        if (factory != null) {
            val dialog: ShareDialog? = factory.createDialog(context)
            if (dialog != null) {
                return dialog
            }
        }
        // An unregistered type, or a factory returning null, ends here.
        return ShareDialogController(context)
    }

    override fun registerFactory(factory: ShareDialogFactory, type: Int) {
        // Each type may be registered only once; a second registration throws instead of replacing
        // the first.
        if (creators.containsKey(type)) {
            throw IllegalArgumentException("shareDialogCreators contains type $type")
        }
        creators.put(type, factory)
    }
}
