package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the lab operator's servers, which command the machines and are not rebuilt: the
 * REST API, the storage host and the STOMP-over-WebSocket server, on one OkHttp MockWebServer at
 * 127.0.0.1. It answers the requests the app makes from a data file (stubs/server/lab-data.json)
 * and keeps each machine's state in memory, so commands change it and the new state is pushed.
 */
public final class LabServer implements Closeable {

    /** The app's client credentials, as SmartlabApi sends them on oauth/token. */
    static final String CLIENT_AUTH = "Basic "
            + Base64.getEncoder().encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(StandardCharsets.UTF_8));
    static final String ADMIN = "labMachinePermission_admin";

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Set<String>> pushTokens = new HashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private long clockOffsetMillis;
    private int messageId;

    private static final class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    public LabServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = handle(request);
                log(request.getMethod() + " " + request.getPath() + " -> " + response.getStatus());
                return response;
            }
        });
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public LabServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public String storageUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String stompUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    /** Points the app's three endpoints at this server, through the settings the app reads. */
    public void useForApp() {
        System.setProperty("smartlab.api.url", apiUrl());
        System.setProperty("smartlab.storage.url", storageUrl());
        System.setProperty("smartlab.stomp.url", stompUrl());
    }

    /** Moves this server's clock on, so that tokens can expire during a run. */
    public synchronized void advanceClock(long seconds) {
        clockOffsetMillis += seconds * 1000;
    }

    /** The push tokens registered for a user, oldest first. */
    public synchronized Set<String> registeredPushTokens(String userId) {
        return new LinkedHashSet<>(pushTokens.getOrDefault(userId, new LinkedHashSet<>()));
    }

    /** How many requests the server has answered. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** How many WebSocket clients are connected. */
    public int openSockets() {
        return sessions.size();
    }

    /** A machine's current state, as the server keeps it. */
    public synchronized JsonObject machineState(String serialNo) {
        return machine(serialNo).getAsJsonObject("state").deepCopy();
    }

    /** The machine reports a new reading or setting; everyone watching it gets the new state. */
    public synchronized void report(String serialNo, String name, Number value) {
        JsonObject state = machine(serialNo).getAsJsonObject("state");
        state.addProperty(name, value);
        broadcast("/topic/lab/machines." + serialNo + ".state.changed", state);
    }

    /** The machine raises an alarm: a new unread notification for each of its users. */
    public synchronized void raiseAlarm(String serialNo, String warnType) {
        for (JsonElement element : data.getAsJsonArray("registrations")) {
            JsonObject registration = element.getAsJsonObject();
            if (registration.get("serialNo").getAsString().equals(serialNo)) {
                JsonObject notification = new JsonObject();
                notification.addProperty("notiId", UUID.randomUUID().toString());
                notification.addProperty("serialNo", serialNo);
                notification.addProperty("clientDateTime", timestamp());
                notification.addProperty("warnType", warnType);
                notification.addProperty("warnLevel", "alarm");
                notification.addProperty("createdAt", timestamp());
                notification.add("labMachineState", machine(serialNo).get("state").deepCopy());
                JsonObject result = new JsonObject();
                result.add("userId", registration.get("userId"));
                result.add("confirmedAt", com.google.gson.JsonNull.INSTANCE);
                result.add("notification", notification);
                data.getAsJsonArray("notifications").add(result);
            }
        }
    }

    /** Another user (of another phone) starts watching the machine. */
    public synchronized void join(String userId, String serialNo) {
        JsonObject connector = new JsonObject();
        connector.addProperty("userId", userId);
        broadcast("/topic/lab/machines." + serialNo + ".user.joined", connector);
    }

    /** The machine loses its link to the server; everyone watching it is told. */
    public synchronized void disconnectMachine(String serialNo) {
        machine(serialNo).addProperty("connected", false);
        JsonObject body = new JsonObject();
        body.addProperty("serialNo", serialNo);
        broadcast("/topic/lab/machines." + serialNo + ".disconnected", body);
    }

    /** A server-side error for every connected user, on their error queue. */
    public synchronized void sendError(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        broadcast("/user/queue/errors", body);
    }

    @Override
    public void close() throws IOException {
        for (Session session : sessions) {
            session.socket.close(1000, null);
        }
        server.shutdown();
    }

    // ---------------------------------------------------------------- REST

    synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        if (path.get(0).equals("oauth") && request.getMethod().equals("POST")) {
            return token(request);
        }
        String userId = userOf(request.getHeader("Authorization"));
        if (userId == null) {
            return error(401, "invalid_token", "Access token expired or unknown");
        }
        if (path.get(0).equals("ws")) {
            return new MockResponse().withWebSocketUpgrade(new Session(userId));
        }
        if (path.get(0).equals("lab-machines") && path.size() == 3 && path.get(2).equals("storage")) {
            if (registration(userId, path.get(1)) == null) {
                return error(403, "access_denied", "Not registered to " + path.get(1));
            }
            return json(200, machine(path.get(1)).get("storage"));
        }
        if (path.size() < 4 || !path.get(0).equals("v2") || !path.get(1).equals("users")) {
            return error(404, "not_found", request.getPath());
        }
        if (!path.get(2).equals(userId)) {
            return error(403, "access_denied", "Token of " + userId + " used for " + path.get(2));
        }
        switch (path.get(3)) {
            case "registered-lab-machines":
                return json(200, page(units(userId), intParameter(url, "size")));
            case "received-lab-machine-notifications":
                if (path.size() == 4) {
                    return json(200, page(notifications(userId, url), intParameter(url, "size")));
                }
                if (path.get(4).equals("count")) {
                    JsonObject count = new JsonObject();
                    count.addProperty("count", notifications(userId, url).size());
                    return json(200, count);
                }
                return notification(userId, path.get(4));
            case "push-tokens":
                return pushToken(userId, path.size() > 4 ? path.get(4) : "", request);
            default:
                return error(404, "not_found", request.getPath());
        }
    }

    private MockResponse token(RecordedRequest request) {
        if (!CLIENT_AUTH.equals(request.getHeader("Authorization"))) {
            return error(401, "invalid_client", "Bad client credentials");
        }
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        String grant = String.valueOf(form.queryParameter("grant_type"));
        String userId;
        if (grant.equals("password")) {
            JsonObject user = user(form.queryParameter("username"));
            if (user == null || !user.get("password").getAsString().equals(form.queryParameter("password"))) {
                return error(400, "invalid_grant", "Bad credentials");
            }
            userId = user.get("userId").getAsString();
        } else if (grant.equals("refresh_token")) {
            Token refresh = refreshTokens.remove(String.valueOf(form.queryParameter("refresh_token")));
            if (refresh == null) {
                return error(400, "invalid_grant", "Invalid refresh token");
            }
            userId = refresh.userId;
        } else {
            return error(400, "unsupported_grant_type", grant);
        }
        long lifetime = data.get("tokenLifetimeSeconds").getAsLong();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(userId, now() + lifetime * 1000));
        refreshTokens.put(refresh, new Token(userId, Long.MAX_VALUE));
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("token_type", "bearer");
        body.addProperty("refresh_token", refresh);
        body.addProperty("expires_in", lifetime);
        return json(200, body);
    }

    /** The user of a valid access token ("bearer <token>"), or null. */
    private String userOf(String authorization) {
        if (authorization == null || !authorization.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            return null;
        }
        Token token = accessTokens.get(authorization.substring(7).trim());
        return token == null || token.expiresAt <= now() ? null : token.userId;
    }

    private List<JsonObject> units(String userId) {
        List<JsonObject> units = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("registrations")) {
            JsonObject registration = element.getAsJsonObject();
            if (registration.get("userId").getAsString().equals(userId)) {
                JsonObject unit = new JsonObject();
                unit.add("permission", registration.get("permission"));
                unit.add("createdAt", registration.get("createdAt"));
                unit.add("labMachine", labMachine(machine(registration.get("serialNo").getAsString())));
                units.add(unit);
            }
        }
        return units;
    }

    /** The user's notifications, filtered by the serialNo and confirmed query values and sorted. */
    private List<JsonObject> notifications(String userId, HttpUrl url) {
        String serialNo = url.queryParameter("serialNo");
        String confirmed = url.queryParameter("confirmed");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("notifications")) {
            JsonObject result = element.getAsJsonObject();
            JsonObject notification = result.getAsJsonObject("notification");
            boolean read = !result.get("confirmedAt").isJsonNull();
            if (result.get("userId").getAsString().equals(userId)
                    && (serialNo == null || notification.get("serialNo").getAsString().equals(serialNo))
                    && (confirmed == null || Boolean.parseBoolean(confirmed) == read)) {
                JsonObject copy = result.deepCopy();
                copy.remove("userId");
                list.add(copy);
            }
        }
        String sort = url.queryParameter("sort");
        if (sort != null) {
            String[] field = sort.split(",");
            Comparator<JsonObject> order = Comparator.comparing(result -> field(result, field[0]));
            list.sort(field.length > 1 && field[1].equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        return list;
    }

    private static String field(JsonObject object, String dottedName) {
        JsonElement element = object;
        for (String name : dottedName.split("\\.")) {
            element = element.getAsJsonObject().get(name);
        }
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** One notification; fetching it marks it read. */
    private MockResponse notification(String userId, String notificationId) {
        for (JsonElement element : data.getAsJsonArray("notifications")) {
            JsonObject result = element.getAsJsonObject();
            if (result.get("userId").getAsString().equals(userId)
                    && result.getAsJsonObject("notification").get("notiId").getAsString().equals(notificationId)) {
                if (result.get("confirmedAt").isJsonNull()) {
                    result.addProperty("confirmedAt", timestamp());
                }
                JsonObject copy = result.deepCopy();
                copy.remove("userId");
                return json(200, copy);
            }
        }
        return error(404, "not_found", notificationId);
    }

    private MockResponse pushToken(String userId, String action, RecordedRequest request) {
        JsonObject info = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String token = info.get("value").getAsString();
        Set<String> tokens = pushTokens.computeIfAbsent(userId, key -> new LinkedHashSet<>());
        if (action.equals("register") && request.getMethod().equals("POST")) {
            String old = info.has("oldToken") ? info.get("oldToken").getAsString() : "";
            tokens.remove(old);
            tokens.add(token);
            log("push token registered for " + userId + ": " + token + (old.isEmpty() ? "" : " (replaces " + old + ")"));
        } else if (action.equals("deregister") && request.getMethod().equals("PUT")) {
            tokens.remove(token);
            log("push token deregistered for " + userId + ": " + token);
        } else {
            return error(404, "not_found", request.getPath());
        }
        return new MockResponse().setResponseCode(200);
    }

    // ---------------------------------------------------------------- STOMP

    /** One WebSocket client: its user and its subscriptions (id to destination). */
    private final class Session extends WebSocketListener {
        final String userId;
        final Map<String, String> subscriptions = new LinkedHashMap<>();
        WebSocket socket;

        Session(String userId) {
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (LabServer.this) {
                frame(this, text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }
    }

    private void frame(Session session, String text) {
        if (text.trim().isEmpty()) {
            session.socket.send("\n"); // a heart-beat is answered with one
            return;
        }
        int end = text.indexOf('\0');
        String frame = end < 0 ? text : text.substring(0, end);
        int split = frame.indexOf("\n\n");
        String head = split < 0 ? frame : frame.substring(0, split);
        String body = split < 0 ? "" : frame.substring(split + 2);
        String[] lines = head.split("\n");
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        String command = lines[0].trim();
        log("STOMP " + session.userId + " " + command + " " + headers.getOrDefault("destination", headers.getOrDefault("id", "")));
        switch (command) {
            case "CONNECT":
            case "STOMP":
                session.socket.send("CONNECTED\nversion:1.1\nheart-beat:10000,10000\n\n\0");
                break;
            case "SUBSCRIBE":
                session.subscriptions.put(headers.get("id"), headers.get("destination"));
                break;
            case "UNSUBSCRIBE":
                session.subscriptions.remove(headers.get("id"));
                break;
            case "SEND":
                send(session, headers.get("destination"), body);
                break;
            case "DISCONNECT":
                session.socket.close(1000, null);
                break;
            default:
                sendError(session, "Unknown frame " + command);
        }
    }

    /** A SEND to /app/lab/machines.{serialNo}.{action}. */
    private void send(Session session, String destination, String body) {
        String prefix = "/app/lab/machines.";
        String[] actions = {".user.connect", ".user.disconnect", ".command.execute"};
        for (String action : actions) {
            if (destination != null && destination.startsWith(prefix) && destination.endsWith(action)) {
                String serialNo = destination.substring(prefix.length(), destination.length() - action.length());
                JsonObject registration = registration(session.userId, serialNo);
                if (registration == null) {
                    sendError(session, session.userId + " is not registered to " + serialNo);
                } else if (action.equals(".user.connect")) {
                    connectUser(session, serialNo, registration);
                } else if (action.equals(".user.disconnect")) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("serialNo", serialNo);
                    message(session, "/user/queue/lab/machines." + serialNo + ".user.disconnected", reply);
                } else {
                    execute(serialNo, registration, JsonParser.parseString(body).getAsJsonObject());
                }
                return;
            }
        }
        sendError(session, "Unknown destination " + destination);
    }

    private void connectUser(Session session, String serialNo, JsonObject registration) {
        JsonObject machine = machine(serialNo);
        JsonObject user = user(session.userId).deepCopy();
        user.remove("password");
        JsonObject connector = new JsonObject();
        connector.add("user", user);
        connector.add("permission", registration.get("permission"));
        connector.addProperty("connectedAt", timestamp());
        JsonObject monitor = new JsonObject();
        monitor.addProperty("monitorId", "monitor-" + serialNo);
        monitor.add("labMachine", labMachine(machine));
        monitor.add("labMachineState", machine.get("state"));
        monitor.add("connectedMachine", machine.get("connected"));
        monitor.add("createdAt", machine.get("createdAt"));
        JsonObject info = new JsonObject();
        info.add("connector", connector);
        info.add("monitor", monitor);
        message(session, "/user/queue/lab/machines." + serialNo + ".user.connected", info);
        for (Session other : sessions) {
            if (other != session) {
                message(other, "/topic/lab/machines." + serialNo + ".user.joined", connector);
            }
        }
    }

    /** Runs a machine command; an unpermitted or out-of-range one is aborted. */
    private void execute(String serialNo, JsonObject registration, JsonObject command) {
        JsonObject machine = machine(serialNo);
        JsonObject state = machine.getAsJsonObject("state");
        JsonObject params = command.has("params") && command.get("params").isJsonObject()
                ? command.getAsJsonObject("params") : new JsonObject();
        String name = command.get("command").getAsString();
        String reason = null;
        if (!registration.get("permission").getAsString().equals(ADMIN)) {
            reason = "Only an admin may control the machine";
        } else if (!machine.get("connected").getAsBoolean()) {
            reason = "The machine is not connected";
        } else {
            switch (name) {
                case "labCommnd_start":
                    state.addProperty("running", true);
                    break;
                case "labCommnd_stop":
                    state.addProperty("running", false);
                    state.addProperty("operatingDuration", 0);
                    break;
                case "labCommnd_setTemp":
                    reason = setTarget(state, "targetTemperature", params.get("targetTemperature"),
                            range(machine, "tempRangeLower"), range(machine, "tempRangeUpper"));
                    break;
                case "labCommnd_setHumi":
                    reason = setTarget(state, "targetHumidity", params.get("targetHumidity"),
                            range(machine, "humiRangeLower"), range(machine, "humiRangeUpper"));
                    break;
                case "labCommnd_setIllu":
                    reason = setTarget(state, "targetIllumination", params.get("targetIllumination"), 0.0, 7.0);
                    break;
                default:
                    reason = "Unknown command " + name;
            }
        }
        if (reason != null) {
            command.addProperty("reason", reason);
            broadcast("/topic/lab/machines." + serialNo + ".command.aborted", command);
            return;
        }
        broadcast("/topic/lab/machines." + serialNo + ".command.executed", command);
        broadcast("/topic/lab/machines." + serialNo + ".state.changed", state);
    }

    private static String setTarget(JsonObject state, String name, JsonElement value, Double lower, Double upper) {
        double target;
        try {
            target = Double.parseDouble(value.getAsString());
        } catch (RuntimeException e) {
            return "No value for " + name;
        }
        if (lower == null || upper == null || target < lower || target > upper) {
            return name + " " + value.getAsString() + " is out of range";
        }
        if (name.equals("targetIllumination")) {
            state.addProperty(name, (int) target);
        } else {
            state.addProperty(name, target);
        }
        return null;
    }

    /** The machine's own range bound, else its model's. */
    private Double range(JsonObject machine, String name) {
        JsonElement own = machine.get(name);
        JsonElement model = data.getAsJsonObject("models").getAsJsonObject(machine.get("model").getAsString()).get(name);
        JsonElement bound = own != null && !own.isJsonNull() ? own : model;
        return bound == null || bound.isJsonNull() ? null : bound.getAsDouble();
    }

    private void sendError(Session session, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        message(session, "/user/queue/errors", body);
    }

    private void broadcast(String destination, JsonElement body) {
        for (Session session : sessions) {
            message(session, destination, body);
        }
    }

    /** A MESSAGE frame to each of the session's subscriptions to the destination. */
    private void message(Session session, String destination, JsonElement body) {
        for (Map.Entry<String, String> subscription : session.subscriptions.entrySet()) {
            if (destination.equals(subscription.getValue())) {
                session.socket.send("MESSAGE\ndestination:" + destination + "\nsubscription:" + subscription.getKey()
                        + "\nmessage-id:" + (++messageId) + "\ncontent-type:application/json\n\n" + gson.toJson(body) + "\0");
            }
        }
    }

    // ---------------------------------------------------------------- data

    private JsonObject user(String userId) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject machine(String serialNo) {
        for (JsonElement machine : data.getAsJsonArray("machines")) {
            if (machine.getAsJsonObject().get("serialNo").getAsString().equals(serialNo)) {
                return machine.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No machine " + serialNo);
    }

    private JsonObject registration(String userId, String serialNo) {
        for (JsonElement element : data.getAsJsonArray("registrations")) {
            JsonObject registration = element.getAsJsonObject();
            if (registration.get("userId").getAsString().equals(userId)
                    && registration.get("serialNo").getAsString().equals(serialNo)) {
                return registration;
            }
        }
        return null;
    }

    /** A machine as the app reads it (LabMachine), its model in full. */
    private JsonObject labMachine(JsonObject machine) {
        JsonObject labMachine = new JsonObject();
        for (String name : new String[]{"serialNo", "createdAt", "tempRangeUpper", "tempRangeLower",
                "humiRangeLower", "humiRangeUpper", "alias", "unit"}) {
            labMachine.add(name, machine.get(name));
        }
        labMachine.add("model", data.getAsJsonObject("models").get(machine.get("model").getAsString()));
        labMachine.add("connectedAt", machine.get("createdAt"));
        return labMachine;
    }

    private static JsonObject page(List<JsonObject> items, int size) {
        JsonArray content = new JsonArray();
        for (int i = 0; i < items.size() && i < size; i++) {
            content.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        return page;
    }

    private static int intParameter(HttpUrl url, String name) {
        String value = url.queryParameter(name);
        return value == null ? Integer.MAX_VALUE : Integer.parseInt(value);
    }

    private long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private String timestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(now()));
    }

    private MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }

    private MockResponse error(int code, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return json(code, body);
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    /**
     * Runs the stand-in until stopped: argument 1 is the port (8080 without one); the data file is
     * stubs/server/lab-data.json, or the file the standin.data setting names.
     */
    public static void main(String[] args) throws Exception {
        LabServer server = new LabServer(Paths.get(System.getProperty("standin.data", "stubs/server/lab-data.json")));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("REST API " + server.apiUrl() + ", storage host " + server.storageUrl() + ", STOMP " + server.stompUrl());
        log("point the app at it with -Dsmartlab.api.url=" + server.apiUrl() + " -Dsmartlab.storage.url="
                + server.storageUrl() + " -Dsmartlab.stomp.url=" + server.stompUrl());
        Thread.currentThread().join();
    }
}
