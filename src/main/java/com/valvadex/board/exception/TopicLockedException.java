package com.valvadex.board.exception;

/**
 * Title: TopicLockedException
 * Description: Thrown when the topic is locked
 *
 */

public class TopicLockedException extends Exception {

}
