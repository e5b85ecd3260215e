/*
 * Stand-in for the listener of play-services-tasks, which comes with Firebase messaging (see
 * com.google.firebase.messaging.FirebaseMessaging here for why that is a stand-in).
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {

    void onComplete(@NonNull Task<TResult> task);
}
