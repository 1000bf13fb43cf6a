/*
 * Receives Firebase Cloud Messaging messages and hands each one unchanged to the base
 * `FirebaseMessagingService` handling, with no app-specific processing.
 */
package com.jalrorex.healthydiet.reciever;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
