package nl.veldadex.kid_607;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import nl.veldadex.kid_607.Text.TextPushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	@Test
	public void pushMessageShowsANotificationThatOpensTheMessage() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("pushMessage", "Vandaag 2 pizza's voor 15 euro")
				.putExtra("messageTitle", "Pizza-actie")
				.putExtra("channel_id", "acties")
				.putExtra("channel_name", "Acties")
				.putExtra("channel_priority", "4");
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, started).create().get();
		service.onHandleIntent(started);
		assertFalse(wakeLock.isHeld());

		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
		assertEquals("acties", notification.getChannelId());
		assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.getNotificationChannel("acties").getImportance());
		assertEquals("Pizza-actie", shadowOf(notification).getContentTitle());
		assertEquals("Vandaag 2 pizza's voor 15 euro", shadowOf(notification).getContentText());

		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		PushMessageView view = Robolectric.buildActivity(PushMessageView.class, opened).setup().get();
		assertEquals("Pizza-actie", ((TextView) view.findViewById(R.id.PushMessage_Title)).getText().toString());
		assertEquals("Vandaag 2 pizza's voor 15 euro", ((TextView) view.findViewById(R.id.PushMessage_Content)).getText().toString());
		TextView closeButton = (TextView) view.findViewById(R.id.PushMessage_CloseButton);
		assertEquals(TextPushMessage.buttonClose(), closeButton.getText().toString());
		closeButton.performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void aPushWithoutChannelShowsOnTheAppsOwnAndAnErrorEventShowsNothing() {
		NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
		service.onHandleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "send_error"));
		assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());

		service.onHandleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("pushMessage", "Vandaag 2 pizza's voor 15 euro"));
		Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
		assertEquals(TextPushMessage.title(), shadowOf(notification).getContentTitle());
		assertEquals("Vandaag 2 pizza's voor 15 euro", shadowOf(notification).getContentText());
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notificationManager.getNotificationChannel(notification.getChannelId()).getImportance());
	}
}
