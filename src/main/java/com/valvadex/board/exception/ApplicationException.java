package com.valvadex.board.exception;

/**
 * Title: ApplicationException
 * Description: A default application exception. Can be used for an unknown error
 */

public class ApplicationException extends Exception {
    public ApplicationException() {
      super();
    }
    public ApplicationException(String message){
      super(message);
    }
    public ApplicationException(Exception e){
      super(e);
      e.printStackTrace();
    }
}
