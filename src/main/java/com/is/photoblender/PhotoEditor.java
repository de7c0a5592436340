/*
 * The main photo-editing screen loads a photo and keeps two bitmaps: `bitmap`, the state it was
 * opened in, and the static `edBitmap`, the current edit that other screens and `onResume` read
 * and replace. A shared image (`ACTION_SEND`) is resampled to a local copy and then scaled to the
 * screen; `ACTION_MAIN` takes the bitmap that `PB_MainActivity` left in its static field. Each
 * tool button shows a full-screen ad through `MyAdsController` and then starts its own activity.
 * The sticker and crop tools return results through request codes 1001 and 1002. Done captures the
 * drawing area, trims its transparent margins and writes a PNG in a second progress stage. When
 * that stage's dialog is dismissed, the file is scanned into the gallery and `ShareActivity`
 * opens.
 */
package com.is.photoblender;

import com.is.photoblender.ads.MyAdsController;
import com.is.photoblender.ads.MyBaseActivityWithAds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.is.photoblender.stickerview.StickerImageView;
import com.telpoo.frame.database.DbUtils;
import com.is.photoblender.ads.Idelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoEditor extends MyBaseActivityWithAds {

	private static final int PLUS_ONE_REQUEST_CODE = 0;
	RelativeLayout allrel, header, footer, rel, forcalrel;
	TextView headertext;
	ImageView enhancer, crop, orientation, effects, overlays, frames, border,
			stickers, text, done;
	ImageView image;
	Bitmap bitmap;
	/**
	 * Static so that the tool activities and later instances of this screen see the same current
	 * edit; `onResume` always displays it.
	 */
	static Bitmap edBitmap;
	Button compare;
	Animation bottomUp, bottomDown;
	LinearLayout logo_ll;
	Typeface ttf;
	/**
	 * Trimmed capture from the last Done press; it is the same object that `resultBitmap` then
	 * points at.
	 */
	static Bitmap withoutwatermark;
	/**
	 * Bitmap the file-writing stage compresses to PNG; it is set only by the capture thread of the
	 * Done button.
	 */
	Bitmap resultBitmap;
	int screenheight = 0, screenwidth = 0;
	/**
	 * Only the most recently added sticker; earlier stickers stay in `rel` but are no longer
	 * referenced here.
	 */
	StickerImageView stickerImage;
	/**
	 * Set on the save thread and read later by `ShareDismissListener` on the UI thread, after the
	 * dialog is dismissed.
	 */
	String filename,photoFile;
	
	/**
	 * Hides the handles of the last sticker so they are not drawn into the capture or left showing
	 * while another tool runs.
	 */
	private void hideSticker() {
		if (null != stickerImage) {
			if (!stickerImage.getControlItemsHidden()) {
				stickerImage.setControlItemsHidden(true);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 1001 is the request code used when opening StickerActivity.
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				String urlImg = data.getStringExtra("data");
				// Every OK result builds a new sticker view and moves the `stickerImage` reference
				// to it, so several stickers can sit in `rel` at once.
				stickerImage = new StickerImageView(this);
				stickerImage.setImageFromUrl(urlImg);
				stickerImage.bringToFront();
				stickerImage.setCurrentSticker(stickerImage);
				
				// The sticker's own width and height are kept and it is centred in `rel`; being a
				// child of `rel` makes it part of the Done capture.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						stickerImage.getLayoutParams());
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				stickerImage.setLayoutParams(layoutParams);
			    rel.addView(stickerImage);
			}
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			// CropActivity1 hands its result back in its static bitmap; onResume shows it.
			edBitmap = CropActivity1.bitmap;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.pb_activity_open_translate,R.anim.pb_activity_close_scale);
		setContentView(R.layout.pb_activity_photoeditor);
		allrel = (RelativeLayout) findViewById(R.id.allrel);
		header = (RelativeLayout) findViewById(R.id.header);
		footer = (RelativeLayout) findViewById(R.id.footer);
		footer.setVisibility(RelativeLayout.INVISIBLE);
		rel = (RelativeLayout) findViewById(R.id.rel);
		forcalrel = (RelativeLayout) findViewById(R.id.forcalrel);
		headertext = (TextView) findViewById(R.id.headertext);
		enhancer = (ImageView) findViewById(R.id.enhancer);
		crop = (ImageView) findViewById(R.id.crop);
		orientation = (ImageView) findViewById(R.id.orientation);
		effects = (ImageView) findViewById(R.id.effects);
		overlays = (ImageView) findViewById(R.id.overlays);
		frames = (ImageView) findViewById(R.id.frames);
		border = (ImageView) findViewById(R.id.border);
		stickers = (ImageView) findViewById(R.id.stickers);
		text = (ImageView) findViewById(R.id.text);
		done = (ImageView) findViewById(R.id.done);
		compare = (Button) findViewById(R.id.compare);
		image = (ImageView) findViewById(R.id.image);
		logo_ll = (LinearLayout) findViewById(R.id.logo_ll);

		ImageView back_btn = (ImageView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		footer.setVisibility(ImageView.VISIBLE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenwidth = displaymetrics.widthPixels;
		screenheight = displaymetrics.heightPixels;
		Intent receivedIntent = getIntent();
		String receivedAction = receivedIntent.getAction();

		// Only `ACTION_SEND` and `ACTION_MAIN` are handled; with any other action neither branch
		// runs and `bitmap` stays null.
		if (receivedAction.equals(Intent.ACTION_SEND)) {
			Uri receivedUri = receivedIntent
					.getParcelableExtra(Intent.EXTRA_STREAM);
			if (receivedUri != null) {

				try {
					String filepath = getRealPathFromURI(receivedUri);

					// The copy always goes to the same MUS.png, so each share overwrites the
					// previous one.
					String new_loc = DbUtils
							.getLocalStorageDirPath(getApplicationContext())
							+ "/MUS.png";
					try {
						// The longer screen side is the size limit; on a 1080x1920 screen it is
						// 1920, whatever the orientation.
						int max_px_sz = screenwidth > screenheight ? screenwidth
								: screenheight;

						ImageUtils.resampleImageAndSaveToNewLocation(filepath,
								new_loc, max_px_sz); 
					} catch (Exception e) {
						e.printStackTrace();
						// A failed resample leaves no copy, so an earlier share's copy is not shown.
						new File(new_loc).delete();
					}

					// If decoding yields null, getWidth throws and the outer catch leaves bitmap
					// unscaled.
					bitmap = BitmapFactory.decodeFile(new_loc);

					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// Worked example on a 1080x1920 screen with an 800x600 photo: neither side is
					// too big, `rat1` 1.33 is above 0.75, so the width becomes 1080 and the height
					// 1080*0.75=810. A 2000x1000 photo takes the first branch instead and becomes
					// 1080x540.
					float wr = dm.widthPixels;
					float hr = dm.heightPixels;
					float wd = bitmap.getWidth();
					float he = bitmap.getHeight();
					float rat1 = wd / he;
					float rat2 = he / wd;
					// Now we check if the image need resizing or not
					if (wd > wr) {
						wd = wr;
						he = wd * rat2;
					} else if (he > hr) {
						he = hr;
						wd = he * rat1;
					} else if (rat1 > 3f / 4f) {
						wd = wr;
						he = wd * rat2;
					} else if (rat2 > 3f / 2f) {
						he = hr;
						wd = he * rat1;
					} else {
						wd = wr;
						he = wd * rat2;
					}
					// Sizes are truncated to int and the filter flag is false, so scaling picks
					// nearest pixels without smoothing.
					bitmap = Bitmap.createScaledBitmap(bitmap, (int) wd,
							(int) he, false);
					edBitmap = bitmap;

				} catch (Exception e) {
					e.printStackTrace();
					// The editor shows what was opened, if anything, not an earlier photo.
					edBitmap = bitmap;
				}

			}
		} else if (receivedAction.equals(Intent.ACTION_MAIN)) {
			// Both fields start as the same object, so Compare shows no difference until a tool
			// puts a new bitmap in `edBitmap`.
			bitmap = PB_MainActivity.resultBitmap;
			edBitmap = PB_MainActivity.resultBitmap;
		}

		// `onResume` runs after `onCreate` and sets `edBitmap` on the same view, so this is
		// replaced almost at once.
		image.setImageBitmap(bitmap);
		ttf = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		enhancer.setOnClickListener(new EnhancerClickListener());
		crop.setOnClickListener(new CropClickListener());
		orientation.setOnClickListener(new OrientationClickListener());
		effects.setOnClickListener(new EffectsClickListener());
		overlays.setOnClickListener(new OverlaysClickListener());
		frames.setOnClickListener(new FramesClickListener());
		border.setOnClickListener(new BorderClickListener());
		stickers.setOnClickListener(new StickersClickListener());
		text.setOnClickListener(new TextClickListener());

		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSticker();
				// Bitmap for save
				logo_ll.setVisibility(View.VISIBLE);
				
				logo_ll.setDrawingCacheEnabled(true);
				logo_ll.setDrawingCacheEnabled(false);

				logo_ll.setVisibility(View.INVISIBLE);

				// Not cancelable, so the user can't leave the screen while the capture is trimmed.
				final ProgressDialog ringProgressDialog = ProgressDialog.show(
						PhotoEditor.this, "", getString(R.string.pb_save_image_), true);
				ringProgressDialog.setCancelable(false);
				// Capturing rel includes the base image and any stickers added to it. It is drawn
				// here, on the UI thread that owns the view; a view with no cache gives null.
				rel.setDrawingCacheEnabled(true);
				Bitmap cache = rel.getDrawingCache();
				final Bitmap captured = cache == null ? null : Bitmap.createBitmap(cache);
				rel.setDrawingCacheEnabled(false);
				// Trimming reads every pixel with `getPixel`, so it runs off the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Transparent margins are trimmed; a missing capture throws here.
							withoutwatermark = CropBitmapTransparency(captured);
							// `edBitmap` keeps the untrimmed capture with the stickers drawn into
							// it, so after saving, Compare and `onResume` show that image.
							edBitmap = captured;
							resultBitmap = withoutwatermark;

							// Keeps the dialog up for at least a second even when trimming is
							// quick.
							Thread.sleep(1000);
						} catch (Exception e) {
							saveFailed(ringProgressDialog, "Can't save image.");
							return;
						}
						ringProgressDialog.dismiss();
					}
				}).start();
				// Dismissing this dialog is what starts the file-writing stage; `saveFailed`
				// clears this listener first, so a failed capture stops here.
				ringProgressDialog.setOnDismissListener(new SaveImageDismissListener());

			}
			
			// Second stage: writes `resultBitmap` to a new PNG on a worker thread behind a fresh
			// non-cancelable dialog.
			class SaveImageDismissListener implements DialogInterface.OnDismissListener {

				@Override
				public void onDismiss(DialogInterface dialog) {
					final ProgressDialog ringProgressDialog = ProgressDialog.show(
							PhotoEditor.this, "", getString(R.string.pb_save_image_), true);
					ringProgressDialog.setCancelable(false);
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								
								// `mkdirs` also creates any missing parent folders of "Photo
								// Collage".
								final File pictureFileDir = new File(DbUtils.getLocalStorageDir(getApplicationContext()),"/Photo Collage");
			        	        
			     				if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
			     					Log.d("", "Can't create directory to save image.");
			     					saveFailed(ringProgressDialog, "Can't create directory to save image.");
			     		            return;
			     				} else {
			     					// A millisecond timestamp gives each save its own file, for
			     					// example Photo_<millis>.png.
			     					photoFile = "Photo_" +System.currentTimeMillis() + ".png";
			    					filename = pictureFileDir.getPath() + File.separator + photoFile;
			    					File pictureFile = new File(filename);
			    					
			    					try {
			    						// If the file already exists, opening the stream truncates
			    						// it; otherwise the stream would create it anyway.
			    						if (!pictureFile.exists()) {
			    							pictureFile.createNewFile();
			    						}
			    						FileOutputStream ostream = new FileOutputStream(pictureFile);
			    						try {
			    							// PNG is lossless, so the quality argument 10 has no
			    							// effect on the output. compress says false when it
			    							// can't write.
			    							if (!resultBitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream)) {
			    								throw new IOException("Can't write " + filename);
			    							}
			    							ostream.flush();
			    						} finally {
			    							ostream.close();
			    						}
			    					} catch (Exception e) {
			    						e.printStackTrace();
			    						saveFailed(ringProgressDialog, "Can't save image.");
			    						return;
			    					}
									
									 // The dismiss only comes after a successful write, so
									 // `ShareDismissListener` runs only when the file exists.
									 Thread.sleep(1000);
									 ringProgressDialog.dismiss();
			     				}
								
								
							} catch (Exception e) {
							}
						}
					}).start();
					ringProgressDialog.setOnDismissListener(new ShareDismissListener());
				}

				class ShareDismissListener implements DialogInterface.OnDismissListener {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// Runs on the UI thread: it shows the path, has the file scanned and opens
						// `ShareActivity` with both the full path and the bare file name.
						Toast.makeText(getApplicationContext(),getString(R.string.pb_saved)+" " + filename, Toast.LENGTH_SHORT).show();
						addImageGallery(new File(filename));
						Intent intent = new Intent(PhotoEditor.this, ShareActivity.class);
						intent.putExtra("path", filename);
						intent.putExtra("name", photoFile);
						
						startActivity(intent);
					}
				}
				
			}
		});

		// Holding the button shows the opening state and releasing it shows the current edit.
		// Returning true claims the `ACTION_DOWN`, which is needed for the `ACTION_UP` to reach
		// this listener.
		compare.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					image.setImageBitmap(bitmap);
					break;
				case MotionEvent.ACTION_UP:
					image.setImageBitmap(edBitmap);
					break;
				}
				return true;
			}

		});
		setTextViewFont(R.id.headertext);

	}

	/**
	 * Copies `bitmap` into a new bitmap of the same size and config and draws `logo` in its
	 * bottom-right corner. A logo wider than the base is first shrunk to the base width, keeping
	 * its aspect; otherwise a logo taller than the base is shrunk to the base height. Example:
	 * base 1000x800 with logo 1200x300 gives a 1000x250 logo drawn at (0,550).
	 */
	Bitmap mergelogo(Bitmap bitmap, Bitmap logo) {
		Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getConfig());

		float wr = bitmap.getWidth();
		float hr = bitmap.getHeight();
		float wd = logo.getWidth();
		float he = logo.getHeight();
		float rat1 = wd / he;
		float rat2 = he / wd;
		if (wd > wr) {
			wd = wr;
			he = wd * rat2;
			logo = Bitmap.createScaledBitmap(logo, (int) wd, (int) he, false);
		} else if (he > hr) {
			he = hr;
			wd = he * rat1;
			logo = Bitmap.createScaledBitmap(logo, (int) wd, (int) he, false);
		}

		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(logo, bitmap.getWidth() - logo.getWidth(),
				bitmap.getHeight() - logo.getHeight(), null);

		return resultBitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// `onActivityResult` runs before `onResume`, so a crop result placed in `edBitmap` there
		// is shown here on return.
		image.setImageBitmap(edBitmap);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.pb_activity_open_scale, R.anim.pb_activity_close_translate);
	}

	/**
	 * Resolves a content URI to a file path through its DATA column; when the query gives no
	 * cursor, the URI's own path is returned.
	 */
	private String getRealPathFromURI(Uri contentURI) {
		Cursor cursor = this.getContentResolver().query(contentURI, null, null,
				null, null);
		if (cursor == null) {
			return contentURI.getPath();
		} else {
			cursor.moveToFirst();
			int index = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			// With no DATA column or no row getString throws; the cursor is closed all the same.
			try {
				return cursor.getString(index);
			} finally {
				cursor.close();
			}
		}
	}

	class TextClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					Intent intent = new Intent(PhotoEditor.this, TextActivity.class);
					// The height of `forcalrel` is passed to the text tool as "forcal".
					intent.putExtra("forcal", forcalrel.getHeight());
					startActivity(intent);
				}
			});
			
		}
	}

	class StickersClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Unlike the other tools, this one leaves the current sticker's handles visible.
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					Intent i = new Intent(PhotoEditor.this, StickerActivity.class);
					// 1001 is the request code that `onActivityResult` turns into a new sticker
					// view.
					startActivityForResult(i,1001);
				}
			});
			
		}
	}

	class BorderClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					startActivity(new Intent(PhotoEditor.this, BorderActivity.class));
				}
			});
		}
	}

	class FramesClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					startActivity(new Intent(PhotoEditor.this, FramesActivity.class));
				}
			});
			
		}
	}

	class OverlaysClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					startActivity(new Intent(PhotoEditor.this, OverlaysActivity.class));
				}
			});
		}
	}

	class EffectsClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					startActivity(new Intent(PhotoEditor.this, EffectsActivity.class));
				}
			});
			
		}
	}

	class OrientationClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					startActivity(new Intent(PhotoEditor.this, OrientationActivity.class));
				}
			});
			
		}
	}

	class CropClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					// CropActivity1 decodes the photo from the file path in its "uri" extra.
					File file = new File(DbUtils.getLocalStorageDirPath(getApplicationContext()), "crop.png");
					try {
						FileOutputStream ostream = new FileOutputStream(file);
						edBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
						ostream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(PhotoEditor.this, CropActivity1.class);
					intent.putExtra("uri", file.getPath());
					intent.putExtra("forcal", forcalrel.getHeight());
					// 1002 is the request code that `onActivityResult` reads back from
					// `CropActivity1.bitmap`.
					startActivityForResult(intent, 1002);
				}
			});
			
		}
	}

	class EnhancerClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			hideSticker();
			MyAdsController.showAdsFullBeforeDoAction(new Idelegate() {
				
				@Override
				public void callBack(Object value, int where) {
					startActivity(new Intent(PhotoEditor.this, CBSSActivity.class));
				}
			});
			
		}
	}

	/**
	 * Finds the bounding box of all pixels with nonzero alpha and returns that region. Example: in
	 * a 100x100 bitmap whose opaque pixels span (10,20) to (89,79), it returns
	 * `createBitmap(src,10,20,80,60)`. If no pixel is opaque, the min values stay above the max
	 * values of -1 and the source is returned unchanged.
	 */
	public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				// The pixel is an ARGB int, so the top byte is alpha; the mask is needed because
				// `>>` sign-extends and would otherwise give negative values.
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
				if (alpha > 0) // pixel is not 100% transparent
				{
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}
		if ((maxX < minX) || (maxY < minY))
			return sourceBitmap; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1,
				(maxY - minY) + 1);
	}

	/**
	 * Stops a save that failed: shows why on the UI thread and closes its progress dialog without
	 * going on to the next step.
	 */
	private void saveFailed(final ProgressDialog dialog, final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				// Clearing the listener first means dismissing this dialog does not start the next
				// stage.
				dialog.setOnDismissListener(null);
				dialog.dismiss();
			}
		});
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// the active network is queried but not used; this always reports no network
		connectivityManager.getActiveNetworkInfo();
		return false;
	}

   private void addImageGallery(File file) {
      // The media scanner adds the saved PNG to MediaStore: the provider refuses an insert that
      // writes the file path into its DATA column.
      MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, new String[] { "image/png" }, null);
   }
}
