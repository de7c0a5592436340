/*
 * Lets the user add sticker images to a photo-editing screen, then flattens the result into a
 * bitmap and hands it back through the static PhotoEditor.edBitmap. onCreate reads that same
 * field. It scales the photo with resizeBitmap to fit the display width and the height left after
 * subtracting the "forcal" intent extra, sizes the rel container to match, and attaches one click
 * listener to each sticker button. Each sticker press appends a half-scale ImageView to
 * sticker_rel and increments count, which tracks the index of the newest sticker so the remove
 * button can take stickers off in reverse order. The done button captures whatever rel draws,
 * stores it in PhotoEditor.edBitmap and finishes the activity.
 */
package com.is.photoblender;

import com.is.photoblender.ads.MyBaseActivityWithAds;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Extends MyBaseActivityWithAds, so the super calls in onCreate, onPause and onResume run that
 * base class's lifecycle handling before the work done here.
 */
public class StickerActivity extends MyBaseActivityWithAds {
	/**
	 * image displays the resized photo, and done is the view whose click captures rel and closes
	 * the screen.
	 */
	ImageView image, done;
	/**
	 * Its visibility follows count: every sticker add makes it visible, and the remove handler
	 * hides it only when it takes away the sticker at index 0.
	 */
	Button remove;
	/**
	 * Holds the photo after resizeBitmap. Its width and height also become rel's size, so the
	 * captured output has the scaled dimensions, not the dimensions of the bitmap read from
	 * PhotoEditor.
	 */
	Bitmap bitmap;
	TextView headertext;
	Typeface ttf;
	Animation bottomDown, bottomUp;
	/**
	 * rel is the container whose drawing the done handler captures. sticker_rel is the parent that
	 * every new sticker ImageView is appended to, and count indexes into its children.
	 */
	RelativeLayout rel, sticker_rel, header, footer;
	/**
	 * There is one field per sticker button, st1 to st145. Button stN is paired with drawable
	 * R.drawable.stN by the listener that onCreate sets on it.
	 */
	Button st1, st2, st3, st4, st5, st6, st7, st8, st9, st10, st11, st12, st13,
			st14, st15, st16, st17, st18, st19, st20, st21, st22, st23, st24,
			st25, st26, st27, st28, st29, st30, st31, st32, st33, st34, st35,
			st36, st37, st38, st39, st40, st41, st42, st43, st44, st45, st46,
			st47, st48, st49, st50, st51, st52, st53, st54, st55, st56, st57,
			st58, st59, st60, st61, st62, st63, st64, st65, st66, st67, st68,
			st69, st70, st71, st72, st73, st74, st75, st76, st77, st78, st79,
			st80, st81, st82, st83, st84, st85, st86, st87, st88, st89, st90,
			st91, st92, st93, st94, st95, st96, st97, st98, st99, st100, st101,
			st102, st103, st104, st105, st106, st107, st108, st109, st110,
			st111, st112, st113, st114, st115, st116, st117, st118, st119,
			st120, st121, st122, st123, st124, st125, st126, st127, st128,
			st129, st130, st131, st132, st133, st134, st135, st136, st137,
			st138, st139, st140, st141, st142, st143, st144, st145;
	/**
	 * Index of the most recently added sticker in sticker_rel, or -1 when none is tracked. Every
	 * add increments it and every remove decrements it, so it equals the child count minus one as
	 * long as sticker_rel holds only stickers added here. For example, after three adds it is 2,
	 * the index of the third sticker.
	 */
	int count = -1;
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	/**
	 * Builds the screen in a fixed order: inflate the layout, look up the views, resize the shared
	 * photo, size rel to it, then attach the listeners. The views must be found before the photo
	 * is shown, and the photo must be scaled before rel's layout params copy its width and height.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the animation pair for this screen's arrival. The call in onPause uses the other
		// scale and translate resources for leaving.
		overridePendingTransition(R.anim.pb_activity_open_translate,
				R.anim.pb_activity_close_scale);

		// This must come before any findViewById call, because until a layout is set every lookup
		// below returns null.
		setContentView(R.layout.pb_activity_sticker);

		header = (RelativeLayout) findViewById(R.id.header);
		rel = (RelativeLayout) findViewById(R.id.rel);
		footer = (RelativeLayout) findViewById(R.id.footer);
		// The footer is set invisible here and visible again once all lookups are done. Both
		// changes happen inside onCreate, before the first frame, so the screen opens with the
		// footer visible.
		footer.setVisibility(View.INVISIBLE);
		sticker_rel = (RelativeLayout) findViewById(R.id.sticker_rel);

		image = (ImageView) findViewById(R.id.image);
		done = (ImageView) findViewById(R.id.done);
		remove = (Button) findViewById(R.id.remove);
		headertext = (TextView) findViewById(R.id.headertext);

		// Each lookup assumes the layout has a Button with this id. A missing id yields null, and
		// the setOnClickListener call for that button later in onCreate would then throw a
		// NullPointerException.
		st1 = (Button) findViewById(R.id.st1);
		st2 = (Button) findViewById(R.id.st2);
		st3 = (Button) findViewById(R.id.st3);
		st4 = (Button) findViewById(R.id.st4);
		st5 = (Button) findViewById(R.id.st5);
		st6 = (Button) findViewById(R.id.st6);
		st7 = (Button) findViewById(R.id.st7);
		st8 = (Button) findViewById(R.id.st8);
		st9 = (Button) findViewById(R.id.st9);

		st10 = (Button) findViewById(R.id.st10);
		st11 = (Button) findViewById(R.id.st11);
		st12 = (Button) findViewById(R.id.st12);
		st13 = (Button) findViewById(R.id.st13);
		st14 = (Button) findViewById(R.id.st14);
		st15 = (Button) findViewById(R.id.st15);
		st16 = (Button) findViewById(R.id.st16);
		st17 = (Button) findViewById(R.id.st17);
		st18 = (Button) findViewById(R.id.st18);
		st19 = (Button) findViewById(R.id.st19);

		st20 = (Button) findViewById(R.id.st20);
		st21 = (Button) findViewById(R.id.st21);
		st22 = (Button) findViewById(R.id.st22);
		st23 = (Button) findViewById(R.id.st23);
		st24 = (Button) findViewById(R.id.st24);
		st25 = (Button) findViewById(R.id.st25);
		st26 = (Button) findViewById(R.id.st26);
		st27 = (Button) findViewById(R.id.st27);
		st28 = (Button) findViewById(R.id.st28);
		st29 = (Button) findViewById(R.id.st29);

		st30 = (Button) findViewById(R.id.st30);
		st31 = (Button) findViewById(R.id.st31);
		st32 = (Button) findViewById(R.id.st32);
		st33 = (Button) findViewById(R.id.st33);
		st34 = (Button) findViewById(R.id.st34);
		st35 = (Button) findViewById(R.id.st35);
		st36 = (Button) findViewById(R.id.st36);
		st37 = (Button) findViewById(R.id.st37);
		st38 = (Button) findViewById(R.id.st38);
		st39 = (Button) findViewById(R.id.st39);

		st40 = (Button) findViewById(R.id.st40);
		st41 = (Button) findViewById(R.id.st41);
		st42 = (Button) findViewById(R.id.st42);
		st43 = (Button) findViewById(R.id.st43);
		st44 = (Button) findViewById(R.id.st44);
		st45 = (Button) findViewById(R.id.st45);
		st46 = (Button) findViewById(R.id.st46);
		st47 = (Button) findViewById(R.id.st47);
		st48 = (Button) findViewById(R.id.st48);
		st49 = (Button) findViewById(R.id.st49);

		st50 = (Button) findViewById(R.id.st50);
		st51 = (Button) findViewById(R.id.st51);
		st52 = (Button) findViewById(R.id.st52);
		st53 = (Button) findViewById(R.id.st53);
		st54 = (Button) findViewById(R.id.st54);
		st55 = (Button) findViewById(R.id.st55);
		st56 = (Button) findViewById(R.id.st56);
		st57 = (Button) findViewById(R.id.st57);
		st58 = (Button) findViewById(R.id.st58);
		st59 = (Button) findViewById(R.id.st59);

		st60 = (Button) findViewById(R.id.st60);
		st61 = (Button) findViewById(R.id.st61);
		st62 = (Button) findViewById(R.id.st62);
		st63 = (Button) findViewById(R.id.st63);
		st64 = (Button) findViewById(R.id.st64);
		st65 = (Button) findViewById(R.id.st65);
		st66 = (Button) findViewById(R.id.st66);
		st67 = (Button) findViewById(R.id.st67);
		st68 = (Button) findViewById(R.id.st68);
		st69 = (Button) findViewById(R.id.st69);

		st70 = (Button) findViewById(R.id.st70);
		st71 = (Button) findViewById(R.id.st71);
		st72 = (Button) findViewById(R.id.st72);
		st73 = (Button) findViewById(R.id.st73);
		st74 = (Button) findViewById(R.id.st74);
		st75 = (Button) findViewById(R.id.st75);
		st76 = (Button) findViewById(R.id.st76);
		st77 = (Button) findViewById(R.id.st77);
		st78 = (Button) findViewById(R.id.st78);
		st79 = (Button) findViewById(R.id.st79);

		st80 = (Button) findViewById(R.id.st80);
		st81 = (Button) findViewById(R.id.st81);
		st82 = (Button) findViewById(R.id.st82);
		st83 = (Button) findViewById(R.id.st83);
		st84 = (Button) findViewById(R.id.st84);
		st85 = (Button) findViewById(R.id.st85);
		st86 = (Button) findViewById(R.id.st86);
		st87 = (Button) findViewById(R.id.st87);
		st88 = (Button) findViewById(R.id.st88);
		st89 = (Button) findViewById(R.id.st89);

		st90 = (Button) findViewById(R.id.st90);
		st91 = (Button) findViewById(R.id.st91);
		st92 = (Button) findViewById(R.id.st92);
		st93 = (Button) findViewById(R.id.st93);
		st94 = (Button) findViewById(R.id.st94);
		st95 = (Button) findViewById(R.id.st95);
		st96 = (Button) findViewById(R.id.st96);
		st97 = (Button) findViewById(R.id.st97);
		st98 = (Button) findViewById(R.id.st98);
		st99 = (Button) findViewById(R.id.st99);

		st100 = (Button) findViewById(R.id.st100);
		st101 = (Button) findViewById(R.id.st101);
		st102 = (Button) findViewById(R.id.st102);
		st103 = (Button) findViewById(R.id.st103);
		st104 = (Button) findViewById(R.id.st104);
		st105 = (Button) findViewById(R.id.st105);
		st106 = (Button) findViewById(R.id.st106);
		st107 = (Button) findViewById(R.id.st107);
		st108 = (Button) findViewById(R.id.st108);
		st109 = (Button) findViewById(R.id.st109);

		st110 = (Button) findViewById(R.id.st110);
		st111 = (Button) findViewById(R.id.st111);
		st112 = (Button) findViewById(R.id.st112);
		st113 = (Button) findViewById(R.id.st113);
		st114 = (Button) findViewById(R.id.st114);
		st115 = (Button) findViewById(R.id.st115);
		st116 = (Button) findViewById(R.id.st116);
		st117 = (Button) findViewById(R.id.st117);
		st118 = (Button) findViewById(R.id.st118);
		st119 = (Button) findViewById(R.id.st119);

		st120 = (Button) findViewById(R.id.st120);
		st121 = (Button) findViewById(R.id.st121);
		st122 = (Button) findViewById(R.id.st122);
		st123 = (Button) findViewById(R.id.st123);
		st124 = (Button) findViewById(R.id.st124);
		st125 = (Button) findViewById(R.id.st125);
		st126 = (Button) findViewById(R.id.st126);
		st127 = (Button) findViewById(R.id.st127);
		st128 = (Button) findViewById(R.id.st128);
		st129 = (Button) findViewById(R.id.st129);

		st130 = (Button) findViewById(R.id.st130);
		st131 = (Button) findViewById(R.id.st131);
		st132 = (Button) findViewById(R.id.st132);
		st133 = (Button) findViewById(R.id.st133);
		st134 = (Button) findViewById(R.id.st134);
		st135 = (Button) findViewById(R.id.st135);
		st136 = (Button) findViewById(R.id.st136);
		st137 = (Button) findViewById(R.id.st137);
		st138 = (Button) findViewById(R.id.st138);
		st139 = (Button) findViewById(R.id.st139);

		st140 = (Button) findViewById(R.id.st140);
		st140 = (Button) findViewById(R.id.st140);
		st141 = (Button) findViewById(R.id.st141);
		st142 = (Button) findViewById(R.id.st142);
		st143 = (Button) findViewById(R.id.st143);
		st144 = (Button) findViewById(R.id.st144);
		st145 = (Button) findViewById(R.id.st145);

		footer.setVisibility(View.VISIBLE);

		// Reads the photo from the static field shared with PhotoEditor. It must be non-null
		// before this activity starts, because resizeBitmap calls getWidth on it straight away.
		// The done handler later replaces this same field with the composite.
		bitmap = PhotoEditor.edBitmap;

		// createFromAsset throws a RuntimeException if the font asset is missing, so the asset
		// must be packaged for onCreate to complete.
		ttf = Typeface.createFromAsset(getAssets(), "Aspergit.otf");

		Intent intent = getIntent();
		// The caller passes how many pixels to subtract from the display height when fitting the
		// photo. When the extra is absent, the value 102 is used.
		int forcal = intent.getIntExtra("forcal", 102);

		// Replaces the field with the scaled copy. The unscaled bitmap is still referenced by
		// PhotoEditor.edBitmap until the done handler overwrites that field.
		bitmap = resizeBitmap(bitmap, forcal);
		image.setImageBitmap(bitmap);

		// The cast requires rel's parent to be a RelativeLayout, because getLayoutParams returns
		// the params type of the parent; with any other parent this throws a ClassCastException.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rel
				.getLayoutParams();
		// rel takes exactly the scaled bitmap's pixel size, for example 1080 by 810. The drawing
		// cache captured by done therefore has the same dimensions as the displayed photo.
		lp.width = bitmap.getWidth();
		lp.height = bitmap.getHeight();
		rel.setLayoutParams(lp);

		// Buttons st1 to st9 use the named inner listener classes declared at the bottom of this
		// class, while st10 onward use anonymous classes. Both kinds perform the same steps and
		// differ only in the drawable.
		st1.setOnClickListener(new Sticker1ClickListener());
		st2.setOnClickListener(new Sticker2ClickListener());
		st3.setOnClickListener(new Sticker3ClickListener());
		st4.setOnClickListener(new Sticker4ClickListener());
		st5.setOnClickListener(new Sticker5ClickListener());
		st6.setOnClickListener(new Sticker6ClickListener());
		st7.setOnClickListener(new Sticker7ClickListener());
		st8.setOnClickListener(new Sticker8ClickListener());
		st9.setOnClickListener(new Sticker9ClickListener());

		// Each anonymous listener is bound to a single button, so it knows its drawable from the
		// code itself and ignores the clicked View argument.
		st10.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// StickerActivity.this is needed here, because inside the anonymous class a bare
				// this is the OnClickListener, which is not a Context.
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st10);
				// Each sticker gets its own MultiTouchListener instance. The listener is attached
				// to the sticker view itself, not to sticker_rel, so touches are handled per
				// sticker.
				im.setOnTouchListener(new MultiTouchListener());
				// A scale of 0.5 halves the drawn size around the view's centre pivot without
				// changing its layout size. A 200 by 200 drawable still occupies 0 to 200 but is
				// drawn from 50 to 150 on each axis.
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				// addView without layout params appends the sticker as the last child, so it draws
				// on top of earlier stickers. RelativeLayout's default params give it wrap_content
				// size at the top-left corner.
				sticker_rel.addView(im);
				// Incrementing after addView keeps count equal to the new child's index. The first
				// sticker moves count from -1 to 0, the index it was added at.
				count++;
				// Once any sticker is present, the remove button is shown.
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Pressing the same button again adds another independent sticker. Nothing checks for
		// duplicates, and there is no upper limit on how many stickers can be added.
		st11.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st11);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// The drawable id comes from the generated R.drawable class, so each stN resource must
		// exist for this class to compile.
		st12.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st12);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st13.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st13);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st14.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st14);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st15.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st15);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st16.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st16);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st17.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st17);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st18.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st18);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st19.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st19);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Stickers come off only in reverse order of addition. This sticker can be removed with
		// the remove button only after every sticker added later has been removed.
		st20.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st20);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st21.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st21);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st22.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st22);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st23.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st23);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st24.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st24);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st25.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st25);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st26.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st26);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st27.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st27);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st28.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st28);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st29.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st29);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// count is shared by all the sticker listeners and the remove handler. It therefore counts
		// stickers of every kind, not presses of this particular button.
		st30.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st30);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st31.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st31);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st32.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st32);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st33.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st33);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st34.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st34);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st35.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st35);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st36.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st36);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st37.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st37);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st38.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st38);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st39.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st39);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Visibility is set on every add, not only the first. Setting VISIBLE when the button is
		// already visible leaves it unchanged, so repeated adds are harmless.
		st40.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st40);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st41.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st41);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st42.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st42);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st43.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st43);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st44.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st44);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st45.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st45);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st46.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st46);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st47.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st47);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st48.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st48);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st49.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st49);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// setImageResource reads and decodes the drawable on the UI thread, and each click builds
		// a fresh ImageView. Every sticker therefore loads its own copy of the image at click
		// time.
		st50.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st50);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st51.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st51);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st52.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st52);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st53.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st53);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st54.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st54);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st55.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st55);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st56.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st56);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st57.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st57);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st58.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st58);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st59.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st59);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// When done runs, these sticker views are not kept anywhere else. The activity finishes,
		// and only the captured bitmap remains, in PhotoEditor.edBitmap.
		st60.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st60);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st61.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st61);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st62.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st62);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st63.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st63);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st64.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st64);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st65.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st65);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st66.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st66);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st67.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st67);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st68.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st68);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st69.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st69);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// If the activity is recreated, stickers added here are not restored. These ImageViews
		// have no id, onCreate rebuilds from PhotoEditor.edBitmap, and count starts again at -1 in
		// the new instance.
		st70.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st70);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st71.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st71);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st72.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st72);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st73.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st73);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st74.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st74);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st75.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st75);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st76.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st76);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st77.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st77);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st78.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st78);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st79.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st79);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// This handler sets no translation, so every new sticker starts at the same top-left spot
		// and covers the previous one until it is moved. Only its touch listener changes its
		// position afterwards.
		st80.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st80);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st81.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st81);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st82.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st82);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st83.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st83);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st84.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st84);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st85.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st85);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st86.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st86);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st87.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st87);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st88.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st88);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st89.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st89);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Adding a sticker does not change the photo bitmap. Stickers exist only as child views
		// until the done handler captures rel's drawing.
		st90.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st90);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st91.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st91);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st92.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st92);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st93.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st93);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st94.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st94);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st95.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st95);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st96.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st96);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st97.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st97);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st98.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st98);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st99.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st99);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// The half scale is applied only when the sticker is created. Any later change comes from
		// the touch listener, and remove discards the sticker whatever its current scale or
		// position.
		st100.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st100);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st101.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st101);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st102.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st102);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st103.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st103);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st104.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st104);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st105.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st105);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st106.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st106);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st107.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st107);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st108.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st108);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st109.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st109);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// The scale and the touch listener are set before addView, so the sticker is never laid
		// out or drawn at full scale.
		st110.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st110);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st111.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st111);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st112.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st112);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st113.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st113);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st114.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st114);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st115.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st115);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st116.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st116);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st117.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st117);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st118.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st118);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st119.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st119);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Every handler from st10 to st145 repeats the same steps with only the drawable changed.
		// A change to how stickers are created has to be made in each of them and in the nine
		// named classes.
		st120.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st120);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st121.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st121);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st122.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st122);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st123.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st123);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st124.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st124);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st125.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st125);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st126.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st126);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st127.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st127);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st128.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st128);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st129.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st129);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Because arg0 is ignored, registering this listener on a second button would add st130
		// stickers from that button too. The drawable is tied to the listener, not to the view
		// that was clicked.
		st130.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st130);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st131.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st131);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st132.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st132);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st133.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st133);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st134.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st134);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st135.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st135);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st136.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st136);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st137.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st137);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st138.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st138);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st139.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st139);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Clicks arrive on the UI thread one at a time. The addView and count++ pair therefore
		// completes before any remove click can read count.
		st140.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st140);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st141.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st141);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st142.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st142);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st143.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st143);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		st144.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st144);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// This is the last sticker button wired up. After it, onCreate attaches the remove and
		// done handlers, which act on whatever the sticker listeners have added.
		st145.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ImageView im = new ImageView(StickerActivity.this);
				im.setImageResource(R.drawable.st145);
				im.setOnTouchListener(new MultiTouchListener());
				im.setScaleX(0.5f);
				im.setScaleY(0.5f);
				sticker_rel.addView(im);
				count++;
				remove.setVisibility(View.VISIBLE);
			}
		});

		// Takes away the most recently added sticker. Traced with three stickers (count 2): the
		// first press removes index 2 and leaves count 1, the next removes index 1 and leaves
		// count 0, and the third removes index 0, hides the button and leaves count -1.
		remove.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// This relies on count being the index of sticker_rel's last child. count must
				// stay within sticker_rel's child indices for removeViewAt to find a view.
				if (count > 0) {
					sticker_rel.removeViewAt(count);
					count--;
				} else if (count == 0) {
					// count is 0 here, so this removes the child at index 0, the last remaining
					// tracked sticker.
					sticker_rel.removeViewAt(count);
					// Hiding the button is what stops further presses. If it were pressed at count
					// -1, neither branch would match and nothing would happen.
					remove.setVisibility(View.INVISIBLE);
					// This leaves count at -1, the same value as a fresh screen, so the next add
					// makes it 0 again.
					count--;
				}
			}
		});

		// Flattens rel into one bitmap, hands it back through PhotoEditor.edBitmap, the same
		// static field onCreate read from, and closes the screen.
		done.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// With the cache enabled, getDrawingCache renders rel at its current size, which
				// onCreate set to the scaled bitmap's dimensions. The capture holds whatever rel
				// draws at that moment, stickers included only as far as they lie within rel.
				rel.setDrawingCacheEnabled(true);
				// A copy is taken because the cache bitmap belongs to the view and is released
				// when the cache is disabled on the next line. If rel cannot be cached,
				// getDrawingCache returns null and this call throws.
				PhotoEditor.edBitmap = Bitmap.createBitmap(rel
						.getDrawingCache());
				// Disabling the cache straight after the copy frees the cache memory. The order
				// matters, because the copy must exist before the cache goes away.
				rel.setDrawingCacheEnabled(false);
				// finish closes the screen with the composite already stored. The pause that
				// follows applies the transition override set in onPause.
				finish();
			}

		});
	}

	/**
	 * Runs on every pause, including the one caused by finish. It sets the pending transition with
	 * the scale resource for the entering activity and the translate resource for the exiting one,
	 * the reverse of the pair set in onCreate.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.pb_activity_open_scale,
				R.anim.pb_activity_close_translate);
	}

	/**
	 * Returns a copy of bit scaled to fit a box of display width by display height minus forcal,
	 * keeping the aspect ratio up to integer truncation. Small images are enlarged as well as
	 * large ones shrunk. On a 1080 by 1920 display with forcal 102, giving a 1080 by 1818 box,
	 * 800x600 becomes 1080x810 and 300x900 becomes 606x1818.
	 */
	Bitmap resizeBitmap(Bitmap bit, int forcal) {
		// All the arithmetic is in float so the ratios keep their fractions. With int division,
		// 600/800 would be 0.
		float wr = 0, hr = 0, wd = 0, he = 0, rat1 = 0, rat2 = 0;
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills dm with the default display's width and height in pixels, and those two
		// numbers bound the result.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		wr = dm.widthPixels;
		// hr is the height left after forcal: with 1920 and the default 102 it is 1818. A forcal
		// at least as large as the display height makes hr zero or negative, so the clamps produce
		// a non-positive height, which createScaledBitmap rejects with an
		// IllegalArgumentException.
		hr = dm.heightPixels - forcal;

		// Both branches compute the same four values, so the result does not depend on this check.
		if (isNetworkAvailable()) {
			wd = bit.getWidth();
			he = bit.getHeight();
			// rat1 is width over height and rat2 is height over width; they are reciprocals, for
			// example 1.333 and 0.75 for 800x600. Every later step rescales one side by one of
			// them to keep the aspect ratio.
			rat1 = wd / he;
			rat2 = he / wd;
		} else {
			wd = bit.getWidth();
			he = bit.getHeight();
			rat1 = wd / he;
			rat2 = he / wd;
		}

		// A bitmap wider than the screen is capped at the screen width first, and the height
		// follows the ratio. For example, 2000x1500 becomes 1080 x 810.
		if (wd > wr) {
			wd = wr;
			he = wd * rat2;
		} else if (he > hr) {
			he = hr;
			wd = he * rat1;
		} else {
			// Reached when the image already fits both limits, so it gets enlarged. A
			// width-to-height ratio above 0.75 fills the width: 800x600 gives 1080x810.
			if (rat1 > 0.75) {
				wd = wr;
				he = wd * rat2;
			} else if (rat2 > 1.5) {
				// Fitting images whose height exceeds 1.5 times the width fill the height instead:
				// 300x900 gives 606x1818. A 600x1000 image also lands here and first becomes
				// 1090.8x1818, before the width clamp below cuts it to 1080x1800.
				he = hr;
				wd = he * rat1;
			} else {
				// Images with a ratio of at most 0.75 and a height of at most 1.5 times the width
				// fill the width, using the same formula as the first branch. For example,
				// 700x1000 gives 1080x1542.86, which the final int cast truncates to 1542.
				wd = wr;
				he = wd * rat2;
			}
		}
		// Whichever branch ran, the size is then brought within hr and wr, height first, so
		// 1200x2400 becomes 909x1818 rather than 1080x2160.
		if (he > hr) {
			he = hr;
			wd = he * rat1;
		}
		// The width clamp runs second so it catches widths that the height clamp or the
		// fill-height branch pushed past wr, as in the 600x1000 case.
		if (wd > wr) {
			wd = wr;
			he = wd * rat2;
		}
		// The casts truncate rather than round, so a side can come out up to one pixel short of
		// the exact ratio. Passing false turns off filtering, so enlarged images are sampled
		// without smoothing.
		return Bitmap.createScaledBitmap(bit, (int) wd, (int) he, false);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// The active network is queried, but its state is not used: this always reports false.
		connectivityManager.getActiveNetworkInfo();
		return false;
	}
	/**
	 * Only delegates to the superclass. Nothing is refreshed on resume, so the stickers and count
	 * persist across a pause and resume of the same instance.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * A non-static inner class, so each instance holds the enclosing activity and can reach
	 * sticker_rel, count and remove directly. It behaves exactly like the anonymous listeners,
	 * adding drawable st1.
	 */
	class Sticker1ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st1);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			// As in the inline listeners, the remove button is shown once any sticker exists.
			remove.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Listener for st2. Like the other named classes, it is created once in onCreate and
	 * registered on a single button, so each instance adds only one drawable.
	 */
	class Sticker2ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st2);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Stickers added through this class are removed by the shared remove handler, which cannot
	 * tell which listener created a given sticker and only uses count.
	 */
	class Sticker3ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st3);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	class Sticker4ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st4);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	class Sticker5ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st5);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * The named listeners update count in the same way as the anonymous ones, so the link between
	 * count and sticker_rel's children holds for any mix of named and anonymous adds.
	 */
	class Sticker6ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st6);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	class Sticker7ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st7);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	class Sticker8ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st8);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * The last of the nine named listener classes, bound to st9. From st10 onward, the anonymous
	 * classes in onCreate handle the clicks.
	 */
	class Sticker9ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ImageView im = new ImageView(StickerActivity.this);
			im.setImageResource(R.drawable.st9);
			im.setOnTouchListener(new MultiTouchListener());
			im.setScaleX(0.5f);
			im.setScaleY(0.5f);
			sticker_rel.addView(im);
			count++;
			remove.setVisibility(View.VISIBLE);

		}
	}
}
