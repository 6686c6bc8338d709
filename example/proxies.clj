;; Runs the three compiled proxy classes in their host. Each proxy form below expands in the
;; namespace whose class the build compiled, so proxy loads that class instead of generating one.
;; Every server listens on loopback only. Run from the project's root: mvn -B -q compile exec:exec

(ns puppetlabs.http.client.async
  (:import [com.sun.net.httpserver HttpHandler HttpServer]
           [java.net InetAddress InetSocketAddress]
           [org.apache.http.client RedirectStrategy]
           [org.apache.http.client.methods HttpGet]
           [org.apache.http.impl.client HttpClients]
           [org.apache.http.util EntityUtils]))

(defn fetch
  "GETs url with client and returns the status and body as one string."
  [client url]
  (with-open [response (.execute client (HttpGet. ^String url))]
    (str (.getStatusCode (.getStatusLine response)) " " (EntityUtils/toString (.getEntity response)))))

(let [loopback (InetAddress/getLoopbackAddress)
      server (HttpServer/create (InetSocketAddress. loopback 0) 0)
      base (str "http://" (.getHostAddress loopback) ":" (.getPort (.getAddress server)))
      strategy (proxy [RedirectStrategy] []
                 (isRedirected [request response context]
                   (= 302 (.getStatusCode (.getStatusLine response))))
                 (getRedirect [request response context]
                   (HttpGet. ^String (str base (.getValue (.getFirstHeader response "Location"))))))]
  (.createContext server "/"
    (reify HttpHandler
      (handle [_ exchange]
        (let [path (.getPath (.getRequestURI exchange))
              moved? (= path "/old")
              body (.getBytes (if moved? "moved" (str "content of " path)) "UTF-8")]
          (when moved? (.add (.getResponseHeaders exchange) "Location" "/new"))
          (.sendResponseHeaders exchange (if moved? 302 200) (alength body))
          (with-open [out (.getResponseBody exchange)] (.write out body))))))
  (.start server)
  (try
    (with-open [client (.build (.setRedirectStrategy (HttpClients/custom) strategy))]
      (println "redirect strategy:" (.getName (class strategy)))
      (println "  GET /old ->" (fetch client (str base "/old"))))
    (finally (.stop server 0))))

(ns puppetlabs.rbac.services.http.middleware
  (:import [java.net InetAddress]
           [javax.servlet.http HttpServletResponseWrapper]
           [org.apache.http.impl.client HttpClients]
           [org.eclipse.jetty.server Server ServerConnector]
           [org.eclipse.jetty.server.handler AbstractHandler]))

(defn wrap-errors
  "Wraps response so that sendError writes a short plain-text body in place of the container's page."
  [response]
  (proxy [HttpServletResponseWrapper] [response]
    (sendError
      ([status] (.sendError this status "no message"))
      ([status message]
        (.setStatus response status)
        (.setContentType response "text/plain")
        (.print (.getWriter response) (str "error " status ": " message))))))

(let [server (Server.)
      connector (doto (ServerConnector. server) (.setHost (.getHostAddress (InetAddress/getLoopbackAddress))))
      wrapper-class (atom nil)]
  (.addConnector server connector)
  (.setHandler server
    (proxy [AbstractHandler] []
      (handle [target base-request request response]
        (.setHandled base-request true)
        (let [wrapped (wrap-errors response)]
          (reset! wrapper-class (class wrapped))
          (if (= target "/hello")
            (.print (.getWriter wrapped) "hello")
            (.sendError wrapped 404 (str target " is not here")))))))
  (.start server)
  (try
    (with-open [client (HttpClients/createDefault)]
      (let [base (str "http://" (.getHost connector) ":" (.getLocalPort connector))
            answers (mapv #(puppetlabs.http.client.async/fetch client (str base %)) ["/hello" "/missing"])]
        (println "response wrapper:" (.getName ^Class @wrapper-class))
        (println "  GET /hello ->" (answers 0))
        (println "  GET /missing ->" (answers 1))))
    (finally (.stop server))))

(ns puppetlabs.rbac.shiro-utils
  (:import [org.apache.shiro.authc AuthenticationException UsernamePasswordToken]
           [org.apache.shiro.mgt DefaultSecurityManager]
           [org.apache.shiro.realm.jdbc JdbcRealm]
           [org.apache.shiro.subject Subject$Builder]
           [org.h2.jdbcx JdbcDataSource]))

(let [data-source (doto (JdbcDataSource.) (.setURL "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1"))
      realm (proxy [JdbcRealm] [])
      security-manager (DefaultSecurityManager. realm)]
  ;; JdbcRealm's default queries read these three tables.
  (with-open [connection (.getConnection data-source)]
    (with-open [statement (.createStatement connection)]
      (.execute statement "create table users (username varchar(64) primary key, password varchar(64))")
      (.execute statement "create table user_roles (username varchar(64), role_name varchar(64))")
      (.execute statement "create table roles_permissions (role_name varchar(64), permission varchar(64))"))
    (doseq [[table first-value second-value] [["users" "alice" "secret"] ["users" "bob" "hunter2"]
                                              ["user_roles" "alice" "admin"] ["user_roles" "bob" "viewer"]
                                              ["roles_permissions" "admin" "users:edit"]
                                              ["roles_permissions" "viewer" "users:read"]]]
      (with-open [insert (.prepareStatement connection (str "insert into " table " values (?, ?)"))]
        (.setString insert 1 first-value)
        (.setString insert 2 second-value)
        (.executeUpdate insert))))
  (.setDataSource realm data-source)
  (.setPermissionsLookupEnabled realm true)
  (println "realm:" (.getName (class realm)))
  (doseq [[username password] [["alice" "secret"] ["bob" "hunter2"] ["bob" "wrong"]]]
    (let [subject (.buildSubject (Subject$Builder. security-manager))]
      (try
        (.login subject (UsernamePasswordToken. ^String username ^String password))
        (println " " username "logged in; role admin:" (.hasRole subject "admin")
                 "viewer:" (.hasRole subject "viewer")
                 "permitted users:edit:" (.isPermitted subject "users:edit")
                 "users:read:" (.isPermitted subject "users:read"))
        (catch AuthenticationException e
          (println " " username "with password" (pr-str password) "refused:" (.getSimpleName (class e)))))))
  (.destroy security-manager))
