/*
 * Handles push intents passed on by the wakeful broadcast receiver and turns message payloads into
 * notifications that open PushMessageView. onCreate prepares the helper context and database
 * before any intent is handled. From Oreo on, an ordinary message with extras is shown on the
 * channel named in the payload, with the payload's title; on older versions only the message text
 * is used, under the app name. Both paths use one fixed notification id, so each new notification
 * replaces the previous one, and the wake lock is released after every intent.
 */
package nl.veldadex.kid_607;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import nl.veldadex.kid_607.Text.TextPushMessage;

public class GCMIntentService extends IntentService
{
	/**
	 * Payload keys; title and channel keys are read only on the Oreo path.
	 */
	private static final String _PUSH_MESSAGE_KEY = "pushMessage";
	private static final String _PUSH_MESSAGE_TITLE = "messageTitle";
	private static final String _PUSH_CHANNEL_ID = "channel_id";
	private static final String _PUSH_CHANNEL_NAME = "channel_name";
	private static final String _PUSH_CHANNEL_PRIORITY = "channel_priority";
	
	private static final Uri _DEFAULT_SOUND = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	/**
	 * Shared by both paths, so only the latest push stays in the shade.
	 */
	private static int _NOTIFICATION_ID = 1;

	public GCMIntentService() 
	{
		super("GCMIntentService");
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Runs once per service instance, before any onHandleIntent call.
		Helper.setContext(getApplicationContext());
		DatabaseManager.init();
	}

	@Override
	protected void onHandleIntent(Intent intent) 
	{
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		
		// The getMessageType() intent parameter must be the intent you receive in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		String message = "";
		
		// From Oreo on, ordinary messages are shown on the channel the payload names; without one,
		// on the app's own channel with the default priority and title.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Send-error and deleted types are ignored here, as on the older path.
			if (! extras.isEmpty() && messageType.equalsIgnoreCase(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE))
				_showNotificationOreoPlus(extras);
		}
		else 
		{
			if (! extras.isEmpty()) 
			{
				if (messageType.equalsIgnoreCase(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE))	
				{
					// May be null when the payload lacks this key; the length check below then
					// skips the notification.
					message = extras.getString(_PUSH_MESSAGE_KEY);
				}
				else if (messageType.equalsIgnoreCase(GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR))
				{
					// No need to handle an error case ...
				}
				else if (messageType.equalsIgnoreCase(GoogleCloudMessaging.MESSAGE_TYPE_DELETED))
				{
					// No need to handle when the Google Play Services delete messages ...
				}
			}
			
			//Display only if have content
			if ((message != null) && (message.length() > 0))
			{
				_showNotification(message);
			}
		}
		
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GCMPushMessageReceiver.completeWakefulIntent(intent);
	}
	
	@SuppressWarnings("deprecation")
	private void _showNotificationOreoPlus(Bundle bundle)
	{
		// Missing channel extras fall back to the package name as channel id and the app name as
		// channel name.
		String channelID = bundle.getString(_PUSH_CHANNEL_ID, getPackageName());
		CharSequence channelName = bundle.getString(_PUSH_CHANNEL_NAME, getResources().getString(R.string.app_name));
		// Fails with NumberFormatException when the priority extra is not an integer.
		int channelImportance = Integer.parseInt(bundle.getString(_PUSH_CHANNEL_PRIORITY, "" + NotificationManager.IMPORTANCE_DEFAULT));
		String title = bundle.getString(_PUSH_MESSAGE_TITLE, TextPushMessage.title());
		String message = bundle.getString(_PUSH_MESSAGE_KEY);
		
		Intent notificationIntent = new Intent(this, PushMessageView.class);
		notificationIntent.putExtra("pushMessageTitle", title);
		notificationIntent.putExtra("pushMessageContent", message);
		notificationIntent.putExtra("closeButton", TextPushMessage.buttonClose());
		
		// A request code from the current time gives each notification its own PendingIntent, so
		// its extras are not merged with an earlier one; the cast keeps only the low 32 bits.
		PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, 0); 
		
		NotificationChannel mChannel = new NotificationChannel(channelID, channelName, channelImportance);
		
		Notification notification = new Notification.Builder(this)
			.setContentTitle(title)
			.setContentText(message)
			.setSmallIcon(R.drawable.push_white)
			.setChannelId(channelID)
			.setOnlyAlertOnce(true)
			.setAutoCancel(true)
			.setSound(_DEFAULT_SOUND)
			.setContentIntent(contentIntent)
			.build();
		
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel must exist before notify posts on it.
		mNotificationManager.createNotificationChannel(mChannel);
		mNotificationManager.notify(_NOTIFICATION_ID, notification);
	}

	@SuppressWarnings("deprecation")
	private void _showNotification(String message) 
	{
		// Create the intent for the notification view
		Intent notificationIntent = new Intent(this, PushMessageView.class);
		// The view's title is the push title text, while the notification itself shows the app
		// name.
		notificationIntent.putExtra("pushMessageTitle", TextPushMessage.title());
		notificationIntent.putExtra("pushMessageContent", message);
		notificationIntent.putExtra("closeButton", TextPushMessage.buttonClose());
        
        // Add additional notification parameters
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, 0);

		// Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
		        .setContentTitle(getResources().getString(R.string.app_name))
		        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		        .setContentText(message)
		        .setOnlyAlertOnce(true)
		        .setAutoCancel(true)
		        .setSound(_DEFAULT_SOUND)
		        .setVibrate(new long[] {0, 1000});
        // From Lollipop on, the white small icon is paired with the app icon as large icon;
        // earlier versions use the app icon as small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
        	builder
        		.setSmallIcon(R.drawable.push_white)
        		.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
		} 
		else
		{
			builder.setSmallIcon(R.drawable.icon);
		}
        builder.setContentIntent(contentIntent);
        
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(_NOTIFICATION_ID, builder.build());
	}
}
