/*
 * Lets Clojure code replace the behaviour of a Shiro JdbcRealm at runtime by keeping functions in
 * a persistent map keyed by method name. Each JdbcRealm override looks that map up on every call
 * and passes the function this proxy followed by the method's own arguments, casting or unboxing a
 * non-void result to the declared type. The three IProxy methods install, merge and expose the
 * map, and __initClojureFnMappings has to run before __updateClojureFnMappings. Overloads share
 * one key, so one function must serve every signature under its name.
 */
package puppetlabs.rbac.shiro_utils.proxy$org.apache.shiro.realm.jdbc;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.Permission;
import org.apache.shiro.authz.permission.PermissionResolver;
import org.apache.shiro.authz.permission.RolePermissionResolver;
import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.realm.jdbc.JdbcRealm;
import org.apache.shiro.subject.PrincipalCollection;

// Each method calls the Clojure fn mapped under its name, or the JdbcRealm implementation if none is mapped.
public class JdbcRealm$ff19274a extends JdbcRealm implements IProxy {

	/**
	 * Replaces the whole map and drops every earlier mapping. Until this runs the field is null,
	 * RT.get finds nothing in a null map, and each method falls through to JdbcRealm.
	 */
	public void
	__initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	public void
	__updateClojureFnMappings(IPersistentMap m) {
		// cons merges the given map into the current one, and the new entries win on shared keys.
		// For example, {"getName" f1} updated with {"getName" f2, "onInit" g} gives getName -> f2
		// and onInit -> g, and other keys are kept. Calling this before __initClojureFnMappings
		// throws NullPointerException, because cons is invoked on the still-null field.
		__clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
	}

	/**
	 * Returns the live map itself. Because the map is persistent, later updates swap the field
	 * instead of altering a map a caller already holds.
	 */
	public IPersistentMap
	__getClojureFnMappings() {
		return __clojureFnMap;
	}

