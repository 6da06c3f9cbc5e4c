// Stand-in for Glide's GlideContext (obfuscated com.bumptech.glide.c_2), as referenced by the library
// copy image.decode.Transformation; not the real library.
package com.bumptech.glide;

public class c_2 {
}
