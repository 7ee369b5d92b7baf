package app.service.request;

import app.net.stomp.StompHeader;
import app.util.text.TextBuilder;

import java.util.List;
import java.util.Timer;

import k.n.b.g_2;
import l.l0;

/**
 * Builds STOMP frames and writes them to one session, and owns the heartbeat and watchdog timers.
 * Every send, subscribe and unsubscribe does nothing while the session is null.
 */
public final class StompClient {

    public static final String TAG = ((k.n.b.c) k.n.b.i_2.a(StompClient.class)).b();

    public final StompClient.Listener listener;

    public boolean connected;

    public l0 session;

    /**
     * Wall-clock milliseconds of the last received frame. WatchdogTask compares against this
     * value.
     */
    public long lastReceivedAt;

    public Timer heartbeatTimer;

    public Timer watchdogTimer;

    /**
     * Both timers are cancelled first, so no heartbeat or watchdog check runs against a closing
     * session. A cancelled Timer cannot be rescheduled, so a reconnect needs new ones.
     */
    public final void disconnect() {
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
        }

        Timer watchdog = this.watchdogTimer;
        if (watchdog != null) {
            watchdog.cancel();
        }

        if (this.connected) {
            l0 session = this.session;
            if (session != null) {
                // 1000 is the normal close code.
                session.a(1000, (String)null);
            }

            this.session = null;
        }

        this.connected = false;
    }

    public final void send(String destination, String body) {
        g_2.e(destination, "destination");
        List headers = k.k.c.a(new StompHeader[]{new StompHeader("destination", destination)});
        l0 session = this.session;
        if (session != null) {
            // STOMP frame: command, header lines, blank line, body, NUL terminator
            g_2.e("SEND", "command");
            g_2.e(headers, "headers");
            StringBuilder builder = new StringBuilder();
            builder.append("SEND");
            builder.append('\n');
            for (StompHeader header : (List<StompHeader>) headers) {
                builder.append(header.key);
                builder.append(':');
                builder.append(header.value);
                builder.append("\n");
            }
            // A blank line ends the header block. A null body is sent as an empty body.
            builder.append("\n");
            if (body != null) {
                builder.append(body);
            }
            // The NUL character terminates every STOMP frame. Without it the server keeps waiting
            // for more of the frame.
            String frame = builder.append("\0").toString();
            g_2.c(frame);
            session.b(frame);
        }

    }

    public final void subscribe(String destination, int subscriptionId) {
        g_2.e(destination, "destination");
        List headers = k.k.c.a(new StompHeader[]{new StompHeader("destination", destination),
                new StompHeader("id", TextBuilder.concatWithInt("sub-", subscriptionId))});
        l0 session = this.session;
        if (session != null) {
            g_2.e("SUBSCRIBE", "command");
            g_2.e(headers, "headers");
            StringBuilder builder = new StringBuilder();
            builder.append("SUBSCRIBE");
            builder.append('\n');
            for (StompHeader header : (List<StompHeader>) headers) {
                builder.append(header.key);
                builder.append(':');
                builder.append(header.value);
                builder.append("\n");
            }
            // A SUBSCRIBE frame has no body: the blank line is followed directly by the NUL
            // terminator.
            String frame = builder.append("\n").append("\0").toString();
            g_2.c(frame);
            session.b(frame);
        }

    }

    /**
     * The id must match the one built in subscribe, or the server cannot find the subscription.
     */
    public final void unsubscribe(int subscriptionId) {
        List headers = k.k.c.a(new StompHeader[]{new StompHeader("id", TextBuilder.concatWithInt("sub-", subscriptionId))});
        l0 session = this.session;
        if (session != null) {
            g_2.e("UNSUBSCRIBE", "command");
            g_2.e(headers, "headers");
            StringBuilder builder = new StringBuilder();
            builder.append("UNSUBSCRIBE");
            builder.append('\n');
            for (StompHeader header : (List<StompHeader>) headers) {
                builder.append(header.key);
                builder.append(':');
                builder.append(header.value);
                builder.append("\n");
            }
            String frame = builder.append("\n").append("\0").toString();
            g_2.c(frame);
            session.b(frame);
        }

    }

    public StompClient(StompClient.Listener smartlabStompClientListener) {
        super();
        g_2.e(smartlabStompClientListener, "smartlabStompClientListener");
        this.listener = smartlabStompClientListener;
    }

    /**
     * Receives connection events and message payloads already mapped back to the numeric
     * subscription id.
     */
    public interface Listener {
        void onConnected();

        void onError(Throwable t, Integer code);

        void onMessage(int subscriptionId, String payload);

        void onClosed(int code, String reason);
    }
}
