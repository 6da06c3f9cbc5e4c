package image.decode;

import com.bumptech.glide.load.engine.Resource;

/**
 * A keyed transform whose key takes part in caching, so changing its output must also change its
 * key.
 */
public interface Transformation<T> extends Key {

  Resource<T> transform(com.bumptech.glide.c_2 context, Resource<T> resource, int outWidth, int outHeight);
}
