/*
 * Reads the saved file's path and a title from the starting intent and shows the decoded file; the
 * share button sends that file as a PNG stream through a system chooser.
 */
package com.is.photoblender;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.is.photoblender.ads.MyBaseActivityWithAds;

import java.io.File;

/**
 * Shows the photo just saved at the "path" extra, and shares it.
 */
public class ShareActivity extends MyBaseActivityWithAds {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.pb_activity_open_translate, R.anim.pb_activity_close_scale);
		setContentView(R.layout.pb_activity_share);
		// Final because the click listener reads it after onCreate returns; a missing or
		// unreadable path leaves the image below empty, since decodeFile then yields null.
		final String path = getIntent().getStringExtra("path");
		((TextView) findViewById(R.id.headertext)).setText(getIntent().getStringExtra("name"));
		setTextViewFont(R.id.headertext);
		((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path));
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/png");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				startActivity(Intent.createChooser(share, getString(R.string.pb_share)));
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Swaps which screen scales and which slides compared with onCreate, so leaving animates
		// the other way.
		overridePendingTransition(R.anim.pb_activity_open_scale, R.anim.pb_activity_close_translate);
	}
}
