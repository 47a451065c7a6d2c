package com.airbnb.lottie;

import android.os.AsyncTask;

/**
 * The lottie fork's background task: work in doInBackground, result on the main thread in
 * onPostExecute; cancellable as a load handle.
 */
@SuppressWarnings("deprecation")
public abstract class CancellableAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> implements Cancellable {

    @Override
    public void cancel() {
        cancel(true);
    }

}
