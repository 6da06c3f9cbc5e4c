/*
 * Image-load callback that puts a blurred copy of a loaded bitmap into one ImageView on a movie or
 * series details screen, and that shows the screen's theme drawable when onFinished is called. The
 * kind field decides which details activity the owner is cast to in onFinished. Both kinds blur
 * the bitmap the same way.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.view.BlurImage;

import app.callback.ImageCallback;
import app.task.BaseActivity;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.DetailsSeriesActivity;

public final class BlurImageTarget implements ImageCallback {
    /**
     * Zero means owner is a DetailsMovieActivity; every other value means a DetailsSeriesActivity.
     */
    public final int kind;
    public final BaseActivity owner;
    public final ImageView imageView;

    public BlurImageTarget(BaseActivity owner, ImageView imageView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.imageView = imageView;
    }

    /**
     * Shows the owner's themeResId drawable. The cast happens here, so an owner that does not
     * match kind throws a ClassCastException.
     */
    @Override
    public final void onFinished() {
        switch (kind) {

            case 0: {
                int themeResId = ((DetailsMovieActivity) owner).themeResId;
                imageView.setImageResource(themeResId);
                break;
            }

            default: {
                int themeResId = ((DetailsSeriesActivity) owner).themeResId;
                imageView.setImageResource(themeResId);
                break;
            }
        }
    }

    /**
     * Both kinds apply the same fastBlur call. A blur failure is printed, and the view keeps
     * whatever image it already had.
     */
    @Override
    public final void processBitmap(Bitmap bitmap) {
        switch (kind) {

            case 0: {
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default: {
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
