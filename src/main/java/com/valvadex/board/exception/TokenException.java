package com.valvadex.board.exception;

/**
 * Title: TokenException
 * Description: Thrown when a token is not a valid one
 * 
 */

public class TokenException extends Exception {
  
}
