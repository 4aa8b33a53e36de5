/*
 * Passes a finished task's result to the success listener held by the dispatcher. The listener is
 * fetched under the dispatcher's lock and called outside it, and the result is read only when a
 * listener is present.
 */
package com.google.android.gms.internal.ads;

import tasks.OnSuccessDispatcher;
import tasks.OnSuccessListener;
import tasks.Task;

/** Tells the dispatcher's success listener the task's result. */
public final class OnSuccessRunnable<TResult> implements Runnable {
  public final OnSuccessDispatcher<TResult> dispatcher;
  public final Task<TResult> task;

  public OnSuccessRunnable(OnSuccessDispatcher<TResult> dispatcher, Task<TResult> task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    OnSuccessListener<? super TResult> listener;
    synchronized (dispatcher.lock) {
      listener = dispatcher.listener;
    }
    if (listener != null) {
      listener.onSuccess(task.getResult());
    }
  }
}
