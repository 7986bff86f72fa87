package com.valvadex.board.exception;

/**
 * Title: NoRightException
 * Description:  Thrown when a user has no permission to perform an operation
 *
 */

public class NoRightException extends Exception {

}
