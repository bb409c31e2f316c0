package com.solvonex.simplequiz.licensing;

public class ValidationException extends Exception {
   /**
    * Fixed serial version; change it only when the serialized form changes.
    */
   private static final long serialVersionUID = 1L;

   public ValidationException() {
   }

   public ValidationException(String s) {
      super(s);
   }
}
