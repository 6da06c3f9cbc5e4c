// Stand-in for Guava's ImmutableList (obfuscated T4.h0_2), as referenced by library copies in the
// app; not the real library.
package T4;

public class h0_2 {
}
