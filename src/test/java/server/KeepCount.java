package server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Notes when the backend stand-in answers member-online/keep, which leaves no trace of its own. */
public final class KeepCount {
    private KeepCount() {
    }

    /** The times (ms) of the keep requests that the server answers from now on. */
    public static List<Long> watch(BackendServer server) {
        List<Long> times = new CopyOnWriteArrayList<>();
        server.on("member-online/keep", true, r -> {
            times.add(System.currentTimeMillis());
            return null;
        });
        return times;
    }
}
