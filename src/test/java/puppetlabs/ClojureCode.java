/*
 * Evaluates lines as Clojure source through clojure.core/load-string, so the tests can define
 * proxies and fns in the namespaces they choose.
 */
package puppetlabs;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

/**
 * Loads Clojure source the way the host loads a namespace, so a proxy form expands in the
 * namespace that its ns form names and proxy looks up that namespace's class.
 */
final class ClojureCode {
    /**
     * Resolved once, and every call to load reuses it.
     */
    private static final IFn LOAD_STRING = Clojure.var("clojure.core", "load-string");

    private ClojureCode() {
    }

    /** Returns the value of the last form. */
    static Object load(String... lines) {
        return LOAD_STRING.invoke(String.join("\n", lines));
    }
}
