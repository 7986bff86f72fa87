package com.valvadex.board.exception;

/**
 * Title: ForumLockedException
 * Description: Thrown when the forum is locked
 *
 */

public class ForumLockedException extends Exception {

}
