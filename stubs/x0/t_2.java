// Stand-in for media3's AudioBecomingNoisyManager.EventListener (obfuscated x0.t_2), as referenced
// by the library copy in app.task2.ApiClient (kind 17); not the real library.
package x0;

public interface t_2 {
}
