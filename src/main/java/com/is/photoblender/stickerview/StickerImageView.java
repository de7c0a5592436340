package com.is.photoblender.stickerview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A sticker on the editor's photo: an image from a file, with a frame around it while its
 * controls show.
 */
public class StickerImageView extends ImageView {
	private static StickerImageView currentSticker;
	private boolean controlItemsHidden;
	private final Paint framePaint = new Paint();

	public StickerImageView(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
	}

	public void setImageFromUrl(String url) {
		setImageBitmap(BitmapFactory.decodeFile(url));
	}

	/** The sticker that the user works on now; the others hide their controls. */
	public void setCurrentSticker(StickerImageView sticker) {
		if (currentSticker != null && currentSticker != sticker) {
			currentSticker.setControlItemsHidden(true);
		}
		currentSticker = sticker;
	}

	public boolean getControlItemsHidden() {
		return controlItemsHidden;
	}

	public void setControlItemsHidden(boolean hidden) {
		controlItemsHidden = hidden;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!controlItemsHidden) {
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
		}
	}
}
