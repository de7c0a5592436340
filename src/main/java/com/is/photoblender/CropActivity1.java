/*
 * Decodes an image file whose path arrives in the "uri" intent extra, scales it to the display and
 * shows it in a fixed-aspect crop view. The flip buttons replace the working bitmap with a
 * mirrored copy. Done stores the cropped result in the static field bitmap for the caller to read
 * and finishes with RESULT_OK.
 */
package com.is.photoblender;

import com.is.photoblender.ads.MyBaseActivityWithAds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.is.photoblender.crop.CropImageView;

public class CropActivity1 extends MyBaseActivityWithAds
{

	CropImageView cropimage;

	ImageView verticalflip, horizontalflip, done;
	/**
	 * The working bitmap, replaced by each flip so that flips accumulate.
	 */
	Bitmap bm;
	/**
	 * Static so that the caller can read the crop after this activity finishes. The result intent
	 * carries no data.
	 */
	static Bitmap bitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.pb_activity_open_translate,
				R.anim.pb_activity_close_scale);

		setContentView(R.layout.pb_activity_crop1_layout);

		Intent i = getIntent();
		bm = BitmapFactory.decodeFile(i.getStringExtra("uri"));

		if (bm == null)
		{
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.pb_check_import),
					Toast.LENGTH_SHORT).show();
			finish();
		}

		// With a null bm, resizeBitmap catches the exception and returns null, and that null
		// reaches the crop view.
		bm = resizeBitmap(bm);

		cropimage = (CropImageView) findViewById(R.id.cropimage);
		cropimage.setFixedAspectRatio(true);
		cropimage.setImageBitmap(bm);
		verticalflip = (ImageView) findViewById(R.id.verticalflip);
		horizontalflip = (ImageView) findViewById(R.id.horizontalflip);
		done = (ImageView) findViewById(R.id.done);

		verticalflip.setOnClickListener(new VerticalFlipClickListener());
		horizontalflip.setOnClickListener(new HorizontalFlipClickListener());
		done.setOnClickListener(new CropDoneClickListener());
		setTextViewFont(R.id.appname);

	}

	@Override
	protected void onPause()
	{
		super.onPause();

		overridePendingTransition(R.anim.pb_activity_open_scale,
				R.anim.pb_activity_close_translate);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	class CropDoneClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			bitmap = cropimage.getCroppedImage();
			Intent i = new Intent();
			// When the activity is embedded in a parent, the result has to be set on the parent to
			// reach the caller.
			if (getParent() == null)
			{
				setResult(RESULT_OK, i);
			}
			else
			{
				getParent().setResult(RESULT_OK, i);
			}
			finish();

		}

	}

	class HorizontalFlipClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			Matrix matrix = new Matrix();
			// Scaling x by -1 mirrors left-to-right. createBitmap applies the matrix to the whole
			// image, keeping the same width and height.
			matrix.preScale(-1, 1);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
			cropimage.setImageBitmap(bm);
		}
	}

	class VerticalFlipClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			Matrix matrix = new Matrix();
			matrix.preScale(1, -1);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
			cropimage.setImageBitmap(bm);
		}
	}

	/**
	 * Scales the bitmap to fill the display width or height while keeping its aspect ratio. With a
	 * 1080x1920 display, 800x600 has widthratio 1.33 above 0.75, so it becomes 1080x810. 600x1200
	 * has heightratio 2 above 1.5, so it becomes 960x1920. On any exception the input is returned
	 * unchanged.
	 */
	Bitmap resizeBitmap(Bitmap bit)
	{
		float width, height, heightratio, widthratio;
		float displaywidth, displayheight;
		try
		{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			displaywidth = dm.widthPixels;
			displayheight = dm.heightPixels;
			if (isNetworkAvailable())
			{
				width = bit.getWidth();
				height = bit.getHeight();
				widthratio = width / height;
				heightratio = height / width;
			}
			else
			{
				width = bit.getWidth();
				height = bit.getHeight();
				widthratio = width / height;
				heightratio = height / width;
			}

			if (width > displaywidth)
			{
				width = displaywidth;
				height = width * heightratio;
			}
			else if (height > displayheight)
			{
				height = displayheight;
				width = height * widthratio;
			}
			else
			{
				if (widthratio > 0.75f)
				{
					width = displaywidth;
					height = width * heightratio;
				}
				else if (heightratio > 1.5f)
				{
					height = displayheight;
					width = height * widthratio;
				}
				else
				{
					width = displaywidth;
					height = width * heightratio;
				}
			}
			// Whichever branch ran, the size is then brought within the display, height first.
			if (height > displayheight)
			{
				height = displayheight;
				width = height * widthratio;
			}
			if (width > displaywidth)
			{
				width = displaywidth;
				height = width * heightratio;
			}

			// Sizes are truncated to int. An extreme ratio that truncates to 0 makes
			// createScaledBitmap throw, which the catch turns into returning the original.
			bit = Bitmap.createScaledBitmap(bit, (int) width, (int) height, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return bit;
	}

	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.getActiveNetworkInfo();
		// The active network is queried but never reported as connected
		return false;
	}
}
