/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). The real token
 * comes from Google's servers, which can't be reached here, so this hands out a token of its own:
 * one random UUID-based token per process, the same on every call. Topic subscriptions are
 * accepted and go nowhere.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = "standin-" + UUID.randomUUID();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(null);
    }

    public Task<String> getToken() {
        return new Task<>(token);
    }
}
