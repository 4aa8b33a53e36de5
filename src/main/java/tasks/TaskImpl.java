/*
 * A settable task whose own methods touch its state fields only under lock. The first setResult or
 * setException wins, and listeners wait in a ListenerQueue. Both completing the task and adding a
 * listener drain that queue, so a listener is told once whether it arrived before or after
 * completion. continueWith and continueWithTask each return a fresh TaskImpl, which a queued
 * listener settles later.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Task completed once, by setResult, setException or a cancellation. Listeners are told after the
 * lock is released.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
  public final Object lock = new Object();
  public final ListenerQueue<TResult> dispatcher = new ListenerQueue<>();
  public boolean completed;
  public boolean canceled;
  public Exception exception;
  public TResult result;

  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // Success needs completion, no cancellation and no exception, so a null result still counts
      // as success.
      return completed && !canceled && exception == null;
    }
  }

  @Override
  public final boolean isComplete() {
    synchronized (lock) {
      return completed;
    }
  }

  @Override
  public final boolean isCanceled() {
    synchronized (lock) {
      return canceled;
    }
  }

  /** A failed task throws ContinuationException wrapping its exception. */
  @Override
  public final TResult getResult() {
    synchronized (lock) {
      if (exception != null) {
        throw new ContinuationException(exception);
      }
      return result;
    }
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final void setResult(TResult value) {
    synchronized (lock) {
      // A second completion is ignored: the first result or exception stays, and this call does
      // not dispatch again.
      if (completed) {
        return;
      }
      completed = true;
      result = value;
    }
    dispatcher.dispatch(this);
  }

  public final void setException(Exception e) {
    // This check comes before the lock, so a null exception can never mark the task complete,
    // which would otherwise make it look successful.
    if (e == null) {
      throw new NullPointerException("Exception must not be null");
    }
    synchronized (lock) {
      if (completed) {
        return;
      }
      completed = true;
      exception = e;
    }
    dispatcher.dispatch(this);
  }

  @Override
  public final TaskImpl<TResult> addOnSuccessListener(
      DirectExecutor executor, ContinuationListener listener) {
    return add(new OnSuccessDispatcher<>(executor, listener));
  }

  @Override
  public final TaskImpl<TResult> addOnFailureListener(
      Executor executor, OnFailureListener listener) {
    return add(new OnFailureDispatcher<>(executor, listener));
  }

  @Override
  public final void addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
    add(new OnCompleteDispatcher<>(executor, listener));
  }

  @Override
  public final void addOnCanceledListener(DirectExecutor executor, ContinuationListener listener) {
    add(new CancelOnCompleteListener<>(executor, listener));
  }

  /** The continuation runs on the main thread; the returned task takes its task's outcome. */
  @Override
  public final Task continueWithTask(Continuation continuation) {
    TaskImpl next = new TaskImpl();
    add(new ContinuationListener(TaskExecutors.MAIN_THREAD, continuation, next));
    return next;
  }

  @Override
  public final <TContinuationResult> Task<TContinuationResult> continueWith(
      Executor executor, Continuation<TResult, TContinuationResult> continuation) {
    TaskImpl<TContinuationResult> next = new TaskImpl<>();
    add(new ContinueWithCompleteListener<>(executor, continuation, next));
    return next;
  }

  /** Queues the listener, and tells it at once when the task is already complete. */
  private TaskImpl<TResult> add(TaskListener<TResult> listener) {
    dispatcher.add(listener);
    // Dispatching here covers a listener added after completion. If completion lands between the
    // add and this check, both dispatches poll the same queue, so the listener is still told only
    // once.
    if (isComplete()) {
      dispatcher.dispatch(this);
    }
    return this;
  }
}
