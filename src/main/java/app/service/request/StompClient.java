/*
 * Runs a STOMP session over an OkHttp WebSocket: connect opens the socket, StompClientListener
 * sends CONNECT on open and starts the heartbeat and watchdog timers when CONNECTED arrives, and
 * send, subscribe and unsubscribe write frames on the session. The connected flag, session,
 * lastReceivedAt and both timers are public and are written by the listener and the timer tasks as
 * well as here. Events reach the caller through the Listener given to the constructor. Frames
 * written while the session is null are silently dropped.
 */
package app.service.request;

import app.net.stomp.StompHeader;
import app.net.stomp.StompWebSocketListener;
import app.util.text.TextBuilder;

import java.util.List;
import java.util.Random;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.internal.ws.RealWebSocket;

public final class StompClient {

    public static final String TAG = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StompClient.class).getSimpleName();

    public final StompClient.Listener listener;

    /**
     * Set true by the listener once the socket opens; disconnect closes the socket only when this
     * is true.
     */
    public boolean connected;

    /**
     * Null before connect and after a disconnect of a connected client, in which case send,
     * subscribe, unsubscribe and the heartbeat write nothing.
     */
    public WebSocket session;

    /**
     * Wall-clock milliseconds of the last received frame, written by the listener and compared
     * against by WatchdogTask.
     */
    public long lastReceivedAt;

    /**
     * Replaced each time a CONNECTED frame carries a non-zero interval; disconnect cancels it but
     * keeps the reference.
     */
    public Timer heartbeatTimer;

    public Timer watchdogTimer;

    /**
     * Opens the WebSocket to the STOMP server; the stored access token goes with the upgrade
     * request, and the CONNECT frame follows once the socket is open. The session is set before
     * the socket starts to open, as the CONNECT frame is sent on it.
     */
    public final void connect(String serialNo) {
        Intrinsics.checkNotNullParameter(serialNo, "serialNo");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(AuthInterceptor.INSTANCE).build();
        // The endpoint comes from the smartlab.stomp.url system property when it is set, otherwise
        // the default URL.
        Request request = new Request.Builder().url(System.getProperty("smartlab.stomp.url", "wss://api.service.example/ws")).build();
        RealWebSocket socket = new RealWebSocket(request, new StompWebSocketListener(new StompClientListener(this)), new Random(), client.pingIntervalMillis());
        this.session = socket;
        socket.connect(client);
    }

    /**
     * Cancels both timers first, so no heartbeat or watchdog task runs after the close; the socket
     * is closed with code 1000 only if the open callback had fired. A second call finds cancelled
     * timers and a false flag and changes nothing.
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
            WebSocket session = this.session;
            if (session != null) {
                session.close(1000, null);
            }

            this.session = null;
        }

        this.connected = false;
    }

    /**
     * Writes a SEND frame with only a destination header: destination /app/x and body hi give the
     * line SEND, the line destination:/app/x, a blank line, hi and a NUL. A null body leaves the
     * body empty; no content-length header is added.
     */
    public final void send(String destination, String body) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        List<StompHeader> headers = kotlin.collections.CollectionsKt.mutableListOf(new StompHeader[]{new StompHeader("destination", destination)});
        WebSocket session = this.session;
        if (session != null) {
            // STOMP frame: command, header lines, blank line, body, NUL terminator
            StringBuilder builder = new StringBuilder();
            builder.append("SEND");
            builder.append('\n');
            for (StompHeader header : (List<StompHeader>) headers) {
                builder.append(header.key);
                builder.append(':');
                builder.append(header.value);
                builder.append("\n");
            }
            builder.append("\n");
            if (body != null) {
                builder.append(body);
            }
            String frame = builder.append("\0").toString();
            session.send(frame);
        }

    }

    /**
     * The numeric id goes out as sub- followed by the number, e.g. 3 becomes sub-3;
     * StompClientListener strips that prefix from incoming MESSAGE frames to recover the same
     * number for the Listener.
     */
    public final void subscribe(String destination, int subscriptionId) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        List<StompHeader> headers = kotlin.collections.CollectionsKt.mutableListOf(new StompHeader[]{new StompHeader("destination", destination),
                new StompHeader("id", TextBuilder.concatWithInt("sub-", subscriptionId))});
        WebSocket session = this.session;
        if (session != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("SUBSCRIBE");
            builder.append('\n');
            for (StompHeader header : (List<StompHeader>) headers) {
                builder.append(header.key);
                builder.append(':');
                builder.append(header.value);
                builder.append("\n");
            }
            // No body follows, so the frame ends right after the blank line with a NUL.
            String frame = builder.append("\n").append("\0").toString();
            session.send(frame);
        }

    }

    /**
     * Needs the same number that was given to subscribe, since both build the sub- prefixed id the
     * same way.
     */
    public final void unsubscribe(int subscriptionId) {
        List<StompHeader> headers = kotlin.collections.CollectionsKt.mutableListOf(new StompHeader[]{new StompHeader("id", TextBuilder.concatWithInt("sub-", subscriptionId))});
        WebSocket session = this.session;
        if (session != null) {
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
            session.send(frame);
        }

    }

    public StompClient(StompClient.Listener smartlabStompClientListener) {
        super();
        Intrinsics.checkNotNullParameter(smartlabStompClientListener, "smartlabStompClientListener");
        this.listener = smartlabStompClientListener;
    }

    /**
     * Implemented by the caller; onClosed may also be called from the watchdog timer's thread
     * after a timeout.
     */
    public interface Listener {
        void onConnected();

        void onError(Throwable t, Integer code);

        void onMessage(int subscriptionId, String payload);

        void onClosed(int code, String reason);
    }
}
