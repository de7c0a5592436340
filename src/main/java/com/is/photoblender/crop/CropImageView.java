package com.is.photoblender.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted into the view with a crop window over it. Dragging inside the window moves
 * it, dragging a corner sizes it; the window stays inside the photo, and square while the aspect
 * ratio is fixed. The window is kept in the photo's own pixels.
 */
public class CropImageView extends View {
	private static final float MIN_SIDE = 20, TOUCH_RADIUS = 24;

	private Bitmap bitmap;
	private boolean fixedAspectRatio;
	private final RectF window = new RectF();
	private final Paint dimPaint = new Paint(), linePaint = new Paint();
	private float scale, offsetX, offsetY, lastX, lastY;
	/** The corner being dragged (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom), 4 for a move, -1 for none. */
	private int handle = -1;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dimPaint.setColor(0x99000000);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
	}

	public void setFixedAspectRatio(boolean fixedAspectRatio) {
		this.fixedAspectRatio = fixedAspectRatio;
		resetWindow();
	}

	/** Shows the photo and puts the window in its middle, at four fifths of its size. */
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		resetWindow();
	}

	/** The part of the photo under the window. */
	public Bitmap getCroppedImage() {
		int x = (int) window.left, y = (int) window.top;
		return Bitmap.createBitmap(bitmap, x, y, Math.min(Math.round(window.width()), bitmap.getWidth() - x),
				Math.min(Math.round(window.height()), bitmap.getHeight() - y));
	}

	/** Without a photo (CropActivity1 goes on after it failed to decode one) there is no window. */
	private void resetWindow() {
		if (bitmap == null) {
			return;
		}
		float w = bitmap.getWidth() * 0.8f, h = bitmap.getHeight() * 0.8f;
		if (fixedAspectRatio) {
			w = h = Math.min(w, h);
		}
		window.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
				(bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
		invalidate();
	}

	private void fit() {
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
		offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		fit();
		RectF photo = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale,
				offsetY + bitmap.getHeight() * scale);
		RectF shown = new RectF(offsetX + window.left * scale, offsetY + window.top * scale,
				offsetX + window.right * scale, offsetY + window.bottom * scale);
		canvas.drawBitmap(bitmap, null, photo, null);
		canvas.drawRect(photo.left, photo.top, photo.right, shown.top, dimPaint);
		canvas.drawRect(photo.left, shown.bottom, photo.right, photo.bottom, dimPaint);
		canvas.drawRect(photo.left, shown.top, shown.left, shown.bottom, dimPaint);
		canvas.drawRect(shown.right, shown.top, photo.right, shown.bottom, dimPaint);
		canvas.drawRect(shown, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		fit();
		float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			handle = -1;
			float radius = TOUCH_RADIUS / scale;
			for (int corner = 0; corner < 4; corner++) {
				float cx = corner % 2 == 0 ? window.left : window.right;
				float cy = corner < 2 ? window.top : window.bottom;
				if (Math.abs(x - cx) <= radius && Math.abs(y - cy) <= radius) {
					handle = corner;
				}
			}
			if (handle < 0 && window.contains(x, y)) {
				handle = 4;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (handle == 4) {
				float dx = Math.max(-window.left, Math.min(x - lastX, bitmap.getWidth() - window.right));
				float dy = Math.max(-window.top, Math.min(y - lastY, bitmap.getHeight() - window.bottom));
				window.offset(dx, dy);
			} else if (handle >= 0) {
				resize(x, y);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handle = -1;
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	/** Moves the dragged corner to (x, y), keeping the opposite corner where it is. */
	private void resize(float x, float y) {
		boolean left = handle % 2 == 0, top = handle < 2;
		float anchorX = left ? window.right : window.left;
		float anchorY = top ? window.bottom : window.top;
		// The room there is from the opposite corner to the photo's edge on the dragged side.
		float roomX = left ? anchorX : bitmap.getWidth() - anchorX;
		float roomY = top ? anchorY : bitmap.getHeight() - anchorY;
		float w = Math.min(Math.max(Math.abs(x - anchorX), MIN_SIDE), roomX);
		float h = Math.min(Math.max(Math.abs(y - anchorY), MIN_SIDE), roomY);
		if (fixedAspectRatio) {
			w = h = Math.min(Math.max(w, h), Math.min(roomX, roomY));
		}
		window.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
				left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
	}
}
