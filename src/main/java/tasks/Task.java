/*
 * Defines the read side of an asynchronous result: queries on its state, the result or exception,
 * and listener registration.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

  public abstract boolean isSuccessful();

  public abstract boolean isComplete();

  public abstract boolean isCanceled();

  public abstract TResult getResult();

  public abstract Exception getException();

  /**
   * Registration is narrowed to the types that ContinuationRunnable passes, and it returns
   * TaskImpl.
   */
  public abstract TaskImpl addOnSuccessListener(
      DirectExecutor executor, ContinuationListener listener);

  public abstract TaskImpl addOnFailureListener(Executor executor, OnFailureListener listener);

  /**
   * These optional operations throw UnsupportedOperationException unless a subclass overrides
   * them. ContinuationRunnable calls addOnCanceledListener on every non-null task a continuation
   * returns, so such tasks need that override.
   */
  public void addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
    throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
  }

  public Task continueWithTask(Continuation continuation) {
    throw new UnsupportedOperationException("continueWithTask is not implemented");
  }

  public <TContinuationResult> Task<TContinuationResult> continueWith(
      Executor executor, Continuation<TResult, TContinuationResult> continuation) {
    throw new UnsupportedOperationException("continueWith is not implemented");
  }

  public void addOnCanceledListener(DirectExecutor executor, ContinuationListener listener) {
    throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
  }
}
