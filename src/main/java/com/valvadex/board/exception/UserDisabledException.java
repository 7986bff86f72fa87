package com.valvadex.board.exception;

/**
 * Title: UserDisabledException
 * Description: Thrown when a user has been disabled
 *
 */

public class UserDisabledException extends Exception {

}
