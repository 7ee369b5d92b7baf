package app.net.stomp;

/**
 * Receives the socket's lifecycle events and each parsed STOMP frame. A close and a failure arrive
 * on separate callbacks.
 */
public interface StompCallback {

    void onOpen();

    /**
     * @param code 1000 is normal close, 1006 is abnormal close
     * @param reason Reason of close
     */
    void onClose(int code, String reason);

    /**
     * Callback when failure
     * @param code Response code. This value is nullable
     * @param reason The reason of failure. This value is nullable
     */
    void onFailure(Throwable t, Integer code, String reason);

    /**
     * Each message carries its command, its headers in list order and a body that may be null.
     */
    void onMessage(StompMessage message);

}
