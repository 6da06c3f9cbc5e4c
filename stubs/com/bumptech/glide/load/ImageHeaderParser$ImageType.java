// Stand-in for Glide's ImageHeaderParser.ImageType, under the binary name that the library copy
// image.decode.ImageHeaderParser imports (javac does not resolve that name against Glide's class
// file); no members are referenced. Not the real library.
package com.bumptech.glide.load;

public enum ImageHeaderParser$ImageType {
}
