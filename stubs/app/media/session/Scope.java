// Stand-in for Firebase's LibraryVersion (a library name and its version), as read by the library
// copy of DefaultUserAgentPublisher in app.media.session.ScopeSummary; not the real library.
package app.media.session;

public class Scope {
    public String name;
    public String version;
}
