package com.valvadex.board.exception;

/**
 * Title: NoLoginException
 * Description:  Thrown when the user has not logined
 *
 */

public class NoLoginException extends Exception {

}
