/*
 * Each DisplayImage call starts its own AsyncTask: the download runs in the background and the
 * bitmap is set on the UI thread. There is no cache, so the same URL is downloaded again every
 * time.
 */
package com.melbeRa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads pictures off the UI thread and shows them.
 */
public class ImageLoader {

	/**
	 * The context is not used or kept.
	 */
	public ImageLoader(Context context) {
	}

	/** Shows the picture at url in imageView once it is downloaded; a failed download shows none. */
	public void DisplayImage(final String url, final ImageView imageView) {
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream is = new URL(url).openStream();
					Bitmap bm = BitmapFactory.decodeStream(is);
					is.close();
					return bm;
				} catch (Exception e) {
					// Any failure, such as a bad URL or no network, returns null; decodeStream
					// also returns null for data that isn't an image.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bm) {
				// Runs on the UI thread; a null bitmap clears whatever the view showed.
				imageView.setImageBitmap(bm);
			}
		}.execute();
	}
}
