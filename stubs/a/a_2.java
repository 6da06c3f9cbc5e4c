// Stand-in for media3 session's MediaUtils (obfuscated a.a_2; N is
// setMediaItemsWithStartIndexAndPosition), as referenced by the library copy in
// app.media.session.SessionHandler; not the real library.
package a;

import androidx.media3.common.Player;

import D1.r_2;

public class a_2 {
    public static void N(Player player, r_2 mediaItemsWithStartPosition) {
    }

    // Guava's Preconditions.checkState(expression, message), arguments as the library copy in
    // app.task2.ApiClient passes them.
    public static void q(String message, boolean expression) {
    }
}
