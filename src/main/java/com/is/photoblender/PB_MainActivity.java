/*
 * Sets up ads, then waits for the open-photo button, which asks the system to pick an image; the
 * picked item is decoded, stored in the static resultBitmap and PhotoEditor is started, or a toast
 * appears when decoding yields nothing.
 */
package com.is.photoblender;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.is.photoblender.ads.MyAdsController;
import com.is.photoblender.ads.MyBaseMainActivity;

import java.io.InputStream;

/**
 * The main screen: opens a photo from the gallery and hands it to the editor in resultBitmap.
 */
public class PB_MainActivity extends MyBaseMainActivity {

	private static final int PICK_PHOTO_REQUEST_CODE = 1;
	/**
	 * Static, so it outlives this activity; each successful pick overwrites it just before
	 * PhotoEditor starts.
	 */
	static Bitmap resultBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ads platform is chosen before setContentView, whose banner reads it.
		MyAdsController.setTypeAds(this);
		MyAdsController.handleAdsInterstitial(this);
		MyAdsController.listenNetworkChangeToRequestAdsInterstitial(this);
		setContentView(R.layout.pb_activity_main);
		setTextViewFont(R.id.headertext);

		findViewById(R.id.open_photo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other requests, a cancelled pick and a missing result intent are all ignored.
		if (requestCode != PICK_PHOTO_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap photo = null;
		// Any exception while opening or decoding is only logged, leaving photo null for the check
		// below; decodeStream also returns null for data it can't read.
		try {
			InputStream stream = getContentResolver().openInputStream(data.getData());
			photo = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (photo == null) {
			Toast.makeText(getApplicationContext(), getString(R.string.pb_check_import), Toast.LENGTH_SHORT).show();
			return;
		}
		resultBitmap = photo;
		Intent intent = new Intent(this, PhotoEditor.class);
		intent.setAction(Intent.ACTION_MAIN);
		startActivity(intent);
	}
}
