/*
 * Stand-in for Google Play services' GoogleCloudMessaging: Google Cloud Messaging can't be had
 * here. Only the members GCMIntentService calls: it tells the type of a received message from
 * the "message_type" extra the message carries; a message without one is an ordinary message.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";

    private static final String _MESSAGE_TYPE_KEY = "message_type";
    private static final GoogleCloudMessaging _instance = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return _instance;
    }

    /**
     * Never gives null, unlike Play services, which gives null for a non-GCM intent.
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra(_MESSAGE_TYPE_KEY);
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
