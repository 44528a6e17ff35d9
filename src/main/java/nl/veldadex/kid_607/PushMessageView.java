package nl.veldadex.kid_607;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows a push message opened from its notification: the title and content come with the intent
 * from GCMIntentService, as does the text of the close button.
 */
public class PushMessageView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra keys "pushMessageTitle", "pushMessageContent" and "closeButton" must match
		// those the intent is filled with.
		setContentView(R.layout.push_message_view);

		((TextView) findViewById(R.id.PushMessage_Title)).setText(getIntent().getStringExtra("pushMessageTitle"));
		((TextView) findViewById(R.id.PushMessage_Content)).setText(getIntent().getStringExtra("pushMessageContent"));

		Button closeButton = (Button) findViewById(R.id.PushMessage_CloseButton);
		closeButton.setText(getIntent().getStringExtra("closeButton"));
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing only finishes this activity.
				finish();
			}
		});
	}
}
