/*
 * Loads the four database connection settings from the classpath resource tb.xml once, when the
 * class is first used, and serves them from one shared instance. The private constructor pushes
 * itself onto a Digester and maps each element path to a setter, so parsing fills the fields
 * directly. A read or parse failure becomes an IllegalStateException, which during static
 * initialization surfaces as an ExceptionInInitializerError and leaves the class unusable.
 */
package com.valvadex.board;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

public class Config {
    private String databaseDriver;
    private String databaseUrl;
    private String databaseUser;
    private String databasePassword;

    /**
     * Built eagerly when the class initializes, so getInstance needs no locking.
     */
    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    private Config() {
        Digester digester = new Digester();

        // Pushing this makes it the object the call-method rules invoke, so no separate result
        // object is built.
        digester.push(this);

        // With zero parameters each rule passes the element's body text to the named setter, found
        // by reflection, so renaming a setter breaks its rule.
        digester.addCallMethod("tb/database/driver", "setDatabaseDriver", 0);
        digester.addCallMethod("tb/database/url", "setDatabaseUrl", 0);
        digester.addCallMethod("tb/database/user", "setDatabaseUser", 0);
        digester.addCallMethod("tb/database/password", "setDatabasePassword", 0);

        InputStream is = null;
        try {
            is = getClass().getClassLoader().getResourceAsStream("tb.xml");
            digester.parse(is);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        } finally {
            // Close failures are ignored because the settings have already been read by then.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
        }
    }

    public String getDatabaseDriver() {
        return databaseDriver;
    }

    public void setDatabaseDriver(final String databaseDriver) {
        this.databaseDriver = databaseDriver;
    }

    public String getDatabasePassword() {
        return databasePassword;
    }

    public void setDatabasePassword(final String databasePassword) {
        this.databasePassword = databasePassword;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public void setDatabaseUrl(final String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public String getDatabaseUser() {
        return databaseUser;
    }

    public void setDatabaseUser(final String databaseUser) {
        this.databaseUser = databaseUser;
    }
}
