// Stand-in for Amazon S3: the chat's bucket, addressed path style (http://127.0.0.1:PORT/<bucket>/<key>), kept in memory.
package clubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

/**
 * PUT stores the body under bucket/key, GET and HEAD answer it (404 when there is none), DELETE
 * drops it. The objects sit in the data under "s3" (key "bucket/key", the bytes in Base64), so a
 * test can look at what the app uploaded. The app's S3 client (utils/AWSUtil) reaches this with
 * the endpoint set to the server's root.
 */
public class S3Store implements HttpHandler {

    private final ClubData data;

    public S3Store(ClubData data) {
        this.data = data;
    }

    /** One context per club bucket (buddyProperties.bucketName). */
    public static void serve(com.sun.net.httpserver.HttpServer http, ClubData data) {
        S3Store store = new S3Store(data);
        for (ObjectNode club : data.clubs()) {
            String bucket = club.path("buddyProperties").path("bucketName").asText("");
            if (!bucket.isEmpty()) {
                http.createContext("/" + bucket + "/", store);
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String object = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        byte[] answer = new byte[0];
        int status = 200;
        synchronized (data) {
            ObjectNode store = data.object(data.root(), "s3");
            if ("PUT".equals(method)) {
                store.put(object, Base64.getEncoder().encodeToString(body));
                // The ETag is the hex of Arrays.hashCode of the body in this stub, unlike Amazon
                // S3, whose ETag for a single-part upload is the body's MD5 digest.
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            } else if ("DELETE".equals(method)) {
                store.remove(object);
                status = 204;
            } else if (store.has(object)) {
                answer = Base64.getDecoder().decode(store.path(object).asText());
                // Every object comes back as application/octet-stream here, unlike Amazon S3,
                // which returns the Content-Type given when the object was uploaded.
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else {
                status = 404;
                answer = "<Error><Code>NoSuchKey</Code></Error>".getBytes();
            }
        }
        boolean head = "HEAD".equals(method);
        exchange.sendResponseHeaders(status, head || answer.length == 0 ? -1 : answer.length);
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(answer.length));
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(answer);
            }
        }
    }
}
