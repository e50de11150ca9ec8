/*
 * All tests share one running instance. @BeforeAll starts an in-memory MongoDB server and the
 * application and points the application at both through system properties. @AfterAll stops the
 * application, then the server, and checks that the port no longer accepts connections. Tests
 * reach the application over HTTP and WebSocket through the static helpers, and directly through
 * the Arc container, ApplicationImpl.startupContext and SecurityCheckRecorder. With
 * OrderAnnotation, the health test, the only one carrying @Order, runs before the rest.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.quarkus.arc.Arc;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.vertx.core.json.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;

import org.bson.Document;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.jboss.resteasy.reactive.spi.BeanFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the program once, as GeneratedMain does, against an in-memory MongoDB server on loopback,
 * and checks what it serves through it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationTest {

    static final HttpClient HTTP = HttpClient.newHttpClient();

    static MongoServer mongoServer;
    static ApplicationImpl application;
    static int port;

    @BeforeAll
    static void start() throws IOException {
        mongoServer = new MongoServer(new MemoryBackend());
        // Set before start because Config.readConfig reads system properties when the application
        // starts; bind() returns the address the server listens on.
        System.setProperty("quarkus.mongodb.connection-string", "mongodb://localhost:" + mongoServer.bind().getPort());
        // Port 0 lets the system pick a free port; the socket is closed right away so the
        // application can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("quarkus.http.port", String.valueOf(port));
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
        mongoServer.shutdown();
        // stopping runs the shutdown tasks, which close the socket
        assertThrows(ConnectException.class, () -> get("/q/health"));
    }

    /**
     * Plain GET on the application port; when nothing listens, send throws ConnectException, which
     * stop() relies on.
     */
    static HttpResponse<String> get(String path) throws IOException, InterruptedException {
        return HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Wraps the query in a JSON body, e.g. { documents } becomes {"query":"{ documents }"}, and
     * posts it to /graphql.
     */
    static HttpResponse<String> postGraphql(String query) throws IOException, InterruptedException {
        String body = new JsonObject().put("query", query).encode();
        return HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/graphql"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    static MongoCollection<Document> collection(String name) {
        // Uses the application's own MongoClient bean and the fixed database documents; the
        // GraphQL tests pass only if quarkus.mongodb.database names that same database.
        return Arc.container().instance(MongoClient.class).get().getDatabase("documents").getCollection(name);
    }

    @Test
    void startRunsEveryTaskAndOpensTheSocket() throws Exception {
        // one value that each task stores, in the order they run
        for (String key : List.of("proxykey93", "proxykey88", "proxykey58", "proxykey77", "proxykey33", "proxykey72",
                "proxykey90", "proxykey125", "proxykey132", "proxykey65", "proxykey116", "proxykey68", "proxykey131",
                "proxykey134")) {
            // A null under any key fails with that key as the message.
            assertNotNull(ApplicationImpl.startupContext.getValue(key), key);
        }
        // After a successful start the current step is the last task in the array.
        assertEquals("VertxHttpProcessor.openSocket", ApplicationImpl.startupContext.getCurrentBuildStepName());
        // the default MongoDB client's settings stand directly under quarkus.mongodb
        assertEquals(System.getProperty("quarkus.mongodb.connection-string"),
                Config.MongodbConfig.defaultMongoClientConfig.connectionString.get());
        // The root has no handler and answers 404, which also shows the socket is open.
        assertEquals(404, get("/").statusCode());
    }

    @Test
    @Order(1)
    void healthAnswersUpWithTheMongoCheck() throws Exception {
        // The empty suffix checks /q/health itself; each path must answer 200 with status UP.
        for (String path : List.of("", "/live", "/ready", "/group", "/well", "/started")) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            assertEquals("UP", new JsonObject(response.body()).getString("status"), path);
        }
        // The first readiness check is expected to be the MongoDB one, reporting OK for the client
        // named <default>.
        JsonObject mongoCheck = new JsonObject(get("/q/health/ready").body()).getJsonArray("checks").getJsonObject(0);
        assertEquals("MongoDB connection health check", mongoCheck.getString("name"));
        assertEquals("OK", mongoCheck.getJsonObject("data").getString("<default>"));
        // An unknown group name under /q/health answers 404.
        assertEquals(404, get("/q/health/unknown").statusCode());
    }

    @Test
    void metricsShowTheMongoConnectionPool() throws Exception {
        // An insert runs first so the client has used its connection pool before the metrics are
        // fetched.
        collection("metrics").insertOne(new Document("n", 1));
        HttpResponse<String> response = get("/q/metrics");
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("vendor_mongodb_connection_pool_size"), response.body());
        assertEquals(200, get("/q/metrics/vendor").statusCode());
    }

    @Test
    void securityChecksAreRegisteredForEachInterceptorMethod() {
        // For each interceptor, both its constructor (<init>, no parameters) and
        // intercept(InvocationContext) must map to the check of the same stem, e.g.
        // RolesAllowedInterceptor.intercept to check.RolesAllowedCheck.
        String[] none = {};
        String[] intercept = { "javax.interceptor.InvocationContext" };
        String prefix = "io.quarkus.security.runtime.interceptor.";
        Map<String, String> expected = Map.of(
                "RolesAllowedInterceptor", "RolesAllowedCheck",
                "DenyAllInterceptor", "DenyAllCheck",
                "PermitAllInterceptor", "PermitAllCheck",
                "AuthenticatedInterceptor", "AuthenticatedCheck");
        expected.forEach((interceptor, check) -> {
            for (MethodDescription method : List.of(new MethodDescription(prefix + interceptor, "<init>", none),
                    new MethodDescription(prefix + interceptor, "intercept", intercept))) {
                assertEquals(prefix + "check." + check, SecurityCheckRecorder.getStorage().getSecurityCheck(method)
                        .getClass().getName(), interceptor + "." + method.getMethodName());
            }
        });
        // A method name with no registered check gives null, not a default check.
        assertNull(SecurityCheckRecorder.getStorage()
                .getSecurityCheck(new MethodDescription(prefix + "DenyAllInterceptor", "other", none)));
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void restClientReadersAndWritersHandleJson() throws Exception {
        Object[] instances = new Object[6];
        for (int i = 0; i < 6; i++) {
            // For i from 0 to 5 the keys run from proxykey137 to proxykey142, each a BeanFactory;
            // instances[0] is used as a writer and 3 to 5 as readers.
            instances[i] = ((BeanFactory) ApplicationImpl.startupContext.getValue("proxykey" + (137 + i)))
                    .createInstance().getInstance();
        }
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ((MessageBodyWriter) instances[0]).writeTo(Map.of("a", 1), Map.class, Map.class, null,
                MediaType.APPLICATION_JSON_TYPE, new MultivaluedHashMap<>(), written);
        // The writer must produce compact JSON with no spaces.
        assertEquals("{\"a\":1}", written.toString(StandardCharsets.UTF_8));
        for (int i = 3; i < 6; i++) {
            assertInstanceOf(MessageBodyReader.class, instances[i]);
        }
        // The last reader turns the same JSON back into a JsonObject.
        JsonObject read = (JsonObject) ((MessageBodyReader) instances[5]).readFrom(JsonObject.class, JsonObject.class,
                null, MediaType.APPLICATION_JSON_TYPE, new MultivaluedHashMap<>(), new ByteArrayInputStream("{\"a\":1}".getBytes()));
        assertEquals(1, read.getInteger("a"));
    }

    @Test
    void handedOnBeansWork() throws Exception {
        MongoCollection<Document> collection = collection("beans");
        collection.insertOne(new Document("name", "first"));
        assertEquals("first", collection.find().first().getString("name"));
        // The ManagedExecutor from the producer must run the task and return 42 within ten
        // seconds.
        assertEquals(42, Arc.container().instance(ManagedExecutor.class).get().supplyAsync(() -> 42)
                .get(10, TimeUnit.SECONDS));
    }

    @Test
    void graphqlOverHttpAnswersTheDocumentsInOrder() throws Exception {
        collection("http").insertMany(List.of(new Document("n", 1), new Document("n", 2)));
        // Both entries must come back as JSON strings of one document each, in the order they were
        // inserted.
        HttpResponse<String> response = postGraphql("{ documents(collection: \"http\") }");
        assertEquals(200, response.statusCode());
        List<Object> documents = new JsonObject(response.body()).getJsonObject("data").getJsonArray("documents")
                .getList();
        assertEquals(2, documents.size());
        assertEquals(1, new JsonObject((String) documents.get(0)).getInteger("n"));
        assertEquals(2, new JsonObject((String) documents.get(1)).getInteger("n"));
    }

    @Test
    void graphqlWithoutCollectionAnswersAnError() throws Exception {
        HttpResponse<String> response = postGraphql("{ documents }");
        // A query without the collection argument still answers HTTP 200, with the problem
        // reported in the errors array.
        assertEquals(200, response.statusCode());
        assertTrue(new JsonObject(response.body()).getJsonArray("errors").getJsonObject(0).getString("message")
                .contains("collection"), response.body());
    }

    @Test
    void graphqlOverWebSocketAnswersTheSameData() throws Exception {
        collection("ws").insertOne(new Document("n", 3));
        CompletableFuture<JsonObject> data = new CompletableFuture<>();
        // The graphql-ws subprotocol must be offered and accepted, as checked below.
        WebSocket socket = HTTP.newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create("ws://localhost:" + port + "/graphql"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence text, boolean last) {
                        JsonObject message = new JsonObject(text.toString());
                        if ("data".equals(message.getString("type"))) {
                            // Completes the future with the payload of the first data message;
                            // messages of other types are ignored.
                            data.complete(message.getJsonObject("payload"));
                        }
                        // The java.net.http WebSocket delivers one message per request, so the
                        // next one is requested before returning.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        assertEquals("graphql-ws", socket.getSubprotocol());
        // connection_init is sent before start, as the graphql-ws protocol expects; id 1 tags the
        // operation.
        socket.sendText("{\"type\":\"connection_init\"}", true).get(10, TimeUnit.SECONDS);
        socket.sendText(new JsonObject().put("id", "1").put("type", "start")
                .put("payload", new JsonObject().put("query", "{ documents(collection: \"ws\") }")).encode(), true)
                .get(10, TimeUnit.SECONDS);
        // Each wait is bounded at ten seconds, so a missing answer fails instead of hanging.
        String document = data.get(10, TimeUnit.SECONDS).getJsonObject("data").getJsonArray("documents").getString(0);
        assertEquals(3, new JsonObject(document).getInteger("n"));
        // abort closes the connection without a closing handshake.
        socket.abort();
    }
}
