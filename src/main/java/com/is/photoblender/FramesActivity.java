package com.is.photoblender;

/**
 * Lays one frame image at a time over the photo's edge; a frame's middle is clear.
 */
public class FramesActivity extends OverlaysActivity {

	@Override
	int[] art() {
		return new int[] { R.drawable.pb_frame1, R.drawable.pb_frame2, R.drawable.pb_frame3 };
	}

	@Override
	int alpha() {
		return 255;
	}
}
