-- The board's schema for MariaDB, with the settings and one category and forum to start with.
-- Loading it again empties the board.

DROP TABLE IF EXISTS tb_sequence, tb_setting, tb_category, tb_forum, tb_topic, tb_message, tb_user;

CREATE TABLE tb_sequence (
    tablename VARCHAR(50) NOT NULL PRIMARY KEY,
    nextid INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE tb_setting (
    registerEnabled INT NOT NULL DEFAULT 1,
    rangeTopic INT NOT NULL DEFAULT 20,
    rangeMessage INT NOT NULL DEFAULT 10
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE tb_category (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    displayorder INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE tb_forum (
    id INT NOT NULL PRIMARY KEY,
    categoryid INT NOT NULL,
    name VARCHAR(100) NOT NULL,
    description VARCHAR(255),
    topiccount INT NOT NULL DEFAULT 0,
    messagecount INT NOT NULL DEFAULT 0,
    lastposttime DATETIME(3),
    lastposterid INT,
    lastposter VARCHAR(50),
    moderatorids VARCHAR(255),
    moderators VARCHAR(255),
    locked INT NOT NULL DEFAULT 0,
    displayorder INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE tb_topic (
    id INT NOT NULL PRIMARY KEY,
    forumid INT NOT NULL,
    name VARCHAR(200) NOT NULL,
    posttime DATETIME(3),
    posterid INT,
    poster VARCHAR(50),
    lastposttime DATETIME(3),
    lastposterid INT,
    lastposter VARCHAR(50),
    viewcount INT NOT NULL DEFAULT 0,
    messagecount INT NOT NULL DEFAULT 1,
    pinned INT NOT NULL DEFAULT 0,
    locked INT NOT NULL DEFAULT 0,
    digest INT NOT NULL DEFAULT 0,
    KEY (forumid)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE tb_message (
    id INT NOT NULL PRIMARY KEY,
    topicid INT NOT NULL,
    forumid INT NOT NULL,
    posttime DATETIME(3),
    posterid INT,
    poster VARCHAR(50),
    content TEXT,
    ip VARCHAR(50),
    KEY (topicid)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE tb_user (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(50) NOT NULL UNIQUE,
    password VARCHAR(64) NOT NULL,
    email VARCHAR(100) NOT NULL,
    showemail INT NOT NULL DEFAULT 0,
    registertime DATETIME(3),
    registerip VARCHAR(50),
    lastposttime DATETIME(3),
    lastpostip VARCHAR(50),
    location VARCHAR(100),
    signature VARCHAR(255),
    avatar INT NOT NULL DEFAULT 0,
    topiccount INT NOT NULL DEFAULT 0,
    messagecount INT NOT NULL DEFAULT 0,
    score INT NOT NULL DEFAULT 0,
    enabled INT NOT NULL DEFAULT 1
) DEFAULT CHARSET=utf8mb4;

INSERT INTO tb_sequence(tablename, nextid) VALUES ('tb_user', 0), ('tb_topic', 0), ('tb_message', 0);
INSERT INTO tb_setting(registerEnabled, rangeTopic, rangeMessage) VALUES (1, 20, 10);
INSERT INTO tb_category(id, name) VALUES (1, 'General');
INSERT INTO tb_forum(id, categoryid, name, description) VALUES (1, 1, 'Welcome', 'Say hello and talk about the board');
