/*
 * Hands a finished task to the complete listener held by the dispatcher. The listener is read
 * under the dispatcher's lock and then called outside it.
 */
package com.google.android.gms.internal.ads;

import tasks.OnCompleteDispatcher;
import tasks.OnCompleteListener;
import tasks.Task;

/** Tells the dispatcher's complete listener the task. */
public final class OnCompleteRunnable<TResult> implements Runnable {
  public final OnCompleteDispatcher<TResult> dispatcher;
  public final Task<TResult> task;

  public OnCompleteRunnable(OnCompleteDispatcher<TResult> dispatcher, Task<TResult> task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    OnCompleteListener<TResult> listener;
    synchronized (dispatcher.lock) {
      listener = dispatcher.listener;
    }
    // When the dispatcher holds no listener, the task is not delivered and nothing else happens.
    if (listener != null) {
      listener.onComplete(task);
    }
  }
}
