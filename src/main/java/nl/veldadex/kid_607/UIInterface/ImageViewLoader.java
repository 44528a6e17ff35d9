/*
 * Fetches a category or product picture off the main thread: doInBackground reads the image file
 * name from the local table and downloads it from the CMS images folder, and onPostExecute puts
 * the decoded bitmap into the view given to the constructor.
 */
package nl.veldadex.kid_607.UIInterface;

import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import nl.veldadex.kid_607.DatabaseManager;
import nl.veldadex.kid_607.Helper;

/**
 * Loads the image of a category or product from the CMS into an ImageView. Executed with the type
 * ("CATEGORY" or "PRODUCT") and the id.
 */
public class ImageViewLoader extends AsyncTask<String, Void, Bitmap> {

	private final ImageView _imageView;

	public ImageViewLoader(ImageView imageView){
		_imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... typeAndId){
		// Any type other than "CATEGORY" reads from artikelen.
		String table = typeAndId[0].equals("CATEGORY") ? "artikelgroepen" : "artikelen";
		String image = DatabaseManager.selectSQLiteQuery("SELECT afbeelding FROM " + table + " WHERE id = ?", typeAndId[1]).getResult(0, 0);
		// An empty file name means no image, so no network request is made.
		if (image.length() == 0){
			return null;
		}
		try {
			InputStream in = new URL(Helper.getCmsUrlBase() + "images/" + image).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e){
			Helper.logError(e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap){
		// A null bitmap from an empty name, a failed download or an undecodable stream leaves the
		// view's current image unchanged.
		if (bitmap != null){
			_imageView.setImageBitmap(bitmap);
		}
	}
}
