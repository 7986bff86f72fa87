/*
 * Creates one shared BasicDataSource when the class initializes, fills in driver, URL, user and
 * password from Config, and returns it as a plain DataSource to callers that borrow connections.
 */
package com.valvadex.board;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Holds the board's connection pool, set up from the database settings in tb.xml.
 */
public class ConnectionManager {
    /**
     * Built during class initialization, so an exception from Config here makes the class itself
     * fail to load.
     */
    private static final ConnectionManager instance = new ConnectionManager();

    private final BasicDataSource dataSource = new BasicDataSource();

    public static ConnectionManager getInstance() {
        return instance;
    }

    private ConnectionManager() {
        Config config = Config.getInstance();
        dataSource.setDriverClassName(config.getDatabaseDriver());
        dataSource.setUrl(config.getDatabaseUrl());
        dataSource.setUsername(config.getDatabaseUser());
        dataSource.setPassword(config.getDatabasePassword());
    }

    public DataSource getDataSource() {
        return dataSource;
    }
}
