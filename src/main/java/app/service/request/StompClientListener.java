/*
 * Bridges decoded STOMP events to a StompClient: on socket open it sends CONNECT, on CONNECTED it
 * sets up heartbeat and watchdog timers from the server's heart-beat header, and on MESSAGE it
 * hands the body to the client's Listener along with the subscription number. Every received frame
 * refreshes lastReceivedAt, which the watchdog reads. Close and failure events are forwarded to
 * the Listener, close events only for codes 1000 and 1006.
 */
package app.service.request;

import app.net.stomp.StompCallback;
import app.net.stomp.StompHeader;
import app.net.stomp.StompMessage;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.WebSocket;

public final class StompClientListener implements StompCallback {

    @Override
    public void onClose(int code, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");

        // Other close codes are dropped, so the Listener hears nothing for, say, 1001 or 1011.
        if (code == 1000/*Close normal*/ || code == 1006/*Close abnormal*/)
            this.client.listener.onClosed(code, reason);
    }

    /**
     * Marks the client connected before sending, so a later disconnect will close the socket; the
     * CONNECT frame offers STOMP 1.1 and 1.0 and asks for heart-beats every 10 seconds in both
     * directions.
     */
    @Override
    public void onOpen() {
        StompClient client = this.client;
        client.connected = true;
        Objects.requireNonNull(client);

        List<StompHeader> headers = kotlin.collections.CollectionsKt.mutableListOf(new StompHeader[]{new StompHeader("accept-version", "1.1,1.0"),
                new StompHeader("heart-beat", "10000,10000")});

        WebSocket session = client.session;
        if (session != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("CONNECT");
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

    @Override
    public void onFailure(Throwable t, Integer code, String reason) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.client.listener.onError(t, code);
    }

    @Override
    public void onMessage(StompMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Stamped before dispatch, so any frame, even one with an unknown command, counts as
        // activity for the watchdog.
        this.client.lastReceivedAt = System.currentTimeMillis();

        StompHeader idHeader;
        String command = message.command;
        // Each case confirms the exact command with equals; unknown commands fall through to the
        // end and are otherwise ignored.
        switch(command.hashCode()) {
            case -2087582999:
                if (command.equals("CONNECTED")) {
                    idHeader = message.findHeader("heart-beat");
                    // Without a non-empty heart-beat header, no timers start.
                    if (idHeader != null && !Intrinsics.areEqual(idHeader.value, "")) {
                        // The server's value is split on the comma, for example "0,20000": how
                        // often the server sends, then how often it wants to receive. The second
                        // part drives the sending timer, the first the watchdog, and 0 disables
                        // that timer.
                        List<String> heartbeatValues = StringsKt.split(idHeader.value, new String[]{","}, false, 0);
                        StompClient client = this.client;
                        // Index 1 is read before index 0, so a header with no comma such as 10000
                        // throws IndexOutOfBoundsException, and a part that is not a plain integer
                        // throws NumberFormatException.
                        int heartbeatInterval = Integer.parseInt(heartbeatValues.get(1));
                        int watchdogInterval = Integer.parseInt(heartbeatValues.get(0));
                        // Old timers are cancelled first, so a repeated CONNECTED never leaves two
                        // heartbeat or two watchdog timers running.
                        Timer oldHeartbeatTimer = client.heartbeatTimer;
                        if (oldHeartbeatTimer != null) {
                            oldHeartbeatTimer.cancel();
                        }

                        Timer oldWatchdogTimer = client.watchdogTimer;
                        if (oldWatchdogTimer != null) {
                            oldWatchdogTimer.cancel();
                        }

                        // Intervals shorter than 10 seconds are raised to 10 seconds
                        if (heartbeatInterval != 0) {
                            // A server value of 20000 gives a 20000 ms period, while 5000 or
                            // exactly 10000 both give 10000 ms; the first run comes one period
                            // after scheduling.
                            int interval = 10000 >= heartbeatInterval ? 10000 : heartbeatInterval;
                            Timer timer = new Timer();
                            client.heartbeatTimer = timer;
                            HeartbeatTask heartbeatTask = new HeartbeatTask(client);
                            long period = (long) interval;
                            timer.scheduleAtFixedRate(heartbeatTask, period, period);
                        }

                        if (watchdogInterval != 0) {
                            // Same floor as the heartbeat, and the task receives the floored
                            // value: a server value of 4000 makes the watchdog check every 10000
                            // ms and give up after more than 20000 ms of silence.
                            if (10000 >= watchdogInterval) {
                                watchdogInterval = 10000;
                            }
                            Timer timer = new Timer();
                            client.watchdogTimer = timer;
                            WatchdogTask watchdogTask = new WatchdogTask(client, watchdogInterval);
                            long period = (long) watchdogInterval;
                            timer.scheduleAtFixedRate(watchdogTask, period, period);
                        }
                    }

                    // Stamped again after the timers start, so the watchdog measures from this
                    // point; onConnected fires whether or not any timer was started.
                    this.client.lastReceivedAt = System.currentTimeMillis();
                    this.client.listener.onConnected();

                    return;
                }
                break;
            case 2461688:
                // PONG frames get no handling beyond the timestamp refresh above.
                if (command.equals("PONG")) {
                    String tag = StompClient.TAG;
                    return;
                }
                break;
            case 1672907751:
                if (command.equals("MESSAGE")) {
                    // The subscription header must be present, or checkNotNull throws. Its value
                    // is turned back into the number used in subscribe, e.g. sub-7 gives 7; a
                    // value that is not numeric once sub- is removed throws NumberFormatException.
                    idHeader = message.findHeader("subscription");
                    Intrinsics.checkNotNull(idHeader);
                    int subscriptionId = Integer.parseInt(StringsKt.replace(idHeader.value, "sub-", "", false));
                    // The body may be null when the frame had none; it is passed on as is.
                    this.client.listener.onMessage(subscriptionId, message.body);
                    return;
                }
        }

        String tag = StompClient.TAG;
    }

    public StompClientListener(StompClient client) {
        this.client = client;
    }

    /**
     * The client whose fields this listener updates and whose Listener receives the events.
     */
    public final StompClient client;
}
