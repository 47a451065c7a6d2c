/*
 * Runs one background computation per instance on a caller-supplied executor, with lifecycle hooks
 * around it. execute moves the status from PENDING to RUNNING, calls onPreExecute on the calling
 * thread and submits a FutureTask. The worker runs doInBackground and then finish, so
 * onPostExecute or onCancelled runs on the executor thread. The taskInvoked flag lets the future's
 * done() deliver a result only when the worker never started, such as a cancellation before
 * running.
 */
package com.tencent.ams.dynamicwidget.http

import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import org.json.JSONException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean

abstract class StatusTask<Result> {
    /**
     * Set at the very start of the worker, so that done() can tell whether call() already took
     * responsibility for finish.
     */
    private val taskInvoked = AtomicBoolean()
    private val worker: Callable<Result> = object : Callable<Result> {
        @Throws(JSONException::class)
        override fun call(): Result? {
            taskInvoked.set(true)
            val result: Result? = doInBackground()
            return postResult(result)
        }
    }
    private val future: FutureTask<Result> = object : FutureTask<Result>(worker) {
        override fun done() {
            try {
                // A normal completion lands here too, but taskInvoked is then true, so the result
                // is not posted twice.
                val result = get()
                postResultIfNotInvoked(result)
            } catch (e: InterruptedException) {
                DynamicWidgetLogger.logWarning(
                    TAG,
                    "An error occurred while executing doInBackground(): " +
                            e.message
                )
            } catch (e: ExecutionException) {
                // A failure inside doInBackground surfaces here and is rethrown wrapped, without
                // calling onPostExecute or onCancelled.
                throw RuntimeException("An error occurred while executing doInBackground()", e.cause)
            } catch (e: CancellationException) {
                postResultIfNotInvoked(null)
            } catch (t: Throwable) {
                throw RuntimeException("An error occurred while executing doInBackground()", t)
            }
        }
    }

    @Volatile
    private var status: Status = Status.PENDING

    fun execute(executor: Executor?) {
        if (executor == null) {
            throw IllegalArgumentException("Cannot execute task in a null executor.")
        }
        // A task instance runs once: a second execute throws whether the task is still running or
        // already finished.
        if (status !== Status.PENDING) {
            when (status) {
                Status.RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
                Status.FINISHED -> throw IllegalStateException(
                    "Cannot execute task: the task has already been executed "
                            + "(a task can be executed only once)"
                )
                else -> {}
            }
        }

        status = Status.RUNNING
        onPreExecute()
        executor.execute(future)
    }

    private fun finish(result: Result?) {
        // Cancellation is checked here at finish time, so a task cancelled mid-run still gets
        // onCancelled instead of onPostExecute, and its result is discarded.
        if (isCancelled) {
            notifyCancelled(result)
        } else {
            onPostExecute(result)
        }
        status = Status.FINISHED
    }

    abstract fun onPreExecute()
    @Throws(JSONException::class)
    abstract fun doInBackground(): Result?
    abstract fun onPostExecute(result: Result?)
    abstract fun onCancelled()

    val isCancelled: Boolean
        get() = future.isCancelled

    private fun notifyCancelled(result: Result?) {
        onCancelled()
    }

    private fun postResult(result: Result?): Result? {
        finish(result)
        return result
    }

    // Only delivers the result when the worker never started, e.g. after cancellation
    private fun postResultIfNotInvoked(result: Result?) {
        val wasTaskInvoked = taskInvoked.get()
        if (!wasTaskInvoked) {
            postResult(result)
        }
    }

    private enum class Status {
        PENDING,

        RUNNING,

        FINISHED,
    }

    companion object StatusTaskCompanion {
        private const val TAG = "StatusTask"
    }
}
