package com.valvadex.board.exception;

/**
 * Title: NoSuchForumException
 * Description: Thrown when no such forum is found with an ID
 * 
 */

public class NoSuchForumException extends Exception {
    
}
