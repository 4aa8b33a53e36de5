/*
 * Carries a failed task's exception out of getResult, and ContinueWithRunnable unwraps it back to
 * that cause.
 */
package tasks;

/** Unchecked wrapper thrown by getResult of a failed task; the cause is the task's exception. */
public final class ContinuationException extends RuntimeException {
  public ContinuationException(Throwable cause) {
    super(cause);
  }
}
