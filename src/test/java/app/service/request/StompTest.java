/*
 * Checks StompClient without a network. setUp records each listener callback as a string in
 * events. It also swaps the client's WebSocket for one that appends each sent text, and each close
 * code, to sent. Incoming frames go through a StompWebSocketListener built over a
 * StompClientListener, which covers parsing, heart-beat setup and the watchdog.
 */
package app.service.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.net.stomp.StompWebSocketListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** STOMP frame building and parsing, heart-beats and the watchdog (plain JVM). */
public class StompTest {

    private final List<String> sent = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private StompClient client;
    private StompWebSocketListener socketListener;

    @Before
    public void setUp() {
        client = new StompClient(new StompClient.Listener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onError(Throwable t, Integer code) {
                events.add("error " + code);
            }

            @Override
            public void onMessage(int subscriptionId, String payload) {
                events.add(subscriptionId + " " + payload);
            }

            @Override
            public void onClosed(int code, String reason) {
                events.add("closed " + code + " " + reason);
            }
        });
        // Assigning the session directly means no connection is opened. send returns List.add's
        // true, and close is logged as "close <code>" in the same list, so frames and closes stay
        // in order.
        client.session = new WebSocket() {
            @Override
            public Request request() {
                return null;
            }

            @Override
            public long queueSize() {
                return 0;
            }

            @Override
            public boolean send(String text) {
                return sent.add(text);
            }

            @Override
            public boolean send(ByteString bytes) {
                return false;
            }

            @Override
            public boolean close(int code, String reason) {
                return sent.add("close " + code);
            }

            @Override
            public void cancel() {
            }
        };
        socketListener = new StompWebSocketListener(new StompClientListener(client));
    }

    @After
    public void tearDown() {
        // Each test ends with disconnect, including those that started heart-beat or watchdog
        // timers.
        client.disconnect();
    }

    @Test
    public void framesAreBuiltWithHeadersABlankLineAndTheNulTerminator() {
        // onOpen sends CONNECT offering versions 1.1 and 1.0 and 10000 ms heart-beats both ways.
        // Every frame is the command, header lines, a blank line, the body and a NUL. Subscription
        // number 105 becomes id sub-105, and a null body leaves nothing between the blank line and
        // the NUL.
        new StompClientListener(client).onOpen();
        client.subscribe("/topic/lab/machines.A1.state.changed", 105);
        client.send("/app/lab/machines.A1.command.execute", "{\"command\":\"labCommnd_stop\"}");
        client.send("/app/lab/machines.A1.user.connect", null);
        client.unsubscribe(105);
        assertEquals(List.of(
                "CONNECT\naccept-version:1.1,1.0\nheart-beat:10000,10000\n\n\0",
                "SUBSCRIBE\ndestination:/topic/lab/machines.A1.state.changed\nid:sub-105\n\n\0",
                "SEND\ndestination:/app/lab/machines.A1.command.execute\n\n{\"command\":\"labCommnd_stop\"}\0",
                "SEND\ndestination:/app/lab/machines.A1.user.connect\n\n\0",
                "UNSUBSCRIBE\nid:sub-105\n\n\0"), sent);
    }

    @Test
    public void aMessageReachesTheListenerUnderItsSubscriptionNumberWithItsBody() {
        // Routing reads the subscription header: sub-105 reaches onMessage as 105 with the body up
        // to the NUL, and other headers are ignored. A lone newline heart-beat and an empty text
        // raise no event, and newlines inside a body are kept.
        socketListener.onMessage(client.session, "MESSAGE\ndestination:/topic/x\nsubscription:sub-105\ncontent-type:application/json\n\n{\"running\":true}\0");
        socketListener.onMessage(client.session, "\n");
        socketListener.onMessage(client.session, "");
        socketListener.onMessage(client.session, "MESSAGE\nsubscription:sub-103\n\n{\n  \"serialNo\": \"A1\"\n}\0");
        assertEquals(List.of("105 {\"running\":true}", "103 {\n  \"serialNo\": \"A1\"\n}"), events);
    }

    @Test
    public void theServersHeartBeatHeaderStartsTheTimersItAsksFor() {
        // The server sends no beats and wants the client's every 5 s.
        socketListener.onMessage(client.session, "CONNECTED\nversion:1.1\nheart-beat:0,5000\n\n\0");
        // heart-beat:0,5000 means the server sends none and wants one every 5000 ms, so only the
        // outgoing heartbeat timer starts and the watchdog stays null. The later 15000,0 starts
        // the watchdog. A CONNECTED without the header still reports connected.
        assertNotNull(client.heartbeatTimer);
        assertNull(client.watchdogTimer);
        assertEquals(List.of("connected"), events);

        socketListener.onMessage(client.session, "CONNECTED\nversion:1.1\nheart-beat:15000,0\n\n\0");
        assertNotNull(client.watchdogTimer);

        events.clear();
        socketListener.onMessage(client.session, "CONNECTED\nversion:1.1\n\n\0");
        assertEquals(List.of("connected"), events);
    }

    @Test
    public void theWatchdogClosesAfterTwiceTheIntervalOfSilence() {
        client.connected = true;
        // With a 10000 ms interval the limit is 20000 ms. 19000 ms of silence raises nothing.
        // 20500 ms gives onClosed with 1000 and the reason, a close 1000 on the socket, and a null
        // session.
        WatchdogTask watchdog = new WatchdogTask(client, 10000);
        client.lastReceivedAt = System.currentTimeMillis() - 19_000;
        watchdog.run();
        assertEquals(List.of(), events);

        client.lastReceivedAt = System.currentTimeMillis() - 20_500;
        watchdog.run();
        assertEquals(List.of("closed 1000 There is no response."), events);
        assertEquals(List.of("close 1000"), sent);
        assertNull(client.session);
    }
}
