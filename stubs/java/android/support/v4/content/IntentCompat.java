/*
 * Stand-in for support-v4's IntentCompat: support-v4 r7, the newest on Maven Central, lacks
 * makeRestartActivityTask. Only the member the app calls, handing on to the platform.
 */
package android.support.v4.content;

import android.content.ComponentName;
import android.content.Intent;

public class IntentCompat {

    /**
     * Needs API 11, unlike support-v4's, which also works below it.
     */
    public static Intent makeRestartActivityTask(ComponentName mainActivity) {
        return Intent.makeRestartActivityTask(mainActivity);
    }
}
