/*
 * Passes a finished task to an OnFailureListener through an OnFailureRunnable on the stored
 * executor, but only when the task failed.
 */
package tasks;

import com.google.android.gms.internal.ads.OnFailureRunnable;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class OnFailureDispatcher<TResult> implements TaskListener<TResult> {

  public final Object lock = new Object();
  public final Executor executor;
  @Nullable
  @GuardedBy("lock")
  public final OnFailureListener listener;

  public OnFailureDispatcher(Executor executor, OnFailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    // Success and cancel both return early, so only a task that is neither reaches the listener
    // check.
    if (task.isSuccessful() || task.isCanceled()) {
      return;
    }
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new OnFailureRunnable(this, task));
  }
}
