/*
 * Runs an embedded Jetty server whose handler wraps each response in an HttpServletResponseWrapper
 * proxy. Apache HttpClient fetches pages from it, showing which calls the mapped sendError takes
 * and which reach the real response. The handler acts on the wrapper according to the path. fetch
 * reports the status, the X-Passed header if present, and the body.
 */
package puppetlabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;

import java.io.IOException;
import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ResponseWrapperProxyTest {
    /**
     * One fn covers both sendError overloads and picks by arity. The one-argument form calls back
     * through this with the message none. The two-argument form sets status and writes the body on
     * the underlying response, never calling its sendError.
     */
    private static final IFn WRAP = (IFn)ClojureCode.load(
        "(ns puppetlabs.rbac.services.http.middleware",
        "  (:import [javax.servlet.http HttpServletResponseWrapper]))",
        "(fn [response plain?]",
        "  (if plain?",
        "    (proxy [HttpServletResponseWrapper] [response])",
        "    (proxy [HttpServletResponseWrapper] [response]",
        "      (sendError",
        "        ([status] (.sendError this status \"none\"))",
        "        ([status message]",
        "          (.setStatus response status)",
        "          (.print (.getWriter response) (str \"wrapped \" status \": \" message)))))))");

    private static Server server;
    private static String base;

    @BeforeAll
    static void startServer() throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        server.addConnector(connector);
        server.setHandler(new AbstractHandler() {
            @Override
            public void handle(String target, Request baseRequest, HttpServletRequest request,
                               HttpServletResponse response) throws IOException {
                // Marks the request handled, so Jetty doesn't answer 404 itself once the handler
                // returns.
                baseRequest.setHandled(true);
                // Only /plain gets the proxy with no mappings, whose sendError is the wrapper
                // class's own and so reaches Jetty's response.
                HttpServletResponse wrapped = (HttpServletResponse)WRAP.invoke(response, target.equals("/plain"));
                if(target.equals("/denied")) {
                    wrapped.sendError(403, "denied");
                } else if(target.equals("/missing") || target.equals("/plain")) {
                    wrapped.sendError(404);
                } else {
                    wrapped.setStatus(201);
                    wrapped.addHeader("X-Passed", "yes");
                    wrapped.getWriter().print("created");
                }
            }
        });
        server.start();
        // The connector was given no port, so getLocalPort reports the one bound at start.
        base = "http://" + connector.getHost() + ":" + connector.getLocalPort();
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop();
    }

    private static String fetch(String path) throws IOException {
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(new HttpGet(base + path))) {
            String passed = response.containsHeader("X-Passed") ? " X-Passed" : "";
            return response.getStatusLine().getStatusCode() + passed + " "
                + EntityUtils.toString(response.getEntity());
        }
    }

    @Test
    void mappedSendErrorWritesTheResponseForBothArities() throws IOException {
        assertEquals("403 wrapped 403: denied", fetch("/denied"));
        // The one-argument call comes back into the two-argument mapping with the message none.
        assertEquals("404 wrapped 404: none", fetch("/missing"));
    }

    @Test
    void unmappedCallsReachTheWrappedResponse() throws IOException {
        // setStatus, addHeader and getWriter are unmapped, so they pass to the wrapped response.
        assertEquals("201 X-Passed created", fetch("/created"));
        // Jetty's own error page, not the mapped fn's body.
        String plain = fetch("/plain");
        assertTrue(plain.startsWith("404 ") && plain.contains("Not Found") && !plain.contains("wrapped"), plain);
    }
}
