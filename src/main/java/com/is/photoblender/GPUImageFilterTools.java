/*
 * Creates one GPUImage filter per enhance control and, through FilterAdjuster, sets its strength
 * from a slider's 0..100 position by a straight-line mapping onto that filter's own range.
 */
package com.is.photoblender;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

/**
 * Makes the enhance screen's filters and maps a slider's 0..100 onto each filter's range, so that
 * 50 leaves the photo as it is.
 */
public class GPUImageFilterTools {

	public enum FilterType {
		CONTRAST, BRIGHTNESS, SATURATION, SHARPEN
	}

	public static GPUImageFilter createFilterForType(Context context, FilterType type) {
		switch (type) {
		case CONTRAST:
			return new GPUImageContrastFilter();
		case BRIGHTNESS:
			return new GPUImageBrightnessFilter();
		case SATURATION:
			return new GPUImageSaturationFilter();
		// The default arm serves SHARPEN.
		default:
			return new GPUImageSharpenFilter();
		}
	}

	public static class FilterAdjuster {
		private final GPUImageFilter filter;

		public FilterAdjuster(GPUImageFilter filter) {
			this.filter = filter;
		}

		/** Contrast 0..2, brightness -1..1, saturation 0..2 and sharpness -4..4. */
		public void adjust(int percentage) {
			// The filter's concrete class picks the range; a filter of any other class is left as
			// it is.
			if (filter instanceof GPUImageContrastFilter) {
				((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
			} else if (filter instanceof GPUImageBrightnessFilter) {
				((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
			} else if (filter instanceof GPUImageSaturationFilter) {
				((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
			} else if (filter instanceof GPUImageSharpenFilter) {
				((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
			}
		}

		/**
		 * Linear from start at 0 to end at 100: brightness at 75 gives -1 + 2 × 0.75 = 0.5, and at
		 * 50 each range lands on its midpoint (contrast 1, brightness 0, sharpness 0); values
		 * outside 0..100 run past the ends.
		 */
		private static float range(int percentage, float start, float end) {
			return start + (end - start) * percentage / 100f;
		}
	}
}
