/*
 * Forwards every completion of a task, whatever its outcome, to an OnCompleteListener by
 * scheduling an OnCompleteRunnable on the stored executor.
 */
package tasks;

import com.google.android.gms.internal.ads.OnCompleteRunnable;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class OnCompleteDispatcher<TResult> implements TaskListener<TResult> {

  public final Object lock = new Object();
  public final Executor executor;
  @Nullable
  @GuardedBy("lock")
  public final OnCompleteListener<TResult> listener;

  public OnCompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    // Nothing is scheduled when no listener is set. The check holds the lock, and execute is
    // called only after the lock is released.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new OnCompleteRunnable(this, task));
  }
}
