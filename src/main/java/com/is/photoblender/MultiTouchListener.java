package com.is.photoblender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger, and scales and turns it with two. The touches are read in the
 * parent's coordinates, so the view's own movement doesn't feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private float lastX, lastY, lastSpan, lastAngle;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		MotionEvent e = MotionEvent.obtain(event);
		e.transform(view.getMatrix());
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// After a finger lifts, the one that stays down (pointer 0 or 1) leads the move.
			int stays = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
			lastX = e.getX(stays);
			lastY = e.getY(stays);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(e);
			lastAngle = angle(e);
			break;
		case MotionEvent.ACTION_MOVE:
			if (e.getPointerCount() > 1) {
				float span = span(e), angle = angle(e);
				if (lastSpan > 0) {
					view.setScaleX(view.getScaleX() * span / lastSpan);
					view.setScaleY(view.getScaleY() * span / lastSpan);
				}
				view.setRotation(view.getRotation() + angle - lastAngle);
				lastSpan = span;
				lastAngle = angle;
			} else {
				view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
				view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
				lastX = e.getX();
				lastY = e.getY();
			}
			break;
		}
		e.recycle();
		return true;
	}

	private static float span(MotionEvent e) {
		return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
	}

	private static float angle(MotionEvent e) {
		return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
	}
}
