// Stand-in backend for tests and local runs, NOT the real server.
// A small HTTP server on 127.0.0.1 that answers the endpoints the app calls, computing each
// answer from the request and the in-memory State.
//
//   Backend b = Backend.start(0);            // any free port
//   String base = "http://127.0.0.1:" + b.port();
//   b.state().addAccount("855", "12345678", "secret", true);
//   ...
//   b.stop();
//
// Run alone: java -cp gson.jar:classes stubs.backend.Backend [port] from the project's root
// (port defaults to 18080). Passwords arrive RSA-encrypted with the app's res/raw/public_dev; the
// matching private key is read from stubs/backend/dev_private_key.txt.
//
// Adding a part's endpoints: write XxxHandler extends Handler, register its routes in its
// constructor, and add XxxHandler::new to HANDLERS below.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class Backend {

    /** Every handler the server runs, one per part (RemitHandler extends PayHandler, MultiRemitHandler extends RemitHandler: each serves its base's routes too). */
    static final List<Function<State, Handler>> HANDLERS = List.of(
            AccountHandler::new,
            MainScreenHandler::new,
            ScoreHandler::new,
            MyLoansHandler::new,
            HistoryMeHandler::new,
            TopUpHandler::new,
            BillHandler::new,
            LoanCoreHandler::new,
            FarmHandler::new,
            MultiRemitHandler::new,
            ProfileHandler::new,
            InvestHandler::new,
            GroupBuyHandler::new,
            FilesHandler::new
    );

    private final State state = new State();
    private final Map<String, Handler.Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    public volatile boolean log = true;

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        // The private half of the key pair whose public half the app holds as res/raw/public_dev.
        Path key = Path.of("stubs/backend/dev_private_key.txt");
        if (Files.exists(key)) {
            try {
                b.state.setPasswordKey(Files.readString(key).trim());
            } catch (Exception e) {
                throw new IOException("bad key " + key, e);
            }
        }
        for (Function<State, Handler> f : HANDLERS) b.routes.putAll(f.apply(b.state).routes);
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req req = new Req(ex, state);
            String path = req.path;
            Handler.Route route = routes.get(req.method + " " + path);
            // A route ending in "/*" serves every path under its folder (/files/*: the stored files).
            if (route == null) route = routes.get(req.method + " " + path.replaceFirst("^(/[^/]+/).+", "$1*"));
            if (route == null) {
                boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                reply = known ? new Reply(405, 405, req.method + " is not allowed on " + path, null)
                        : new Reply(404, 404, "No such endpoint: " + path, null);
            } else {
                synchronized (state) {
                    reply = route.handle(req);
                }
            }
        } catch (Reply.Fail f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, 500, "Stand-in backend error: " + e, null);
        }
        byte[] out = reply.raw != null ? reply.raw : reply.json().getBytes(StandardCharsets.UTF_8);
        if (log) System.out.println("[stub-backend] " + line + " -> " + reply.httpStatus + " " + reply.body.get("status_code"));
        ex.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.httpStatus, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Backend b = start(port);
        System.out.println("[stub-backend] listening on " + b.baseUrl());
        Thread.currentThread().join();
    }
}
