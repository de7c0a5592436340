package com.is.photoblender;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.is.photoblender.ads.MyBaseActivityWithAds;

/**
 * The editor's simple tool screens: each shows PhotoEditor.edBitmap, puts its own buttons in the
 * tools row, and done writes the edited photo back to the editor.
 */
public abstract class ToolActivity extends MyBaseActivityWithAds {
	ImageView image;
	LinearLayout tools;
	/** The photo as it came from the editor, and as edited here. */
	Bitmap bitmap, edited;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.pb_activity_open_translate, R.anim.pb_activity_close_scale);
		setContentView(R.layout.pb_activity_tool);
		image = (ImageView) findViewById(R.id.image);
		tools = (LinearLayout) findViewById(R.id.tools);
		((TextView) findViewById(R.id.headertext)).setText(getTitle());
		setTextViewFont(R.id.headertext);
		bitmap = PhotoEditor.edBitmap;
		if (bitmap == null) {
			Toast.makeText(getApplicationContext(), getString(R.string.pb_check_import), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		show(bitmap);
		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhotoEditor.edBitmap = edited;
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.pb_activity_open_scale, R.anim.pb_activity_close_translate);
	}

	void show(Bitmap result) {
		edited = result;
		image.setImageBitmap(result);
	}

	/** Adds a button with this word to the tools row. */
	Button addTool(String word, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(word);
		button.setOnClickListener(listener);
		tools.addView(button);
		return button;
	}
}
