/*
 * Puts an EditText before an Add button in the tools row. Add draws the trimmed text, white with a
 * black shadow, centred on a copy of the untouched photo, so each Add replaces earlier text.
 */
package com.is.photoblender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Puts the typed text in the middle of the photo; an empty text is refused.
 */
public class TextActivity extends ToolActivity {
	EditText edittext;
	Typeface ttf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ttf = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		edittext = new EditText(this);
		edittext.setMinWidth(200);
		tools.addView(edittext);
		addTool("Add", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming makes text of only spaces count as empty too.
				String text = edittext.getText().toString().trim();
				if (text.isEmpty()) {
					Toast.makeText(getApplicationContext(), getString(R.string.pb_enter_text), Toast.LENGTH_SHORT).show();
					return;
				}
				Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setTypeface(ttf);
				paint.setColor(Color.WHITE);
				paint.setShadowLayer(2, 1, 1, Color.BLACK);
				paint.setTextAlign(Paint.Align.CENTER);
				// Size follows width: an 80 px wide photo gets 10 px text.
				paint.setTextSize(result.getWidth() / 8f);
				// ascent is negative, so this baseline centres the glyph box from ascent to
				// descent on half the height.
				new Canvas(result).drawText(text, result.getWidth() / 2f,
						(result.getHeight() - paint.ascent() - paint.descent()) / 2, paint);
				show(result);
			}
		});
	}
}
