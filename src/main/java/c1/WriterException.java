/*
 * Checked exception built with no argument, a message or a cause; each constructor only forwards
 * to Exception.
 */
package c1;

public final class WriterException extends Exception {

  public WriterException() {
    super();
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable cause) {
    super(cause);
  }
}
