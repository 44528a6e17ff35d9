package nl.veldadex.kid_607.UIInterface;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import nl.veldadex.kid_607.Objects.ObjectExceptionCustomers;

/**
 * The bar at the bottom of a screen: its name, the customer's logo and the back button.
 */
public class BottomBarControl {

	/**
	 * Keeps the name on one line, cut off at the end when it is too long for the bar.
	 */
	public static void initLayout(View root, int barId, int textId){
		TextView name = (TextView) root.findViewById(textId);
		name.setSingleLine(true);
		name.setEllipsize(TextUtils.TruncateAt.END);
		root.findViewById(barId).setVisibility(View.VISIBLE);
	}

	public static void setName(View root, int textId, String name){
		((TextView) root.findViewById(textId)).setText(name);
	}

	/**
	 * Shows the customer's logo in the bar.
	 * @return false when the customer has no logo
	 */
	public static boolean setLogo(RelativeLayout bar, SherlockFragmentActivity activity){
		int logoId = ObjectExceptionCustomers.getHeaderLogoID();
		// Zero means the customer has no logo, and the bar is left as it is.
		if (logoId == 0){
			return false;
		}
		// The tag finds a logo added by an earlier call. Calling this again then only swaps the
		// image instead of adding a second view.
		ImageView logo = (ImageView) bar.findViewWithTag("logo");
		if (logo == null){
			logo = new ImageView(activity);
			logo.setTag("logo");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			bar.addView(logo, params);
		}
		logo.setImageResource(logoId);
		return true;
	}

	/**
	 * The image with this id goes back one screen.
	 */
	public static void activateBackButton(int id, View root, final FragmentActivity activity){
		final ImageView backButton = (ImageView) root.findViewById(id);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ClickRotate(activity, backButton).start();
				activity.onBackPressed();
			}
		});
	}

	/**
	 * Turns the tapped image a half turn and back, to show the tap.
	 */
	public static class ClickRotate extends Thread {
		static final int CLICK_DURATION_MS = 100;

		private final Activity _activity;
		private final ImageView _image;

		public ClickRotate(Activity activity, ImageView image){
			_activity = activity;
			_image = image;
			// Set in the constructor, which runs on the thread that creates it (the click
			// handler's UI thread), so the turn shows at once.
			_image.setRotation(180);
		}

		@Override
		public void run(){
			try {
				Thread.sleep(CLICK_DURATION_MS);
			} catch (InterruptedException e){}
			// Views may only be changed on the UI thread, so the reset is posted there. An
			// interrupted sleep only makes the reset come sooner.
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_image.setRotation(0);
				}
			});
		}
	}
}
