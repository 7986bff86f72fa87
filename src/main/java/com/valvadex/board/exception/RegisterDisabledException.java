package com.valvadex.board.exception;

/**
 * Title: RegisterDisabledException
 * Description: Thrown when register has been disabled
 *
 */

public class RegisterDisabledException extends Exception {

}
