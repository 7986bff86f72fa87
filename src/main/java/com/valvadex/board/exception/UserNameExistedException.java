package com.valvadex.board.exception;

/**
 * <p>Title: UserNameExistedException</p>
 * <p>Description: This exception is thrown when the user is already existed in the database </p>
 */

public class UserNameExistedException extends Exception{

}
