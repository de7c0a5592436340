// Stand-in for GPUImage's saturation filter (see GPUImageFilter): 1 leaves the image as it is,
// 0 makes it grey.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }
}
