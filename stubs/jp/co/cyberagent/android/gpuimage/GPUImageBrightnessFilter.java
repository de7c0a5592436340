// Stand-in for GPUImage's brightness filter (see GPUImageFilter): 0 leaves the image as it is,
// -1 makes it black and 1 white.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float shift = 255 * brightness;
        return new ColorMatrix(new float[] {
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0 });
    }
}
