/*
 * Checks that Clojure proxies of Shiro's JdbcRealm log in against an in-memory H2 database. They
 * take roles and permissions either from its tables or from their own mapped methods. REALMS maps
 * keywords to fns. realm calls one of these fns and points the result at DATA_SOURCE, which
 * fillDatabase fills once before any test runs. login puts each realm behind a new
 * DefaultSecurityManager and Subject, so no login state carries over between checks.
 */
package puppetlabs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.UnauthorizedException;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.jdbc.JdbcRealm;
import org.apache.shiro.subject.Subject;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JdbcRealmProxyTest {
    /**
     * The value is the last form, a map of keyword to fn. :replace-roles changes an existing proxy
     * rather than making one. :extended adds a role to what JdbcRealm itself finds. Fns given to
     * update-proxy take this explicitly, unlike proxy method bodies.
     */
    private static final Object REALMS = ClojureCode.load(
        "(ns puppetlabs.rbac.shiro-utils (:import [org.apache.shiro.realm.jdbc JdbcRealm]))",
        "{:plain (fn [] (proxy [JdbcRealm] []))",
        " :mapped (fn [] (proxy [JdbcRealm] []",
        "                  (getRoleNamesForUser [connection user] #{\"auditor\"})",
        "                  (getPermissions [connection user roles] #{\"audit:read\"})))",
        " :replace-roles (fn [realm]",
        "                  (update-proxy realm {\"getRoleNamesForUser\" (fn [this connection user] #{\"replaced\"})}))",
        " :extended (fn [] (proxy [JdbcRealm] []",
        "                    (getRoleNamesForUser [connection user]",
        "                      (conj (set (proxy-super getRoleNamesForUser connection user)) \"extra\"))))}");

    private static final JdbcDataSource DATA_SOURCE = new JdbcDataSource();

    @BeforeAll
    static void fillDatabase() throws SQLException {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the connection below closes;
        // without it the tables would be gone before any realm queries them.
        DATA_SOURCE.setURL("jdbc:h2:mem:realm;DB_CLOSE_DELAY=-1");
        try (Connection connection = DATA_SOURCE.getConnection();
             Statement statement = connection.createStatement()) {
            // Table and column names match JdbcRealm's default queries, so no query is set on the
            // realm.
            statement.execute("create table users (username varchar(64) primary key, password varchar(64))");
            statement.execute("create table user_roles (username varchar(64), role_name varchar(64))");
            statement.execute("create table roles_permissions (role_name varchar(64), permission varchar(64))");
            insert(connection, "users", "alice", "secret");
            insert(connection, "user_roles", "alice", "admin");
            insert(connection, "roles_permissions", "admin", "users:edit");
        }
    }

    private static void insert(Connection connection, String table, String first, String second)
            throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("insert into " + table + " values (?, ?)")) {
            statement.setString(1, first);
            statement.setString(2, second);
            statement.executeUpdate();
        }
    }

    private static IFn realmFn(String name) {
        return (IFn)RT.get(REALMS, Keyword.intern(name));
    }

    private static JdbcRealm realm(String kind) {
        JdbcRealm realm = (JdbcRealm)realmFn(kind).invoke();
        realm.setDataSource(DATA_SOURCE);
        // JdbcRealm leaves permission lookup off by default; without this it never calls
        // getPermissions, and every isPermitted check would be false.
        realm.setPermissionsLookupEnabled(true);
        return realm;
    }

    private static Subject login(JdbcRealm realm, String username, String password) {
        Subject subject = new Subject.Builder(new DefaultSecurityManager(realm)).buildSubject();
        subject.login(new UsernamePasswordToken(username, password));
        return subject;
    }

    @Test
    void loginChecksThePasswordStoredForTheUser() {
        // The stored password matches as plain text, while a wrong password and an unknown
        // username each throw their own Shiro exception out of login.
        assertTrue(login(realm("plain"), "alice", "secret").isAuthenticated());
        assertThrows(IncorrectCredentialsException.class, () -> login(realm("plain"), "alice", "wrong"));
        assertThrows(UnknownAccountException.class, () -> login(realm("plain"), "mallory", "secret"));
    }

    @Test
    void rolesAndPermissionsComeFromTheDatabaseUnlessMapped() {
        Subject alice = login(realm("plain"), "alice", "secret");
        assertTrue(alice.hasRole("admin"));
        assertTrue(alice.isPermitted("users:edit"));
        assertFalse(alice.isPermitted("billing:edit"));
        assertThrows(UnauthorizedException.class, () -> alice.checkPermission("billing:edit"));

        // The mapped overrides replace both database lookups, so the stored admin role is gone and
        // only the fixed role and permission remain.
        Subject audited = login(realm("mapped"), "alice", "secret");
        assertFalse(audited.hasRole("admin"));
        assertTrue(audited.hasRole("auditor"));
        assertTrue(audited.isPermitted("audit:read"));
    }

    @Test
    void updateProxyReplacesOnlyTheNamedFnsAndProxySuperReachesJdbcRealm() {
        JdbcRealm realm = realm("mapped");
        // update-proxy changes this instance's mappings in place, so its return value is unused.
        // getPermissions keeps its mapped fn.
        realmFn("replace-roles").invoke(realm);
        Subject updated = login(realm, "alice", "secret");
        assertTrue(updated.hasRole("replaced"));
        assertFalse(updated.hasRole("auditor"));
        assertTrue(updated.isPermitted("audit:read"));

        // proxy-super runs JdbcRealm's own role query, which yields admin from user_roles, and the
        // mapping then adds extra to that set.
        Subject extended = login(realm("extended"), "alice", "secret");
        assertTrue(extended.hasRole("admin"));
        assertTrue(extended.hasRole("extra"));
    }
}
