/*
 * Implements Apache HttpClient's RedirectStrategy by looking up a Clojure function under each
 * method's name in fnMap and invoking it with the proxy followed by the call's arguments. clone,
 * hashCode, toString and equals fall back to Object when no function is mapped, while getRedirect
 * and isRedirected throw instead. __initClojureFnMappings must run before
 * __updateClojureFnMappings, which calls cons on the current map.
 */
package puppetlabs.http.client.async.proxy$java.lang;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public class Object$RedirectStrategy$8f4c0730 implements IProxy, RedirectStrategy {
    /**
     * Volatile, so a map swapped in by one thread is seen by other threads dispatching calls.
     */
    private volatile IPersistentMap fnMap;

    public void __initClojureFnMappings(IPersistentMap mappings) {
        this.fnMap = mappings;
    }

    public void __updateClojureFnMappings(IPersistentMap mappings) {
        // cons with a map adds each of its entries, so a name already mapped takes the new
        // function and other names keep theirs.
        this.fnMap = (IPersistentMap)this.fnMap.cons(mappings);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.fnMap;
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = RT.get(this.fnMap, "clone");
        // Without a mapped function this throws CloneNotSupportedException, as the class does not
        // implement Cloneable.
        return fn == null?super.clone():((IFn)fn).invoke(this);
    }

    public int hashCode() {
        Object fn = RT.get(this.fnMap, "hashCode");
        return fn == null?super.hashCode():((Number)((IFn)fn).invoke(this)).intValue();
    }

    public String toString() {
        Object fn = RT.get(this.fnMap, "toString");
        return (String)(fn == null?super.toString():((IFn)fn).invoke(this));
    }

    public boolean equals(Object other) {
        Object fn = RT.get(this.fnMap, "equals");
        return fn == null?super.equals(other):((Boolean)((IFn)fn).invoke(this, other)).booleanValue();
    }

    public HttpUriRequest getRedirect(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) {
        Object fn = RT.get(this.fnMap, "getRedirect");
        if(fn != null) {
            return (HttpUriRequest)((IFn)fn).invoke(this, httpRequest, httpResponse, httpContext);
        } else {
            // RedirectStrategy offers no default here, so an unmapped name fails with the method
            // name as the message.
            throw new UnsupportedOperationException("getRedirect");
        }
    }

    public boolean isRedirected(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) {
        Object fn = RT.get(this.fnMap, "isRedirected");
        if(fn != null) {
            return ((Boolean)((IFn)fn).invoke(this, httpRequest, httpResponse, httpContext)).booleanValue();
        } else {
            throw new UnsupportedOperationException("isRedirected");
        }
    }
}
