// Stand-in for GPUImage's filter, whose OpenGL renderer can't run here: a filter that draws a
// bitmap through a colour matrix on the CPU. This base filter leaves the image as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter {
    /** The colour matrix of this filter, or null for none. */
    protected ColorMatrix getColorMatrix() {
        return null;
    }

    /** Returns a new bitmap: the source seen through this filter. */
    public Bitmap filter(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorMatrix matrix = getColorMatrix();
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