	/**
	 * Volatile, so a map swapped in by one thread is seen by the next lookup on any other thread
	 * without locking. Each method reads the field once per call, so a new mapping takes effect on
	 * the following call, not in one already running.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public RolePermissionResolver
	getRolePermissionResolver() {
		// A mapped function cannot get the default result by calling this same method on the proxy
		// it receives. That call repeats this lookup and invokes the same function again without
		// end.
		Object f = RT.get(__clojureFnMap, "getRolePermissionResolver");
		return (f != null) ?
			(RolePermissionResolver)((IFn)f).invoke(this) :
			super.getRolePermissionResolver();
	}

	public String
	getAuthenticationCacheName() {
		Object f = RT.get(__clojureFnMap, "getAuthenticationCacheName");
		return (f != null) ?
			(String)((IFn)f).invoke(this) :
			super.getAuthenticationCacheName();
	}

	public boolean
	isCachingEnabled() {
		Object f = RT.get(__clojureFnMap, "isCachingEnabled");
		// Boolean results are cast to Boolean and then unboxed, so the function must return a
		// java.lang.Boolean. Returning nil throws NullPointerException, and any other type throws
		// ClassCastException.
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this)).booleanValue() :
		    super.isCachingEnabled();
	}

	public Set
	getRoleNamesForUser(Connection connection, String username)
		throws SQLException {
		// Dispatch is virtual, so mapping this also redirects calls that inherited JdbcRealm code
		// makes to it. The result is cast to Set, and nil passes through as null.
		Object f = RT.get(__clojureFnMap, "getRoleNamesForUser");
		return (f != null) ?
			(Set)((IFn)f).invoke(this, connection, username) :
			super.getRoleNamesForUser(connection, username);
	}

	public String
	getName() {
		Object f = RT.get(__clojureFnMap, "getName");
		return (f != null) ?
			(String)((IFn)f).invoke(this) :
			super.getName();
	}

	public boolean
	isAuthenticationCachingEnabled(AuthenticationToken token, AuthenticationInfo info) {
		// This key is shared with the no-argument overload. That overload invokes the function
		// with one argument, while this one passes three (proxy, token, info). A mapped function
		// therefore needs both arities, or the form it lacks throws when called.
		Object f = RT.get(__clojureFnMap, "isAuthenticationCachingEnabled");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, token, info)).booleanValue() :
		    super.isAuthenticationCachingEnabled(token, info);
	}

	public void
	checkPermissions(PrincipalCollection principals, String[] permissions) {
		// Void methods call the function only for its effects and discard what it returns. Three
		// checkPermissions overloads share this key: (principals, String[]), (Collection,
		// AuthorizationInfo) and (principals, Collection). All pass three arguments, so the
		// function must tell them apart by argument type, not by count.
		Object f = RT.get(__clojureFnMap, "checkPermissions");
		if(f != null)
			((IFn)f).invoke(this, principals, permissions);
		else
			super.checkPermissions(principals, permissions);
	}

	public Object
	getAuthenticationCacheKey(AuthenticationToken token) {
		Object f = RT.get(__clojureFnMap, "getAuthenticationCacheKey");
		// Returned uncast, so whatever the function yields, nil included, becomes the key. The
		// PrincipalCollection overload shares this key and also passes two arguments, so the
		// function has to check the type of the second one.
		return (f != null) ?
		    ((IFn)f).invoke(this, token) :
		    super.getAuthenticationCacheKey(token);
	}

	public Set
	getPermissions(Connection connection, String username, Collection roleNames)
		throws SQLException {
		Object f = RT.get(__clojureFnMap, "getPermissions");
		// The role names reach the function exactly as passed in, and its result must be a Set or
		// nil.
		return (f != null) ?
			(Set)((IFn)f).invoke(this, connection, username, roleNames) :
			super.getPermissions(connection, username, roleNames);
	}

	public void
	setAuthenticationCachingEnabled(boolean enabled) {
		Object f = RT.get(__clojureFnMap, "setAuthenticationCachingEnabled");
		// The primitive flag is boxed to the shared Boolean.TRUE or Boolean.FALSE constant, so the
		// function always receives a java.lang.Boolean.
		if(f != null)
			((IFn)f).invoke(this, (enabled ? Boolean.TRUE : Boolean.FALSE));
		else
			super.setAuthenticationCachingEnabled(enabled);
	}

	public boolean
	isAuthorizationCachingEnabled() {
		Object f = RT.get(__clojureFnMap, "isAuthorizationCachingEnabled");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this)).booleanValue() :
		    super.isAuthorizationCachingEnabled();
	}

	public void
	checkPermission(PrincipalCollection principals, String permission) {
		Object f = RT.get(__clojureFnMap, "checkPermission");
		if(f != null)
			((IFn)f).invoke(this, principals, permission);
		else
			super.checkPermission(principals, permission);
	}

	public void
	setPermissionsLookupEnabled(boolean enabled) {
		Object f = RT.get(__clojureFnMap, "setPermissionsLookupEnabled");
		if(f != null)
			((IFn)f).invoke(this, (enabled ? Boolean.TRUE : Boolean.FALSE));
		else
			super.setPermissionsLookupEnabled(enabled);
	}

	public boolean
	isPermitted(PrincipalCollection principals, String permission) {
		// Five isPermitted overloads share this key, all passing three arguments: (principals,
		// String), (principals, Permission), (List, AuthorizationInfo), (principals, List) and
		// (principals, String[]). The first two must get a Boolean back and the other three a
		// boolean[], so the function must branch on argument types.
		Object f = RT.get(__clojureFnMap, "isPermitted");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, principals, permission)).booleanValue() :
		    super.isPermitted(principals, permission);
	}

	public AuthorizationInfo
	doGetAuthorizationInfo(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "doGetAuthorizationInfo");
		// Nil from the function passes through as a null AuthorizationInfo.
		return (f != null) ?
			(AuthorizationInfo)((IFn)f).invoke(this, principals) :
			super.doGetAuthorizationInfo(principals);
	}

	public PermissionResolver
	getPermissionResolver() {
		Object f = RT.get(__clojureFnMap, "getPermissionResolver");
		return (f != null) ?
			(PermissionResolver)((IFn)f).invoke(this) :
			super.getPermissionResolver();
	}

	public boolean
	isPermitted(PrincipalCollection principals, Permission permission) {
		Object f = RT.get(__clojureFnMap, "isPermitted");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, principals, permission)).booleanValue() :
		    super.isPermitted(principals, permission);
	}

	public boolean[]
	isPermitted(List permissions, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "isPermitted");
		// The cast needs a primitive boolean array, such as one made with boolean-array. A vector
		// or seq of Booleans fails with ClassCastException.
		return (f != null) ?
			(boolean[])((IFn)f).invoke(this, permissions, info) :
			super.isPermitted(permissions, info);
	}

	public AuthenticationInfo
	doGetAuthenticationInfo(AuthenticationToken token) {
		Object f = RT.get(__clojureFnMap, "doGetAuthenticationInfo");
		// The function gets only the proxy and the token, and its result is cast to
		// AuthenticationInfo.
		return (f != null) ?
			(AuthenticationInfo)((IFn)f).invoke(this, token) :
			super.doGetAuthenticationInfo(token);
	}

	public void
	checkRole(PrincipalCollection principals, String role) {
		Object f = RT.get(__clojureFnMap, "checkRole");
		if(f != null)
			((IFn)f).invoke(this, principals, role);
		else
			super.checkRole(principals, role);
	}

	public void
	setName(String name) {
		// When this is mapped, the inherited setter never runs, so the name JdbcRealm stores stays
		// as it was, and an unmapped getName keeps reporting that stored name.
		Object f = RT.get(__clojureFnMap, "setName");
		if(f != null)
			((IFn)f).invoke(this, name);
		else
			super.setName(name);
	}

	public void
	checkPermissions(Collection permissions, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "checkPermissions");
		if(f != null)
			((IFn)f).invoke(this, permissions, info);
		else
			super.checkPermissions(permissions, info);
	}

	public void
	setAuthorizationCache(Cache cache) {
		Object f = RT.get(__clojureFnMap, "setAuthorizationCache");
		if(f != null)
			((IFn)f).invoke(this, cache);
		else
			super.setAuthorizationCache(cache);
	}

	public void
	setCachingEnabled(boolean enabled) {
		Object f = RT.get(__clojureFnMap, "setCachingEnabled");
		if(f != null)
			((IFn)f).invoke(this, (enabled ? Boolean.TRUE : Boolean.FALSE));
		else
			super.setCachingEnabled(enabled);
	}

	public boolean
	isAuthenticationCachingEnabled() {
		Object f = RT.get(__clojureFnMap, "isAuthenticationCachingEnabled");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this)).booleanValue() :
		    super.isAuthenticationCachingEnabled();
	}

	public String
	getAuthorizationCacheName() {
		Object f = RT.get(__clojureFnMap, "getAuthorizationCacheName");
		return (f != null) ?
			(String)((IFn)f).invoke(this) :
			super.getAuthorizationCacheName();
	}

	public void
	checkRoles(PrincipalCollection principals, Collection roles) {
		// checkRoles has three overloads under this key: (principals, Collection), (Collection,
		// AuthorizationInfo) and (principals, String[]). Each passes three arguments, so the
		// function has to dispatch on the types of the second and third values.
		Object f = RT.get(__clojureFnMap, "checkRoles");
		if(f != null)
			((IFn)f).invoke(this, principals, roles);
		else
			super.checkRoles(principals, roles);
	}

	public void
	setAuthorizationCacheName(String name) {
		Object f = RT.get(__clojureFnMap, "setAuthorizationCacheName");
		if(f != null)
			((IFn)f).invoke(this, name);
		else
			super.setAuthorizationCacheName(name);
	}

	public void
	setPermissionResolver(PermissionResolver resolver) {
		Object f = RT.get(__clojureFnMap, "setPermissionResolver");
		if(f != null)
			((IFn)f).invoke(this, resolver);
		else
			super.setPermissionResolver(resolver);
	}

	public boolean
	hasRole(PrincipalCollection principals, String role) {
		// hasRole shares its key with the (String, AuthorizationInfo) overload. The argument order
		// differs there, so a String in second position marks that form.
		Object f = RT.get(__clojureFnMap, "hasRole");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, principals, role)).booleanValue() :
		    super.hasRole(principals, role);
	}

	public void
	setPermissionsQuery(String query) {
		Object f = RT.get(__clojureFnMap, "setPermissionsQuery");
		if(f != null)
			((IFn)f).invoke(this, query);
		else
			super.setPermissionsQuery(query);
	}

	public boolean
	supports(AuthenticationToken token) {
		Object f = RT.get(__clojureFnMap, "supports");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, token)).booleanValue() :
		    super.supports(token);
	}

	public void
	clearCache(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "clearCache");
		if(f != null)
			((IFn)f).invoke(this, principals);
		else
			super.clearCache(principals);
	}

	public AuthorizationInfo
	getAuthorizationInfo(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "getAuthorizationInfo");
		return (f != null) ?
			(AuthorizationInfo)((IFn)f).invoke(this, principals) :
			super.getAuthorizationInfo(principals);
	}

	public Object
	getAvailablePrincipal(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "getAvailablePrincipal");
		return (f != null) ?
		    ((IFn)f).invoke(this, principals) :
		    super.getAvailablePrincipal(principals);
	}

	public void
	checkRoles(Collection roles, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "checkRoles");
		if(f != null)
			((IFn)f).invoke(this, roles, info);
		else
			super.checkRoles(roles, info);
	}

	public void
	setCacheManager(CacheManager manager) {
		// If this is mapped, the inherited setter is skipped completely, including any work it
		// does beyond storing the manager.
		Object f = RT.get(__clojureFnMap, "setCacheManager");
		if(f != null)
			((IFn)f).invoke(this, manager);
		else
			super.setCacheManager(manager);
	}

	public CacheManager
	getCacheManager() {
		Object f = RT.get(__clojureFnMap, "getCacheManager");
		return (f != null) ?
			(CacheManager)((IFn)f).invoke(this) :
			super.getCacheManager();
	}

	public String
	toString() {
		Object f = RT.get(__clojureFnMap, "toString");
		// The function must return a String or nil, or the cast throws ClassCastException.
		return (f != null) ?
			(String)((IFn)f).invoke(this) :
			super.toString();
	}

	public void
	setSaltStyle(JdbcRealm.SaltStyle style) {
		Object f = RT.get(__clojureFnMap, "setSaltStyle");
		if(f != null)
			((IFn)f).invoke(this, style);
		else
			super.setSaltStyle(style);
	}

	public boolean
	hasRole(String role, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "hasRole");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, role, info)).booleanValue() :
		    super.hasRole(role, info);
	}

	public boolean
	hasAllRoles(PrincipalCollection principals, Collection roles) {
		Object f = RT.get(__clojureFnMap, "hasAllRoles");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, principals, roles)).booleanValue() :
		    super.hasAllRoles(principals, roles);
	}

	public void
	setAuthenticationTokenClass(Class tokenClass) {
		Object f = RT.get(__clojureFnMap, "setAuthenticationTokenClass");
		if(f != null)
			((IFn)f).invoke(this, tokenClass);
		else
			super.setAuthenticationTokenClass(tokenClass);
	}

	public void
	setUserRolesQuery(String query) {
		Object f = RT.get(__clojureFnMap, "setUserRolesQuery");
		if(f != null)
			((IFn)f).invoke(this, query);
		else
			super.setUserRolesQuery(query);
	}

	public void
	setDataSource(DataSource dataSource) {
		Object f = RT.get(__clojureFnMap, "setDataSource");
		if(f != null)
			((IFn)f).invoke(this, dataSource);
		else
			super.setDataSource(dataSource);
	}

	public boolean[]
	isPermitted(PrincipalCollection principals, List permissions) {
		Object f = RT.get(__clojureFnMap, "isPermitted");
		return (f != null) ?
			(boolean[])((IFn)f).invoke(this, principals, permissions) :
			super.isPermitted(principals, permissions);
	}

	public Cache
	getAuthorizationCache() {
		Object f = RT.get(__clojureFnMap, "getAuthorizationCache");
		return (f != null) ?
			(Cache)((IFn)f).invoke(this) :
			super.getAuthorizationCache();
	}

	public Cache
	getAuthenticationCache() {
		Object f = RT.get(__clojureFnMap, "getAuthenticationCache");
		return (f != null) ?
			(Cache)((IFn)f).invoke(this) :
			super.getAuthenticationCache();
	}

	public String
	getSaltForUser(String username) {
		// Only the username is passed, and the function must return a String or nil.
		Object f = RT.get(__clojureFnMap, "getSaltForUser");
		return (f != null) ?
			(String)((IFn)f).invoke(this, username) :
			super.getSaltForUser(username);
	}

	public boolean
	isPermittedAll(Collection permissions, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "isPermittedAll");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, permissions, info)).booleanValue() :
		    super.isPermittedAll(permissions, info);
	}

	public void
	checkRoles(PrincipalCollection principals, String[] roles) {
		// This is the third checkRoles overload. An array arrives here as a Java String[], not as
		// a Clojure collection.
		Object f = RT.get(__clojureFnMap, "checkRoles");
		if(f != null)
			((IFn)f).invoke(this, principals, roles);
		else
			super.checkRoles(principals, roles);
	}

	public Class
	getAuthenticationTokenClass() {
		Object f = RT.get(__clojureFnMap, "getAuthenticationTokenClass");
		return (f != null) ?
			(Class)((IFn)f).invoke(this) :
			super.getAuthenticationTokenClass();
	}

	public void
	setAuthenticationQuery(String query) {
		Object f = RT.get(__clojureFnMap, "setAuthenticationQuery");
		if(f != null)
			((IFn)f).invoke(this, query);
		else
			super.setAuthenticationQuery(query);
	}

	public void
	checkRole(String role, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "checkRole");
		if(f != null)
			((IFn)f).invoke(this, role, info);
		else
			super.checkRole(role, info);
	}

	public boolean[]
	isPermitted(PrincipalCollection principals, String[] permissions) {
		Object f = RT.get(__clojureFnMap, "isPermitted");
		return (f != null) ?
			(boolean[])((IFn)f).invoke(this, principals, permissions) :
			super.isPermitted(principals, permissions);
	}

	public boolean
	isPermittedAll(PrincipalCollection principals, String[] permissions) {
		Object f = RT.get(__clojureFnMap, "isPermittedAll");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, principals, permissions)).booleanValue() :
		    super.isPermittedAll(principals, permissions);
	}

	public boolean[]
	hasRoles(PrincipalCollection principals, List roles) {
		// hasRoles shares its key with the (List, AuthorizationInfo) overload. Both pass three
		// arguments and both need a primitive boolean[] back.
		Object f = RT.get(__clojureFnMap, "hasRoles");
		return (f != null) ?
			(boolean[])((IFn)f).invoke(this, principals, roles) :
			super.hasRoles(principals, roles);
	}

	public void
	clearCachedAuthorizationInfo(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "clearCachedAuthorizationInfo");
		if(f != null)
			((IFn)f).invoke(this, principals);
		else
			super.clearCachedAuthorizationInfo(principals);
	}

	public void
	onLogout(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "onLogout");
		if(f != null)
			((IFn)f).invoke(this, principals);
		else
			super.onLogout(principals);
	}

	public int
	hashCode() {
		Object f = RT.get(__clojureFnMap, "hashCode");
		// Any Number is accepted and narrowed by intValue, which keeps only the low 32 bits. For
		// example, a Long of 4294967297 (2^32 + 1) yields 1.
		return (f != null) ?
		    ((Number)((IFn)f).invoke(this)).intValue() :
		    super.hashCode();
	}

	public void
	assertCredentialsMatch(AuthenticationToken token, AuthenticationInfo info) {
		Object f = RT.get(__clojureFnMap, "assertCredentialsMatch");
		// The function's return value is discarded, so a function that returns false here has no
		// effect on the caller.
		if(f != null)
			((IFn)f).invoke(this, token, info);
		else
			super.assertCredentialsMatch(token, info);
	}

	public void
	checkPermissions(PrincipalCollection principals, Collection permissions) {
		Object f = RT.get(__clojureFnMap, "checkPermissions");
		if(f != null)
			((IFn)f).invoke(this, principals, permissions);
		else
			super.checkPermissions(principals, permissions);
	}

	public void
	setAuthorizationCachingEnabled(boolean enabled) {
		Object f = RT.get(__clojureFnMap, "setAuthorizationCachingEnabled");
		if(f != null)
			((IFn)f).invoke(this, (enabled ? Boolean.TRUE : Boolean.FALSE));
		else
			super.setAuthorizationCachingEnabled(enabled);
	}

	public void
	setAuthenticationCacheName(String name) {
		Object f = RT.get(__clojureFnMap, "setAuthenticationCacheName");
		if(f != null)
			((IFn)f).invoke(this, name);
		else
			super.setAuthenticationCacheName(name);
	}

	public void
	doClearCache(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "doClearCache");
		if(f != null)
			((IFn)f).invoke(this, principals);
		else
			super.doClearCache(principals);
	}

	public boolean
	equals(Object other) {
		Object f = RT.get(__clojureFnMap, "equals");
		// equals and hashCode are separate keys, so mapping only one leaves the other on the
		// inherited behaviour.
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, other)).booleanValue() :
		    super.equals(other);
	}

	public Object
	getAuthenticationCacheKey(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "getAuthenticationCacheKey");
		return (f != null) ?
			((IFn)f).invoke(this, principals) :
			super.getAuthenticationCacheKey(principals);
	}

	public void
	checkPermission(PrincipalCollection principals, Permission permission) {
		Object f = RT.get(__clojureFnMap, "checkPermission");
		if(f != null)
			((IFn)f).invoke(this, principals, permission);
		else
			super.checkPermission(principals, permission);
	}

	public boolean
	isPermittedAll(PrincipalCollection principals, Collection permissions) {
		Object f = RT.get(__clojureFnMap, "isPermittedAll");
		return (f != null) ?
		    ((Boolean)((IFn)f).invoke(this, principals, permissions)).booleanValue() :
		    super.isPermittedAll(principals, permissions);
	}

	public void
	afterCacheManagerSet() {
		// Only the proxy is passed. When this is mapped, the inherited hook does not run.
		Object f = RT.get(__clojureFnMap, "afterCacheManagerSet");
		if(f != null)
			((IFn)f).invoke(this);
		else
			super.afterCacheManagerSet();
	}

	public boolean[]
	hasRoles(List roles, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "hasRoles");
		return (f != null) ?
			(boolean[])((IFn)f).invoke(this, roles, info) :
			super.hasRoles(roles, info);
	}

	public void
	setCredentialsMatcher(CredentialsMatcher matcher) {
		Object f = RT.get(__clojureFnMap, "setCredentialsMatcher");
		if(f != null)
			((IFn)f).invoke(this, matcher);
		else
			super.setCredentialsMatcher(matcher);
	}

	public void
	clearCachedAuthenticationInfo(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "clearCachedAuthenticationInfo");
		if(f != null)
			((IFn)f).invoke(this, principals);
		else
			super.clearCachedAuthenticationInfo(principals);
	}

	public Object
	getAuthorizationCacheKey(PrincipalCollection principals) {
		Object f = RT.get(__clojureFnMap, "getAuthorizationCacheKey");
		return (f != null) ?
			((IFn)f).invoke(this, principals) :
			super.getAuthorizationCacheKey(principals);
	}

	public Object
	clone()
		throws CloneNotSupportedException {
		// The function's result is returned as is, with no cast, so the caller gets whatever
		// object it produces, nil included.
		Object f = RT.get(__clojureFnMap, "clone");
		return (f != null) ?
			((IFn)f).invoke(this) :
			super.clone();
	}

	public void
	setRolePermissionResolver(RolePermissionResolver resolver) {
		Object f = RT.get(__clojureFnMap, "setRolePermissionResolver");
		if(f != null)
			((IFn)f).invoke(this, resolver);
		else
			super.setRolePermissionResolver(resolver);
	}

	public void
	onInit() {
		Object f = RT.get(__clojureFnMap, "onInit");
		// Mapping onInit replaces the inherited initialization entirely, because super.onInit runs
		// only when no function is found.
		if(f != null)
			((IFn)f).invoke(this);
		else
			super.onInit();
	}

	public void
	checkPermission(Permission permission, AuthorizationInfo info) {
		Object f = RT.get(__clojureFnMap, "checkPermission");
		if(f != null)
			((IFn)f).invoke(this, permission, info);
		else
			super.checkPermission(permission, info);
	}

	public void
	setAuthenticationCache(Cache cache) {
		Object f = RT.get(__clojureFnMap, "setAuthenticationCache");
		if(f != null)
			((IFn)f).invoke(this, cache);
		else
			super.setAuthenticationCache(cache);
	}

	public CredentialsMatcher
	getCredentialsMatcher() {
		Object f = RT.get(__clojureFnMap, "getCredentialsMatcher");
		// A nil result reaches callers as a null CredentialsMatcher, and any
		// non-CredentialsMatcher result fails the cast.
		return (f != null) ?
			(CredentialsMatcher)((IFn)f).invoke(this) :
			super.getCredentialsMatcher();
	}

}
