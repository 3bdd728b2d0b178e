/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to NotificationUtil. Each incoming
 * message goes through handlePeelSdk, which passes on a non-empty data map and then any
 * notification body, so one message can trigger both. A new registration token is recorded as an
 * analytics user property and as an event before NotificationUtil.processNewToken runs.
 */
package com.android.collagephoto.base.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teppa.sdk.notifications.NotificationUtil;
import com.teppa.sdk.util.Log2;
import com.xom.kinesis.event.InsightEvent;
import com.xom.kinesis.event.Insights;

import java.util.Map;

public class NotificationService extends FirebaseMessagingService {

	private static final String LOG_TAG = NotificationService.class.getName();

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log2.log(LOG_TAG, "From: " + remoteMessage.getFrom());
		handlePeelSdk(remoteMessage);
		handleServiceSdkNotification(remoteMessage);
	}

	@Override
	public void onNewToken(String token) {
		Log2.log(LOG_TAG, "Refreshed token: " + token);

		Insights.setUserProperty("fcm_token", token);
		Insights.send(new InsightEvent("FCM_TOKEN").set("fcm_token", token));

		NotificationUtil.processNewToken(getApplicationContext());

	}

	private void handleServiceSdkNotification(RemoteMessage remoteMessage) {
	}

	/**
	 * Any exception from reading or processing the payload is caught and logged, so a malformed
	 * message does not escape onMessageReceived.
	 */
	private static void handlePeelSdk(RemoteMessage remoteMessage) {
		try {
			// Check if message contains a data payload.
			if (remoteMessage.getData().size() > 0) {
				Map<String, String> data = remoteMessage.getData();
				Log2.log(LOG_TAG, "Message data payload: " + data);

				NotificationUtil.processDataNotification(data);
			}

			// Check if message contains a notification payload.
			if (remoteMessage.getNotification() != null) {
				String body = remoteMessage.getNotification().getBody();
				Log2.log(LOG_TAG, "Message Notification Body: " + body);

				NotificationUtil.processMessageNotification(body);
			}
		} catch (Exception e) {
			Log2.error(LOG_TAG, "handlePowerwallSdk() got exception:", e);
		}
	}

}
