/*
 * Lets the user tune contrast, brightness, saturation and sharpness of the shared editor bitmap in
 * PhotoEditor.edBitmap on a GPU-rendered view, then writes the result back. The four slider
 * listeners follow one pattern: touching a slider whose flag is true captures the image as
 * currently rendered and loads it into a fresh GPUImageView, so earlier adjustments become part of
 * the base image. The matching filter is then installed through switchFilterTo, and slider
 * progress drives the shared FilterAdjuster. The four boolean flags record which slider was
 * released last. Holding compare shows the unfiltered original, and done captures the rendered
 * image and closes.
 */
package com.is.photoblender;

import com.is.photoblender.ads.MyBaseActivityWithAds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class CBSSActivity extends MyBaseActivityWithAds
{
	RelativeLayout rel;

	GPUImageView image;
	/**
	 * Only switchFilterTo assigns these two, so the adjuster always wraps the filter currently set
	 * on the view.
	 */
	private GPUImageFilter mFilter;
	private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

	SeekBar coseek, brseek, saseek, shseek;
	ImageView done, compare;
	ImageView image1;
	/**
	 * The imported image as it was on entry, kept unchanged in image1 for the compare overlay.
	 */
	Bitmap bitmap;
	TextView headertext;
	TextView cotext, brtext, satext, shtext;
	Typeface ttf;

	/**
	 * Each flag is false only while its own slider was the last one released. A true flag on touch
	 * means the base image must be re-captured before that slider's filter is applied. All start
	 * true, so the first drag of any slider captures.
	 */
	Boolean brbool = true, cobool = true, sabool = true, shbool = true;

	private static final int PLUS_ONE_REQUEST_CODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.pb_activity_open_translate,
				R.anim.pb_activity_close_scale);

		setContentView(R.layout.pb_activity_contrast_control);
		image = (GPUImageView) findViewById(R.id.gpuimage);
		rel = (RelativeLayout) findViewById(R.id.rel);
		coseek = (SeekBar) findViewById(R.id.coseek);
		brseek = (SeekBar) findViewById(R.id.brseek);
		saseek = (SeekBar) findViewById(R.id.saseek);
		shseek = (SeekBar) findViewById(R.id.shseek);
		done = (ImageView) findViewById(R.id.done);
		compare = (ImageView) findViewById(R.id.compare);
		image1 = (ImageView) findViewById(R.id.image1);

		// 50 is sent to the adjuster as the first progress value when a filter is adjusted.
		coseek.setProgress(50);
		brseek.setProgress(50);
		saseek.setProgress(50);
		shseek.setProgress(50);

		headertext = (TextView) findViewById(R.id.headertext);
		cotext = (TextView) findViewById(R.id.cotext);
		brtext = (TextView) findViewById(R.id.brtext);
		satext = (TextView) findViewById(R.id.satext);
		shtext = (TextView) findViewById(R.id.shtext);

		ttf = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		cotext.setTypeface(ttf, Typeface.BOLD);
		brtext.setTypeface(ttf, Typeface.BOLD);
		satext.setTypeface(ttf, Typeface.BOLD);
		shtext.setTypeface(ttf, Typeface.BOLD);

		// On a null bitmap, execution continues after finish(), and bitmap.getWidth() in the try
		// block throws. The catch absorbs it, so onCreate completes while the activity finishes.
		bitmap = PhotoEditor.edBitmap;
		if (bitmap == null)
		{
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.pb_check_import),
					Toast.LENGTH_SHORT).show();
			finish();
		}
		try
		{
			image.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
			image.setImage(bitmap);
			image1.setImageBitmap(bitmap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The original stays hidden behind the GPU view until CompareTouchListener shows it.
		image1.setVisibility(View.INVISIBLE);

		coseek.setOnSeekBarChangeListener(new ContrastSeekBarListener());
		brseek.setOnSeekBarChangeListener(new BrightnessSeekBarListener());
		saseek.setOnSeekBarChangeListener(new SaturationSeekBarListener());
		shseek.setOnSeekBarChangeListener(new SharpenSeekBarListener());

		done.setOnClickListener(new DoneClickListener());
		compare.setOnTouchListener(new CompareTouchListener());
		setTextViewFont(R.id.headertext);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		overridePendingTransition(R.anim.pb_activity_open_scale,
				R.anim.pb_activity_close_translate);
	}

	/**
	 * The filter is replaced only when none is set yet or the new one is of a different class.
	 * Re-touching the slider that was just used keeps the same filter and adjuster, so its
	 * adjustments continue from where they stopped. A null argument is ignored once a filter
	 * exists.
	 */
	private void switchFilterTo(final GPUImageFilter filter)
	{
		if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass())))
		{
			mFilter = filter;
			image.setFilter(mFilter);
			mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
		}
	}

	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.getActiveNetworkInfo();
		// The active network is queried but never reported as connected
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Contrast slider. The brightness, saturation and sharpen listeners below repeat this logic
	 * with their own flag and filter type.
	 */
	class ContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener
	{

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Marks contrast as the last slider used, so the next contrast touch skips the
			// re-capture and every other slider performs one.
			cobool = false;
			brbool = true;
			sabool = true;
			shbool = true;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			Bitmap bt = null;
			// Example: drag contrast, then brightness. The brightness touch finds brbool true and
			// captures the contrast-filtered render. That capture becomes the new view's base
			// image, so the brightness filter stacks on top of it.
			if (cobool)
			{
				try
				{
					bt = image.capture();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				// Clears every child of rel and replaces the view with a new one. The field image
				// now points at the new view, and later captures and renders go through it.
				rel.removeAllViews();
				image = new GPUImageView(getApplicationContext());
				image.setRatio((float) bt.getWidth() / bt.getHeight());
				image.setImage(bt);
				image.requestRender();
				rel.addView(image);
			}
			// Runs whether or not a capture happened. On a fresh view the filter class usually
			// differs from the previous slider's, so the new filter is attached to the new view.
			switchFilterTo(GPUImageFilterTools
					.createFilterForType(CBSSActivity.this, GPUImageFilterTools.FilterType.CONTRAST));
			image.requestRender();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// The adjuster is null until a filter has been installed by a touch.
			if (mFilterAdjuster != null)
			{
				mFilterAdjuster.adjust(progress);
			}
			image.requestRender();
		}

	}

	/**
	 * Same as the contrast listener, with brbool and the brightness filter.
	 */
	class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener
	{

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			cobool = true;
			brbool = false;
			sabool = true;
			shbool = true;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			Bitmap bt = null;
			if (brbool)
			{
				try
				{
					bt = image.capture();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				rel.removeAllViews();
				image = new GPUImageView(getApplicationContext());
				image.setRatio((float) bt.getWidth() / bt.getHeight());
				image.setImage(bt);
				image.requestRender();
				rel.addView(image);
			}
			switchFilterTo(GPUImageFilterTools.createFilterForType(CBSSActivity.this,
					GPUImageFilterTools.FilterType.BRIGHTNESS));
			image.requestRender();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			if (mFilterAdjuster != null)
			{
				mFilterAdjuster.adjust(progress);
			}
			image.requestRender();
		}

	}

	/**
	 * Same as the contrast listener, with sabool and the saturation filter.
	 */
	class SaturationSeekBarListener implements SeekBar.OnSeekBarChangeListener
	{

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			cobool = true;
			brbool = true;
			sabool = false;
			shbool = true;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			Bitmap bt = null;
			if (sabool)
			{
				try
				{
					bt = image.capture();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				rel.removeAllViews();
				image = new GPUImageView(getApplicationContext());
				image.setRatio((float) bt.getWidth() / bt.getHeight());
				image.setImage(bt);
				image.requestRender();
				rel.addView(image);
			}
			switchFilterTo(GPUImageFilterTools.createFilterForType(CBSSActivity.this,
					GPUImageFilterTools.FilterType.SATURATION));
			image.requestRender();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			if (mFilterAdjuster != null)
			{
				mFilterAdjuster.adjust(progress);
			}
			image.requestRender();
		}

	}

	/**
	 * Same as the contrast listener, with shbool and the sharpen filter.
	 */
	class SharpenSeekBarListener implements SeekBar.OnSeekBarChangeListener
	{

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			cobool = true;
			brbool = true;
			sabool = true;
			shbool = false;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			Bitmap bt = null;
			if (shbool)
			{
				try
				{
					bt = image.capture();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				rel.removeAllViews();
				image = new GPUImageView(getApplicationContext());
				image.setRatio((float) bt.getWidth() / bt.getHeight());
				image.setImage(bt);
				image.requestRender();
				rel.addView(image);
			}
			switchFilterTo(GPUImageFilterTools.createFilterForType(CBSSActivity.this,
					GPUImageFilterTools.FilterType.SHARPEN));
			image.requestRender();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			if (mFilterAdjuster != null)
			{
				mFilterAdjuster.adjust(progress);
			}
			image.requestRender();
		}

	}

	/**
	 * Shows the original only while the finger is down.
	 */
	class CompareTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				image1.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_UP:
				image1.setVisibility(View.INVISIBLE);
				break;
			}
			// Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
			// reach this listener.
			return true;
		}
	}

	/**
	 * Writes the final render back to the shared editor bitmap.
	 */
	class DoneClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				// If the capture is interrupted, the exception skips finish(), so the activity
				// stays open and edBitmap keeps its previous value.
				PhotoEditor.edBitmap = image.capture();
				finish();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

		}
	}

}
