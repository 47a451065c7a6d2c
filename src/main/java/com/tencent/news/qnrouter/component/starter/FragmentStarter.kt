/*
 * Resolves a fragment for a router request and, depending on the launch mode, commits it into a
 * FragmentManager. start4 takes the manager from the host fragment or from a FragmentActivity
 * found through the context or route, then creates the fragment or looks it up by containerTag. It
 * can then trim existing fragments with prepareFragments before applying a transaction in
 * commitFragment. The fragment is handed back through request.resultFragment, and onSuccess
 * receives null rather than an Intent. Instantiation errors and a null candidate map to 404, a
 * missing manager or fragment to 400, and other exceptions to 600.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.ActivityHost
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.utils.FragmentUtils

class FragmentStarter: ComponentStarter {

    override fun start4(request: ComponentRequest, candidate: ComponentCandidate?, callback: ChainCallback<Intent>) {
        val context = request.context
        try {
            if (candidate == null) {
                callback.onError(RouterException(404, "candidate is null"))
                return
            }
            val extras = request.extras
            val fm = resolveFragmentManager(request)
            // Launch modes: 1 always creates, 2 reuses the fragment tagged containerTag or creates
            // one (committed only into a container the caller set; else handed back for the caller
            // to add), 3 replaces, 4 hides and 5 removes an existing tagged fragment, and 6 only
            // creates an instance for the caller without committing.
            val fragment: Fragment? = when (request.launchMode) {
                1 -> {
                    createFragment(context, candidate, extras)
                }
                2 -> {
                    fm?.let {
                        FragmentUtils.findFragmentByTag(it, request.containerTag)
                    } ?: createFragment(context, candidate, extras)
                }
                4, 5 -> {
                    fm?.let {
                        FragmentUtils.findFragmentByTag(it, request.containerTag)
                    }
                }
                6 -> {
                    // 仅查询，不提交
                    createFragment(context, candidate, null)
                }
                else -> {
                    createFragment(context, candidate, extras)
                }
            }
            // The manager is checked only after the fragment is obtained, so an instance created
            // above is discarded when no manager exists.
            if (fm == null) {
                callback.onError(RouterException(400, "could not find fragmentManager, context:${context}"))
                return
            }
            if (fragment == null) {
                callback.onError(RouterException(400, "could not find fragment, tag:${request.containerTag}"))
                return
            }
            if (request.launchMode != 6 && (request.launchMode != 2 || request.isUseContainer)) {
                prepareFragments(request, fm)
                commitFragment(request, fm, fragment)
            }
            // The fragment travels back on the request, because the callback is typed to Intent
            // and receives null here.
            request.resultFragment = fragment
            callback.onSuccess(null)
        } catch (e: Fragment.InstantiationException) {
            callback.onError(RouterException(404, e.message, e))
        } catch (e: Exception) {
            Log.e("Router", e.message, e)
            callback.onError(RouterException(600, e.message, e))
        }
    }

    fun removeAllFragments(fm: FragmentManager) {
        val fragments = fm.fragments
        if (!fragments.isEmpty()) {
            // Animations are zeroed and the commit tolerates state loss, so clearing still
            // proceeds after the activity has saved its state.
            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(0, 0)
            for (fragment in fragments) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    fun removeFragmentsExcept(fm: FragmentManager, tagsToKeep: List<String>) {
        val fragments = fm.fragments
        if (!fragments.isEmpty()) {
            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(0, 0)
            // Walks from the most recently added fragment downward and stops at the first fragment
            // whose tag is kept, so everything below it survives even without a kept tag; for
            // example, [A, B, C] with keep [A] removes C and B.
            for (i in fragments.indices.reversed()) {
                if (tagsToKeep.contains(fragments[i].tag)) {
                    break
                }
                transaction.remove(fragments[i])
            }
            transaction.commitAllowingStateLoss()
        }
    }

    fun commitFragment(request: ComponentRequest, fm: FragmentManager, fragment: Fragment) {
        val transaction = fm.beginTransaction()
        // An animation id of -1 means no animation and becomes 0.
        transaction.setCustomAnimations(
            if (request.inAnimation != -1) request.inAnimation else 0,
            if (request.outAnimation != -1) request.outAnimation else 0
        )

        // DialogFragment.show commits the given transaction itself, so the method returns before
        // the commit below.
        if (fragment is DialogFragment) {
            fragment.show(transaction, request.containerTag)
            return
        }
        when (request.launchMode) {
            5 -> transaction.remove(fragment)
            4 -> transaction.hide(fragment)
            3 -> transaction.replace(request.containerId, fragment, request.containerTag)
            1 -> {
                addOrShowFragment(fm, transaction, fragment, request)
            }
            6 -> {
                // 仅查询，不做改动
            }
            else -> addOrShowFragment(fm, transaction, fragment, request)
        }
        // isReturnFragment commits synchronously, so the fragment is attached by the time the
        // caller reads resultFragment.
        if (request.isReturnFragment) {
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }

    fun resolveFragmentManager(request: ComponentRequest): FragmentManager? {
        val route = request.routeInfo
        val activity: FragmentActivity? = findFragmentActivity(request.context, route)
        val hostFragment = request.hostFragment
        // A host fragment's child manager takes precedence over the activity's manager.
        return hostFragment?.childFragmentManager ?: activity?.supportFragmentManager
    }

    fun findFragmentActivity(context: Context, route: ActivityHost?) : FragmentActivity? {
        // Checks the context itself, then the route's activity, then the base context of a single
        // ContextWrapper layer.
        return when {
            context is FragmentActivity -> {
                context
            }
            route?.activity is FragmentActivity -> {
                route.activity as FragmentActivity
            }
            context is ContextWrapper && context.baseContext is FragmentActivity -> {
                context.baseContext as FragmentActivity
            }
            else -> {
                null
            }
        }
    }

    fun prepareFragments(request: ComponentRequest, fm: FragmentManager) {
        // FLAG_ACTIVITY_CLEAR_TASK is reused here to mean removing every fragment and calling
        // release on routeInfo.
        if (request.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            removeAllFragments(fm)
            request.routeInfo?.release()
        }
        // paths lists the tags to keep while the stack is trimmed.
        request.paths?.let {
            removeFragmentsExcept(fm, it)
        }
    }

    fun createFragment(context: Context, candidate: ComponentCandidate, extras: Bundle?): Fragment? {
        return FragmentUtils.instantiateFragment(context, candidate.name, extras)
    }

    fun addOrShowFragment(fm: FragmentManager, transaction: FragmentTransaction, fragment: Fragment, request: ComponentRequest) {
        // When a fragment already holds containerTag, that fragment is shown and the passed
        // instance is not added, so mode 1 can still end up showing an existing fragment.
        val prevFragment = fm.findFragmentByTag(request.containerTag)
        if (prevFragment == null) {
            transaction.add(request.containerId, fragment, request.containerTag)
        } else {
            transaction.show(prevFragment)
        }
    }
}
