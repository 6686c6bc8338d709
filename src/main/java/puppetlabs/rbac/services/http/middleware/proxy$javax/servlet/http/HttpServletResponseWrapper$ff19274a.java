/*
 * Wraps a servlet HttpServletResponse so that each overridden method can be replaced by a Clojure
 * function stored in fnMap under the method's name. Every method fetches that function, invokes it
 * with the wrapper followed by the call's arguments, and casts or unboxes its result. When the
 * name is unmapped, the method delegates to HttpServletResponseWrapper, which forwards to the
 * wrapped response. Overloads share one key, so a single function receives every arity of
 * sendError, setStatus and isWrapperFor. The constructor's response is the default target;
 * setResponse or later mappings can change behavior.
 */
package puppetlabs.rbac.services.http.middleware.proxy$javax.servlet.http;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class HttpServletResponseWrapper$ff19274a extends HttpServletResponseWrapper implements IProxy {
    /**
     * Volatile so that mappings installed or replaced after construction are visible to threads
     * serving the response; it stays null until __initClojureFnMappings runs.
     */
    private volatile IPersistentMap fnMap;

    /**
     * The given response becomes the target of every default method; the function map is not set
     * here and must be supplied separately.
     */
    public HttpServletResponseWrapper$ff19274a(HttpServletResponse response) {
        super(response);
    }

    public void __initClojureFnMappings(IPersistentMap mappings) {
        this.fnMap = mappings;
    }

    /**
     * Requires a prior __initClojureFnMappings, because cons is called on the current map; entries
     * of mappings replace functions of the same name and leave the rest in place.
     */
    public void __updateClojureFnMappings(IPersistentMap mappings) {
        this.fnMap = (IPersistentMap)this.fnMap.cons(mappings);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.fnMap;
    }

    /**
     * The same sendError function also serves sendError(int), so it must accept either two or
     * three arguments; sc is boxed to an Integer before the call.
     */
    public void sendError(int sc, String msg) throws IOException {
        Object fn = RT.get(this.fnMap, "sendError");
        if(fn != null) {
            ((IFn)fn).invoke(this, Integer.valueOf(sc), msg);
        } else {
            super.sendError(sc, msg);
        }

    }

    public String encodeUrl(String url) {
        Object fn = RT.get(this.fnMap, "encodeUrl");
        return (String)(fn == null?super.encodeUrl(url):((IFn)fn).invoke(this, url));
    }

    /**
     * Numbers.num boxes the long date so the function receives it as an object rather than a
     * primitive.
     */
    public void addDateHeader(String name, long date) {
        Object fn = RT.get(this.fnMap, "addDateHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, Numbers.num(date));
        } else {
            super.addDateHeader(name, date);
        }

    }

    /**
     * Replacing the wrapped response sends every later fallback call of this wrapper to the new
     * object.
     */
    public void setResponse(ServletResponse response) {
        Object fn = RT.get(this.fnMap, "setResponse");
        if(fn != null) {
            ((IFn)fn).invoke(this, response);
        } else {
            super.setResponse(response);
        }

    }

    public String getHeader(String name) {
        Object fn = RT.get(this.fnMap, "getHeader");
        return (String)(fn == null?super.getHeader(name):((IFn)fn).invoke(this, name));
    }

    /**
     * The result is cast to the raw Collection type without checking element types, so a
     * collection of non-strings passes here and fails only where elements are read as String.
     */
    public Collection getHeaders(String name) {
        Object fn = RT.get(this.fnMap, "getHeaders");
        return (Collection)(fn == null?super.getHeaders(name):((IFn)fn).invoke(this, name));
    }

    public int getBufferSize() {
        Object fn = RT.get(this.fnMap, "getBufferSize");
        // The mapped function may return any Number; intValue keeps the low 32 bits, so 4294967297
        // becomes 1.
        return fn == null?super.getBufferSize():((Number)((IFn)fn).invoke(this)).intValue();
    }

    public void setBufferSize(int size) {
        Object fn = RT.get(this.fnMap, "setBufferSize");
        if(fn != null) {
            ((IFn)fn).invoke(this, Integer.valueOf(size));
        } else {
            super.setBufferSize(size);
        }

    }

    public Locale getLocale() {
        Object fn = RT.get(this.fnMap, "getLocale");
        return (Locale)(fn == null?super.getLocale():((IFn)fn).invoke(this));
    }

    public Collection getHeaderNames() {
        Object fn = RT.get(this.fnMap, "getHeaderNames");
        return (Collection)(fn == null?super.getHeaderNames():((IFn)fn).invoke(this));
    }

    public void setIntHeader(String name, int value) {
        Object fn = RT.get(this.fnMap, "setIntHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, Integer.valueOf(value));
        } else {
            super.setIntHeader(name, value);
        }

    }

    public String getCharacterEncoding() {
        Object fn = RT.get(this.fnMap, "getCharacterEncoding");
        return (String)(fn == null?super.getCharacterEncoding():((IFn)fn).invoke(this));
    }

    /**
     * Shares the setStatus key with setStatus(int), which passes one argument fewer.
     */
    public void setStatus(int sc, String msg) {
        Object fn = RT.get(this.fnMap, "setStatus");
        if(fn != null) {
            ((IFn)fn).invoke(this, Integer.valueOf(sc), msg);
        } else {
            super.setStatus(sc, msg);
        }

    }

    public void setLocale(Locale locale) {
        Object fn = RT.get(this.fnMap, "setLocale");
        if(fn != null) {
            ((IFn)fn).invoke(this, locale);
        } else {
            super.setLocale(locale);
        }

    }

    public void setCharacterEncoding(String charset) {
        Object fn = RT.get(this.fnMap, "setCharacterEncoding");
        if(fn != null) {
            ((IFn)fn).invoke(this, charset);
        } else {
            super.setCharacterEncoding(charset);
        }

    }

    /**
     * Whatever stream the function returns is cast to ServletOutputStream; a nil result passes
     * through as null.
     */
    public ServletOutputStream getOutputStream() throws IOException {
        Object fn = RT.get(this.fnMap, "getOutputStream");
        return (ServletOutputStream)(fn == null?super.getOutputStream():((IFn)fn).invoke(this));
    }

    public void setContentLength(int len) {
        Object fn = RT.get(this.fnMap, "setContentLength");
        if(fn != null) {
            ((IFn)fn).invoke(this, Integer.valueOf(len));
        } else {
            super.setContentLength(len);
        }

    }

    public void setStatus(int sc) {
        Object fn = RT.get(this.fnMap, "setStatus");
        if(fn != null) {
            ((IFn)fn).invoke(this, Integer.valueOf(sc));
        } else {
            super.setStatus(sc);
        }

    }

    /**
     * Kept separate from setContentLength: mapping only that name leaves this long form on the
     * default path, and the long is boxed with Numbers.num.
     */
    public void setContentLengthLong(long len) {
        Object fn = RT.get(this.fnMap, "setContentLengthLong");
        if(fn != null) {
            ((IFn)fn).invoke(this, Numbers.num(len));
        } else {
            super.setContentLengthLong(len);
        }

    }

    public void sendError(int sc) throws IOException {
        Object fn = RT.get(this.fnMap, "sendError");
        if(fn != null) {
            ((IFn)fn).invoke(this, Integer.valueOf(sc));
        } else {
            super.sendError(sc);
        }

    }

    public int getStatus() {
        Object fn = RT.get(this.fnMap, "getStatus");
        return fn == null?super.getStatus():((Number)((IFn)fn).invoke(this)).intValue();
    }

    /**
     * Both isWrapperFor overloads look up the same key, so the function sees either a
     * ServletResponse or a Class as its second argument and has to tell them apart.
     */
    public boolean isWrapperFor(ServletResponse wrapped) {
        Object fn = RT.get(this.fnMap, "isWrapperFor");
        return fn == null?super.isWrapperFor(wrapped):((Boolean)((IFn)fn).invoke(this, wrapped)).booleanValue();
    }

    /**
     * encodeRedirectURL and encodeRedirectUrl are looked up under distinct keys, as are encodeURL
     * and encodeUrl, so mapping one spelling leaves the other on its default.
     */
    public String encodeRedirectURL(String url) {
        Object fn = RT.get(this.fnMap, "encodeRedirectURL");
        return (String)(fn == null?super.encodeRedirectURL(url):((IFn)fn).invoke(this, url));
    }

    public void sendRedirect(String location) throws IOException {
        Object fn = RT.get(this.fnMap, "sendRedirect");
        if(fn != null) {
            ((IFn)fn).invoke(this, location);
        } else {
            super.sendRedirect(location);
        }

    }

    /**
     * resetBuffer and reset have separate keys; overriding one does not affect the other.
     */
    public void resetBuffer() {
        Object fn = RT.get(this.fnMap, "resetBuffer");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.resetBuffer();
        }

    }

    public boolean containsHeader(String name) {
        Object fn = RT.get(this.fnMap, "containsHeader");
        // The function's result is unboxed as Boolean: a nil result raises NullPointerException
        // and a non-Boolean raises ClassCastException.
        return fn == null?super.containsHeader(name):((Boolean)((IFn)fn).invoke(this, name)).booleanValue();
    }

    public String toString() {
        Object fn = RT.get(this.fnMap, "toString");
        return (String)(fn == null?super.toString():((IFn)fn).invoke(this));
    }

    public void setHeader(String name, String value) {
        Object fn = RT.get(this.fnMap, "setHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, value);
        } else {
            super.setHeader(name, value);
        }

    }

    public void addIntHeader(String name, int value) {
        Object fn = RT.get(this.fnMap, "addIntHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, Integer.valueOf(value));
        } else {
            super.addIntHeader(name, value);
        }

    }

    public boolean isWrapperFor(Class wrappedType) {
        Object fn = RT.get(this.fnMap, "isWrapperFor");
        return fn == null?super.isWrapperFor(wrappedType):((Boolean)((IFn)fn).invoke(this, wrappedType)).booleanValue();
    }

    public String encodeRedirectUrl(String url) {
        Object fn = RT.get(this.fnMap, "encodeRedirectUrl");
        return (String)(fn == null?super.encodeRedirectUrl(url):((IFn)fn).invoke(this, url));
    }

    public String getContentType() {
        Object fn = RT.get(this.fnMap, "getContentType");
        return (String)(fn == null?super.getContentType():((IFn)fn).invoke(this));
    }

    public void addHeader(String name, String value) {
        Object fn = RT.get(this.fnMap, "addHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, value);
        } else {
            super.addHeader(name, value);
        }

    }

    public void reset() {
        Object fn = RT.get(this.fnMap, "reset");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.reset();
        }

    }

    public String encodeURL(String url) {
        Object fn = RT.get(this.fnMap, "encodeURL");
        return (String)(fn == null?super.encodeURL(url):((IFn)fn).invoke(this, url));
    }

    public boolean isCommitted() {
        Object fn = RT.get(this.fnMap, "isCommitted");
        return fn == null?super.isCommitted():((Boolean)((IFn)fn).invoke(this)).booleanValue();
    }

    public int hashCode() {
        Object fn = RT.get(this.fnMap, "hashCode");
        return fn == null?super.hashCode():((Number)((IFn)fn).invoke(this)).intValue();
    }

    public boolean equals(Object other) {
        Object fn = RT.get(this.fnMap, "equals");
        return fn == null?super.equals(other):((Boolean)((IFn)fn).invoke(this, other)).booleanValue();
    }

    public void flushBuffer() throws IOException {
        Object fn = RT.get(this.fnMap, "flushBuffer");
        if(fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            super.flushBuffer();
        }

    }

    public void addCookie(Cookie cookie) {
        Object fn = RT.get(this.fnMap, "addCookie");
        if(fn != null) {
            ((IFn)fn).invoke(this, cookie);
        } else {
            super.addCookie(cookie);
        }

    }

    /**
     * The result is cast to ServletResponse, so the mapped function must return one or nil.
     */
    public ServletResponse getResponse() {
        Object fn = RT.get(this.fnMap, "getResponse");
        return (ServletResponse)(fn == null?super.getResponse():((IFn)fn).invoke(this));
    }

    /**
     * With no clone function this throws CloneNotSupportedException, since neither this class nor
     * its servlet superclasses implement Cloneable.
     */
    public Object clone() throws CloneNotSupportedException {
        Object fn = RT.get(this.fnMap, "clone");
        return fn == null?super.clone():((IFn)fn).invoke(this);
    }

    /**
     * getWriter and getOutputStream are mapped separately, so a function replacing one body
     * channel leaves the other forwarding to the wrapped response by default.
     */
    public PrintWriter getWriter() throws IOException {
        Object fn = RT.get(this.fnMap, "getWriter");
        return (PrintWriter)(fn == null?super.getWriter():((IFn)fn).invoke(this));
    }

    public void setContentType(String type) {
        Object fn = RT.get(this.fnMap, "setContentType");
        if(fn != null) {
            ((IFn)fn).invoke(this, type);
        } else {
            super.setContentType(type);
        }

    }

    /**
     * As in addDateHeader, the long date is boxed with Numbers.num; setDateHeader has its own key,
     * so mapping addDateHeader does not change it.
     */
    public void setDateHeader(String name, long date) {
        Object fn = RT.get(this.fnMap, "setDateHeader");
        if(fn != null) {
            ((IFn)fn).invoke(this, name, Numbers.num(date));
        } else {
            super.setDateHeader(name, date);
        }

    }
}
