// Stand-in for gRPC's InternalSubchannel (obfuscated B8.u0_2: i = channel logger, j =
// synchronization context, g = channelz registry, h = printShortStatus), as referenced by the
// library copy in app.task2.ApiClient (kind 0); not the real library.
package B8;

import java.util.Map;

public class u0_2 {
    public A8.e_2 i;
    public A8.u0_2 j;
    public Channelz g;

    public static String h(A8.o0_2 status) {
        return null;
    }

    // The channelz registry; only its map of ids (c) is referenced.
    public static class Channelz {
        public Map c;
    }
}
