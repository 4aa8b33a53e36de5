/*
 * Bridges a finished task to the task that continueWith returned. run calls the listener's
 * continuation with the finished task and then settles the listener's pending task from the
 * outcome, either with the continuation's value or with its exception.
 */
package com.google.android.gms.internal.ads;

import tasks.ContinuationException;
import tasks.ContinueWithCompleteListener;
import tasks.Task;
import tasks.TaskImpl;

/**
 * Runs a continueWith continuation on the task and completes the listener's task with its value.
 * A throw fails it; a ContinuationException by its cause when that cause is an Exception. kind is
 * the caller's tag (2); nothing reads it.
 */
public final class ContinueWithRunnable<TResult, TContinuationResult> implements Runnable {
  public final ContinueWithCompleteListener<TResult, TContinuationResult> listener;
  public final int kind;
  public final Task<TResult> task;

  public ContinueWithRunnable(ContinueWithCompleteListener<TResult, TContinuationResult> listener,
      int kind, Task<TResult> task) {
    this.listener = listener;
    this.kind = kind;
    this.task = task;
  }

  @Override
  public final void run() {
    TaskImpl<TContinuationResult> next = listener.task;
    TContinuationResult value;
    try {
      value = listener.continuation.then(task);
    } catch (ContinuationException e) {
      // Unwrapping means a continuation that only calls getResult on a failed task passes that
      // task's own exception on, not the wrapper around it.
      next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
      return;
    } catch (Exception e) {
      next.setException(e);
      return;
    }
    next.setResult(value);
  }
}
