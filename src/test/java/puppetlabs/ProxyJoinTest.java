/*
 * Loads three ns forms and proxies in one go, so that each proxy expands under a different
 * namespace. It then checks that each instance's class is the very Class object that Class.forName
 * returns for that namespace's proxy name.
 */
package puppetlabs;

import static org.junit.jupiter.api.Assertions.assertSame;

import clojure.lang.IPersistentVector;

import org.junit.jupiter.api.Test;

class ProxyJoinTest {
    @Test
    void proxyInEachNamespaceLoadsTheCompiledClass() throws Exception {
        // Each ns form switches the current namespace before the next form is read, so the final
        // vector holds two vars and a proxy made under the last namespace.
        IPersistentVector made = (IPersistentVector)ClojureCode.load(
            "(ns puppetlabs.http.client.async (:import [org.apache.http.client RedirectStrategy]))",
            "(def redirect-strategy (proxy [RedirectStrategy] []))",
            "(ns puppetlabs.rbac.services.http.middleware",
            "  (:import [javax.servlet.http HttpServletResponse HttpServletResponseWrapper]))",
            "(def wrapper (proxy [HttpServletResponseWrapper] [(reify HttpServletResponse)]))",
            "(ns puppetlabs.rbac.shiro-utils (:import [org.apache.shiro.realm.jdbc JdbcRealm]))",
            "[puppetlabs.http.client.async/redirect-strategy",
            " puppetlabs.rbac.services.http.middleware/wrapper",
            " (proxy [JdbcRealm] [])]");
        // Class.forName finds only what the build compiled; a class that proxy generated itself
        // would be another Class of the same name, defined in Clojure's DynamicClassLoader.
        assertSame(Class.forName("puppetlabs.http.client.async.proxy$java.lang.Object$RedirectStrategy$8f4c0730"),
            made.nth(0).getClass());
        assertSame(Class.forName("puppetlabs.rbac.services.http.middleware.proxy$javax.servlet.http."
            + "HttpServletResponseWrapper$ff19274a"), made.nth(1).getClass());
        // Hyphens in the namespace name become underscores in the proxy's class name.
        assertSame(Class.forName("puppetlabs.rbac.shiro_utils.proxy$org.apache.shiro.realm.jdbc.JdbcRealm$ff19274a"),
            made.nth(2).getClass());
    }
}
