// Stand-in for Glide's DataFetcher (obfuscated C2.e_2), as referenced by the library copy in
// app.media.session.SessionHandler; not the real library.
package C2;

public interface e_2 {
}
