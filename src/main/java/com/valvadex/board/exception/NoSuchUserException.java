package com.valvadex.board.exception;

/**
 * Title: NoSuchUserException
 * Description: Thrown when no such user has been found
 * 
 */

public class NoSuchUserException extends Exception {
    
}
