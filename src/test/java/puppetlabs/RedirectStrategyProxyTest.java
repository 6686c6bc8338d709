/*
 * Runs Apache HttpClient against a loopback JDK HttpServer to show two things. A RedirectStrategy
 * proxy's mapped methods decide whether and where the client redirects, and an unmapped interface
 * method throws. Each MAKE_STRATEGY call makes a proxy that logs its calls into the given atom.
 * fetch builds a new client around the strategy for every request.
 */
package puppetlabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RedirectStrategyProxyTest {
    /**
     * isRedirected accepts only a 302 whose request URI doesn't end in /stay. getRedirect ignores
     * Location and returns the fixed target, and the String hint picks HttpGet's String
     * constructor.
     */
    private static final IFn MAKE_STRATEGY = (IFn)ClojureCode.load(
        "(ns puppetlabs.http.client.async",
        "  (:import [org.apache.http.client RedirectStrategy] [org.apache.http.client.methods HttpGet]))",
        "(fn [asked target]",
        "  (proxy [RedirectStrategy] []",
        "    (isRedirected [request response context]",
        "      (swap! asked conj :isRedirected)",
        "      (and (= 302 (.getStatusCode (.getStatusLine response)))",
        "           (not (.endsWith (.getUri (.getRequestLine request)) \"/stay\"))))",
        "    (getRedirect [request response context]",
        "      (swap! asked conj :getRedirect)",
        "      (HttpGet. ^String target))))");

    private static final IFn MAKE_UNFINISHED_STRATEGY = (IFn)ClojureCode.load(
        "(ns puppetlabs.http.client.async (:import [org.apache.http.client RedirectStrategy]))",
        "(fn [] (proxy [RedirectStrategy] [] (isRedirected [request response context] true)))");

    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("at " + path).getBytes(StandardCharsets.UTF_8);
            // Any other path gets a 302 to /by-header, so seeing /chosen proves getRedirect, not
            // the header, chose the target.
            int status = path.startsWith("/chosen") ? 200 : 302;
            exchange.getResponseHeaders().add("Location", "/by-header");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // base uses the port actually bound, since port 0 above lets the system pick a free one.
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    private static String fetch(RedirectStrategy strategy, String path) throws IOException {
        try (CloseableHttpClient client = HttpClients.custom().setRedirectStrategy(strategy).build();
             CloseableHttpResponse response = client.execute(new HttpGet(base + path))) {
            return response.getStatusLine().getStatusCode() + " " + EntityUtils.toString(response.getEntity());
        }
    }

    @Test
    void clientFollowsTheRequestTheMappedFnReturns() throws IOException {
        Atom asked = new Atom(PersistentVector.EMPTY);
        RedirectStrategy strategy = (RedirectStrategy)MAKE_STRATEGY.invoke(asked, base + "/chosen");

        // Trace: /start answers 302, isRedirected says yes, and getRedirect sends the client to
        // /chosen, which answers 200. isRedirected is asked once more and says no, giving the
        // three entries.
        assertEquals("200 at /chosen", fetch(strategy, "/start"));
        assertEquals("[:isRedirected :getRedirect :isRedirected]", asked.deref().toString());

        // This runs after the log check because the same atom keeps growing. Here isRedirected
        // refuses, so the 302 and its body come back unfollowed.
        assertEquals("302 at /stay", fetch(strategy, "/stay"));
    }

    @Test
    void unmappedGetRedirectThrowsWithItsName() {
        RedirectStrategy strategy = (RedirectStrategy)MAKE_UNFINISHED_STRATEGY.invoke();

        UnsupportedOperationException thrown =
            assertThrows(UnsupportedOperationException.class, () -> fetch(strategy, "/start"));
        // The only mapping always says yes, so the client goes on to call getRedirect, and that
        // unmapped call throws with the method name as message.
        assertEquals("getRedirect", thrown.getMessage());
    }
}
