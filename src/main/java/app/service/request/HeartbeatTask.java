/*
 * Scheduled at a fixed rate by StompClientListener. Each run reads the client's session field
 * afresh, so whenever that field is null the run writes nothing.
 */
package app.service.request;

import java.util.TimerTask;

import okhttp3.WebSocket;

/**
 * Sends a heartbeat newline over the STOMP session.
 */
public final class HeartbeatTask extends TimerTask {

    @Override
    public void run() {
        WebSocket session = this.client.session;
        if (session != null) {
            session.send("\n");
        }
    }

    public HeartbeatTask(StompClient client) {
        super();
        this.client = client;
    }

    public final StompClient client;
}
