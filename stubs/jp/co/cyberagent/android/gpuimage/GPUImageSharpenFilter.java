// Stand-in for GPUImage's sharpen filter (see GPUImageFilter): each pixel is pushed away from the
// mean of its four neighbours by the sharpness; 0 leaves the image as it is, below 0 blurs it.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness = 0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public Bitmap filter(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                int[] around = { in[y * w + Math.max(x - 1, 0)], in[y * w + Math.min(x + 1, w - 1)],
                        in[Math.max(y - 1, 0) * w + x], in[Math.min(y + 1, h - 1) * w + x] };
                int pixel = c & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int sum = 0;
                    for (int n : around) {
                        sum += (n >> shift) & 255;
                    }
                    int own = (c >> shift) & 255;
                    int value = Math.round(own + sharpness * (own - sum / 4f));
                    pixel |= Math.max(0, Math.min(255, value)) << shift;
                }
                out[y * w + x] = pixel;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
