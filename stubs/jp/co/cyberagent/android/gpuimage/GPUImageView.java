// Stand-in for GPUImage's OpenGL view, which can't run here: an ImageView that shows its image
// through the filter; capture() returns the image so rendered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private Bitmap image, rendered;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ImageView keeps the image's own width over height. */
    public void setRatio(float ratio) {
        setAdjustViewBounds(true);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        if (image != null) {
            rendered = filter.filter(image);
            setImageBitmap(rendered);
        }
    }

    /** The image as last rendered through the filter. */
    public Bitmap capture() throws InterruptedException {
        return rendered;
    }
}
