package com.valvadex.board.exception;

/**
 * Title: LoginException
 *
 */

public class LoginException extends Exception {

}
