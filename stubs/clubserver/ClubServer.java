// Stand-in for the club's server: one small HTTP server on a loopback port for the clubs and the central club directory.
package clubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start: {@code java -cp <classes>:<jackson> clubserver.ClubServer [port]} (default 8080), or
 * {@link #start(int)} in a test (port 0 = a free port). Clubs are reached at
 * http://127.0.0.1:PORT/<applicationName> (typed as a URL in the Connect screen) and the central
 * club directory at http://127.0.0.1:PORT/central.
 */
public class ClubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final ClubData data;
    private final Dispatcher dispatcher;

    private ClubServer(HttpServer http, ExecutorService executor, ClubData data, Dispatcher dispatcher) {
        this.http = http;
        this.executor = executor;
        this.data = data;
        this.dispatcher = dispatcher;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ClubServer server = start(port, ClubData.load(), true);
        System.out.println("Club server stand-in running at " + server.getUrl());
        System.out.println("Central club directory: " + server.getUrl() + "/central");
        for (ObjectNode club : server.data.clubs()) {
            ObjectNode directory = (ObjectNode) club.path("directory");
            System.out.println("Club ID " + directory.path("uniqueId").asText() + " (" + directory.path("clientName").asText()
                    + ", " + directory.path("status").asText() + "): " + server.getUrl() + "/" + directory.path("applicationName").asText());
        }
        System.out.println("Methods: " + server.dispatcher.methods());
    }

    /** Starts on 127.0.0.1 with the default seed; port 0 takes a free port. */
    public static ClubServer start(int port) throws IOException {
        return start(port, ClubData.load(), Boolean.getBoolean("clubserver.log"));
    }

    public static ClubServer start(int port, ClubData data, boolean log) throws IOException {
        Dispatcher dispatcher = new Dispatcher(data, log);
        dispatcher.add(new ClientHandler(data));
        dispatcher.add(new MemberHandler(data));
        dispatcher.add(new SideMenuHandler(data));
        dispatcher.add(new BugReportHandler(data));
        dispatcher.add(new LocationHandler(data));
        dispatcher.add(new DiningHandler(data));
        dispatcher.add(new PageHandler(data));
        dispatcher.add(new SettingsHandler(data));
        dispatcher.add(new ProfileHandler(data));
        dispatcher.add(new SpaHandler(data));
        dispatcher.add(new StatementHandler(data));
        dispatcher.add(new PaymentHandler(data));
        dispatcher.add(new RequestsHandler(data));
        dispatcher.add(new ParkingHandler(data));
        dispatcher.add(BuddyHandler.withChat(data, log));
        dispatcher.add(new AssistantHandler(data));
        dispatcher.add(new ActivitiesHandler(data));

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "clubserver");
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", dispatcher);
        S3Store.serve(http, data);
        AssistantHandler.serve(http, data);
        http.setExecutor(executor);
        http.start();
        return new ClubServer(http, executor, data, dispatcher);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The in-memory data, to look at what the calls stored. */
    public ClubData getData() {
        return data;
    }

    public void stop() {
        BuddyHandler.stopChat(data);
        http.stop(0);
        executor.shutdownNow();
    }
}
