// Stand-in for the club's chat server: the WebSocket the app's com.normevo.websockets connects to (Java-WebSocket).
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A member connects to ws://127.0.0.1:PORT/<applicationName>/chat/<memberId> (getWebSocketUrl
 * answers the address up to the member id). Each frame is a socket event of the app
 * (model/chat/SocketEvents: moduleId, authorization = the club's validationCode, action, fields);
 * the answer goes back as {action, response, message} (model/chat/SocketResponse), and the
 * members a change concerns get it too on their own connections (a new message as 3003, a new
 * invitation as 1006, an accepted one as 1007...). Everything is kept in the club's data
 * (BuddyHandler holds the rules on it). A request the rules refuse answers its action with a
 * message and no response.
 */
public class ChatServer extends WebSocketServer {

    /** One connection: whose it is. */
    private static final class Session {
        final ObjectNode club;
        final int memberId;

        Session(ObjectNode club, int memberId) {
            this.club = club;
            this.memberId = memberId;
        }
    }

    private final ClubData data;
    private final BuddyHandler buddies;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    private final boolean log;

    public ChatServer(ClubData data, BuddyHandler buddies, boolean log) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.data = data;
        this.buddies = buddies;
        this.log = log;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts and waits until the port is bound. */
    public void startAndWait() throws InterruptedException {
        start();
        long end = System.currentTimeMillis() + 5000;
        while (getPort() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** Members with an open connection to this club. */
    public Set<Integer> online(ObjectNode club) {
        Set<Integer> ids = new HashSet<>();
        for (Session session : sessions.values()) {
            if (session.club == club) {
                ids.add(session.memberId);
            }
        }
        return ids;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] parts = handshake.getResourceDescriptor().split("\\?")[0].split("/");
        // "", applicationName, "chat", memberId
        ObjectNode club = parts.length == 4 && "chat".equals(parts[2]) ? data.clubByApplicationName(parts[1]) : null;
        int memberId;
        try {
            memberId = Integer.parseInt(parts[parts.length - 1]);
        } catch (NumberFormatException e) {
            memberId = 0;
        }
        synchronized (data) {
            if (club == null || buddies.member(club, memberId) == null) {
                conn.close(1008, "No such club or member");
                return;
            }
            sessions.put(conn, new Session(club, memberId));
            if (log) {
                System.out.println("chat: member " + memberId + " connected");
            }
            pushOnline(club, memberId, true);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = sessions.remove(conn);
        if (session != null) {
            synchronized (data) {
                if (!online(session.club).contains(session.memberId)) {
                    pushOnline(session.club, session.memberId, false);
                }
            }
        }
    }

    private void pushOnline(ObjectNode club, int memberId, boolean online) {
        if (!buddies.settings(club, memberId).path("showOnlineStatus").asBoolean(true)) {
            return;
        }
        ObjectNode status = mapper().createObjectNode();
        status.put("memberId", memberId);
        status.put("isOnline", online);
        for (int friendId : buddies.friendIds(club, memberId)) {
            push(club, friendId, online ? 5002 : 5003, status, null);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session session = sessions.get(conn);
        if (session == null) {
            return;
        }
        int action = 0;
        try {
            JsonNode event = mapper().readTree(text);
            action = event.path("action").asInt();
            if (log) {
                System.out.println("chat: " + session.memberId + " -> " + text);
            }
            synchronized (data) {
                if (!session.club.path("directory").path("validationCode").asText().equals(event.path("authorization").asText())) {
                    throw new Reply.Failure("The chat request is not authorized for this club.");
                }
                BuddyHandler.Outcome outcome = buddies.socketAction(session.club, session.memberId, action, event, online(session.club));
                send(conn, outcome.replyAction != 0 ? outcome.replyAction : action, outcome.response, outcome.message);
                for (BuddyHandler.Notice notice : outcome.notices) {
                    push(session.club, notice.memberId, notice.action, notice.response, notice.message);
                }
            }
        } catch (Reply.Failure failure) {
            send(conn, action, null, failure.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            send(conn, action, null, "The chat server failed: " + e);
        }
    }

    private void push(ObjectNode club, int memberId, int action, Object response, String message) {
        for (Map.Entry<WebSocket, Session> entry : sessions.entrySet()) {
            if (entry.getValue().club == club && entry.getValue().memberId == memberId) {
                send(entry.getKey(), action, response, message);
            }
        }
    }

    private void send(WebSocket conn, int action, Object response, String message) {
        ObjectNode answer = mapper().createObjectNode();
        answer.put("action", action);
        answer.set("response", response == null ? null : mapper().valueToTree(response));
        if (message != null) {
            answer.put("message", message);
        }
        try {
            String json = mapper().writeValueAsString(answer);
            if (log) {
                System.out.println("chat: <- " + json);
            }
            if (conn.isOpen()) {
                conn.send(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ObjectMapper mapper() {
        return data.mapper();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (log) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    /** Closes every connection of this member (a device losing its connection). */
    public void dropConnections(int memberId) {
        List<WebSocket> drop = new ArrayList<>();
        for (Map.Entry<WebSocket, Session> entry : sessions.entrySet()) {
            if (entry.getValue().memberId == memberId) {
                drop.add(entry.getKey());
            }
        }
        for (WebSocket conn : drop) {
            conn.close();
        }
    }
}
