// Stand-in for androidx lifecycle's Lifecycle.State (obfuscated m_2), as referenced by the library
// copy in app.task2.ApiClient (kind 7); not the real library.
package androidx.lifecycle;

public enum m_2 {
    INITIALIZED,
    STARTED
}
