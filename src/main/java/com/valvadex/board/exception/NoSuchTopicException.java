package com.valvadex.board.exception;

/**
 * Title: NoSuchTopicException
 * Description: Thrown when no such topic is found with an ID
 * 
 */

public class NoSuchTopicException extends Exception {
    
}
