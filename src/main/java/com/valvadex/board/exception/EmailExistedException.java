package com.valvadex.board.exception;

/**
 * <p>Title: EmailExistedException</p>
 * <p>Description: This exception is thrown when the eMail address is already existed in the database </p>
 */

public class EmailExistedException extends Exception{

}
