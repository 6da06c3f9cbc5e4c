/*
 * A cache Key that turns a Resource into another Resource for a target output width and height.
 */
package image.decode;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

  Resource<T> transform(GlideContext context, Resource<T> resource, int outWidth, int outHeight);
}
