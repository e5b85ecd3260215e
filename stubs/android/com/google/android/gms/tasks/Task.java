/*
 * Stand-in for the task of play-services-tasks, which comes with Firebase messaging (see
 * com.google.firebase.messaging.FirebaseMessaging here for why that is a stand-in). A task here is
 * created already complete and successful; as with the real one, each listener runs later on the
 * main thread, never inside addOnCompleteListener.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
