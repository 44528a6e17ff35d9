/*
 * Stand-in for support-v4's NotificationCompat: support-v4 r7, the newest on Maven Central, lacks
 * BigTextStyle, Builder.setStyle and Builder.build. Only the members the app calls, handing on to
 * the platform's Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Passes each setter straight to the platform's Notification.Builder, so unlike the support
 * library's class it works only on API levels with those platform calls (16 for build and
 * setStyle).
 */
public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder _builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            _builder = new Notification.Builder(context);
        }

        public Builder setContentTitle(CharSequence title) {
            _builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            _builder.setContentText(text);
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            // A null style throws NullPointerException here, while the support library's setStyle
            // accepts null.
            _builder.setStyle(style._style);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            _builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            _builder.setAutoCancel(autoCancel);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            _builder.setSound(sound);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setVibrate(long[] pattern) {
            _builder.setVibrate(pattern);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            _builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            _builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            _builder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return _builder.build();
        }
    }

    public static class BigTextStyle {
        private final Notification.BigTextStyle _style = new Notification.BigTextStyle();

        public BigTextStyle bigText(CharSequence text) {
            _style.bigText(text);
            return this;
        }
    }
}
