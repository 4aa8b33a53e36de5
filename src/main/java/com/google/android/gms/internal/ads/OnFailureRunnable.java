/*
 * Passes a task's exception to the failure listener held by the dispatcher. The listener is
 * fetched under the dispatcher's lock and called after the lock is released, so the callback never
 * runs while the lock is held.
 */
package com.google.android.gms.internal.ads;

import tasks.OnFailureDispatcher;
import tasks.OnFailureListener;
import tasks.Task;

/** Tells the dispatcher's failure listener the task's exception. */
public final class OnFailureRunnable<TResult> implements Runnable {
  public final OnFailureDispatcher<TResult> dispatcher;
  public final Task<TResult> task;

  public OnFailureRunnable(OnFailureDispatcher<TResult> dispatcher, Task<TResult> task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    OnFailureListener listener;
    synchronized (dispatcher.lock) {
      listener = dispatcher.listener;
    }
    if (listener != null) {
      listener.onFailure(task.getException());
    }
  }
}
