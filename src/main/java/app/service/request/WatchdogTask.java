/*
 * Runs on the watchdog timer started by StompClientListener, comparing the current time with the
 * client's lastReceivedAt on each tick.
 */
package app.service.request;

import java.util.TimerTask;

/**
 * Closes the connection when nothing was received for twice the interval.
 */
public final class WatchdogTask extends TimerTask {

    @Override
    public void run() {
        long now = System.currentTimeMillis();

        // With timeoutMillis 10000, a check 20001 ms after the last frame triggers, while exactly
        // 20000 ms does not.
        if (now - client.lastReceivedAt > 2 * timeoutMillis) {
            // disconnect cancels this task's own timer, so no further checks run after it fires.
            client.disconnect();
            client.listener.onClosed(1000, "There is no response.");
        }
    }

    public WatchdogTask(StompClient client, int timeoutMillis) {
        super();
        this.client = client;
        this.timeoutMillis = timeoutMillis;
    }

    public final StompClient client;
    public final int timeoutMillis;
}
