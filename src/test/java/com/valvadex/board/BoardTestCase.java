/*
 * Starts the board once per test run in an embedded Jetty on a free port and, before every test,
 * rebuilds the test database from src/main/sql/tb.sql. The subclasses then drive the board only
 * over HTTP through the helpers here, seeding rows directly with sql(). A browser() is an
 * HttpClient with its own cookie jar, so each one acts as a separate visitor and its login session
 * persists across get() and post() calls. The server address is kept in a static field and reused
 * by every later test class in the same JVM.
 */
package com.valvadex.board;

import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Before;

/**
 * Runs the board from src/main/webapp in an embedded Jetty, on the database that
 * src/test/resources/tb.xml names, loaded afresh from the shipped schema before each test.
 */
public abstract class BoardTestCase {
    private static String base;

    @Before
    public void startBoard() throws Exception {
        // The server is started only once per JVM; the database reset below still runs before
        // every test.
        if (base == null) {
            // Port 0 lets the operating system choose a free port, which is read back once the
            // server has started.
            Server server = new Server(0);
            WebAppContext context = new WebAppContext("src/main/webapp", "/");
            // Limits which container-classpath jars Jetty scans to those whose file name starts
            // with "struts-".
            context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                    ".*/struts-[^/]*\\.jar$");
            // Adds annotation scanning to the server's default configuration list, placed ahead of
            // the jetty-web.xml step.
            Configuration.ClassList.setServerDefault(server).addBefore(
                    "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                    "org.eclipse.jetty.annotations.AnnotationConfiguration");
            server.setHandler(context);
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        Config config = Config.getInstance();
        String url = config.getDatabaseUrl();
        // The database name is everything after the last slash of the URL. For example, ".../tb"
        // gives "tb" and a server URL ending in "/".
        String database = url.substring(url.lastIndexOf('/') + 1);
        // Connects to the server without naming a database, so the CREATE below works even when
        // the database does not exist yet. allowMultiQueries lets the whole schema file run as a
        // single execute.
        try (Connection connection = DriverManager.getConnection(url.substring(0, url.lastIndexOf('/') + 1)
                + "?allowMultiQueries=true", config.getDatabaseUser(), config.getDatabasePassword());
                Statement statement = connection.createStatement()) {
            statement.execute("CREATE DATABASE IF NOT EXISTS " + database + " CHARACTER SET utf8mb4");
            statement.execute("USE " + database);
            // Runs the shipped schema script as one statement string. Any state that survives
            // between tests depends on what this script does.
            statement.execute(new String(Files.readAllBytes(Paths.get("src/main/sql/tb.sql")), StandardCharsets.UTF_8));
        }
    }

    /** Runs statements on the test database. */
    protected static void sql(String... statements) throws Exception {
        // Goes through ConnectionManager's data source rather than DriverManager, so seeding
        // happens on the connection settings that ConnectionManager is configured with.
        try (Connection connection = ConnectionManager.getInstance().getDataSource().getConnection();
                Statement statement = connection.createStatement()) {
            // Runs the statements in the given order. The first one that fails throws, and the
            // rest are skipped.
            for (String s : statements)
                statement.execute(s);
        }
    }

    /** A browser of its own: it keeps its cookies and follows redirects. */
    protected static HttpClient browser() {
        // Following redirects means get() and post() return the body of the final page, not of a
        // redirect response.
        return HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    /** Edits the value of a cookie that the browser holds, as its user could by hand. */
    protected static void editCookie(HttpClient browser, String name, String value) {
        // The cast holds only for clients built by browser(), which install a CookieManager. Every
        // stored cookie with a matching name is changed, whatever its domain or path.
        for (HttpCookie cookie : ((CookieManager) browser.cookieHandler().get()).getCookieStore().getCookies())
            if (cookie.getName().equals(name))
                cookie.setValue(value);
    }

    /**
     * Returns only the response body. The status code is not checked, so an error page is returned
     * like any other page.
     */
    protected static String get(HttpClient browser, String path) throws Exception {
        return browser.send(HttpRequest.newBuilder(URI.create(base + path)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Posts a form of name, value pairs. */
    protected static String post(HttpClient browser, String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields alternate name, value. An odd count throws ArrayIndexOutOfBoundsException. Only
        // values are URL-encoded, so ("a","x y","b","1") gives "a=x+y&b=1".
        for (int i = 0; i < fields.length; i += 2)
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        return browser.send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Uses a throwaway browser, so registering leaves no session behind. The e-mail is derived
     * from the name to keep it unique per user.
     */
    protected static String register(String userName, String password) throws Exception {
        return post(browser(), "/registerX.do", "userName", userName, "password", password,
                "email", userName + "@example.org");
    }

    /** A browser logged in as this user. */
    protected static HttpClient login(String userName, String password) throws Exception {
        HttpClient browser = browser();
        // Fails the test right away if the login page does not confirm the login. A cookieMaxAge
        // of -1 is sent as the form's value for that field.
        assertContains(post(browser, "/loginX.do", "userName", userName, "password", password, "cookieMaxAge", "-1"),
                "Logged in as");
        return browser;
    }

    /**
     * Stops at the first missing part, and the failure message shows the whole page.
     */
    protected static void assertContains(String page, String... parts) {
        for (String part : parts)
            assertTrue("missing " + part + " in:\n" + page, page.contains(part));
    }
}
