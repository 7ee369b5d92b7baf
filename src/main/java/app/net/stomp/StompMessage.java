package app.net.stomp;

import java.util.ArrayList;
import java.util.List;

import k.n.b.g_2;

public final class StompMessage {

    public final String command;

    public final List<StompHeader> headers;

    public final String body;

    public StompMessage(String command, List<StompHeader> headers, String body) {
        g_2.e(command, "command");
        g_2.e(headers, "headers");

        this.command = command;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Returns the first header whose key matches, or null when none does. Later duplicates with
     * the same key are ignored. The body itself may be null.
     */
    public final StompHeader findHeader(String key) {
        g_2.e(key, "key");

        List<StompHeader> result = new ArrayList<>();
        for (StompHeader header: this.headers) {
            if (g_2.a(header.key, key)) {
                result.add(header);
            }
        }

        return (result.isEmpty())? null : result.get(0);
    }
}
