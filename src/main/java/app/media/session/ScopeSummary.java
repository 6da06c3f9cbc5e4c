package app.media.session;

import java.util.Iterator;
import java.util.Set;

public final class ScopeSummary {
    public final String joined;
    public final SessionHandler handler;

    public ScopeSummary(Set<Scope> scopes, SessionHandler drive) {
        // The joined text is fixed at construction, while the handler's scopes are read again on
        // every describe call.
        this.joined = joinScopes(scopes);
        this.handler = drive;
    }

    /** Joins each scope as name/version, separated by spaces. */
    public static String joinScopes(Set<Scope> scopes) {
        StringBuilder builder = new StringBuilder();
        Iterator<Scope> iterator = scopes.iterator();
        while (iterator.hasNext()) {
            Scope scope = iterator.next();
            builder.append(scope.name).append('/').append(scope.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        Set<Scope> scopes = handler.getScopes();
        // With no live scopes the fixed text is returned alone, and with no fixed text the live
        // scopes, so no stray space is added.
        if (scopes.isEmpty()) {
            return this.joined;
        }
        String summary = joinScopes(handler.getScopes());
        return this.joined.isEmpty() ? summary : this.joined + " " + summary;
    }
}
