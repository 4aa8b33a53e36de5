/*
 * Schedules an OnSuccessRunnable for a task that finished successfully; failures and cancels are
 * ignored.
 */
package tasks;

import com.google.android.gms.internal.ads.OnSuccessRunnable;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Class that is responsible for dispatching a listener for successful completion of a Task.
 */
public final class OnSuccessDispatcher<TResult> implements TaskListener<TResult> {

  public final Object lock = new Object();
  public final Executor executor;
  @Nullable
  @GuardedBy("lock")
  public final OnSuccessListener<? super TResult> listener;

  /**
   * Accepts only a DirectExecutor and a ContinuationListener, so the runnable runs inline on the
   * thread that calls onComplete.
   */
  public OnSuccessDispatcher(DirectExecutor executor,
      ContinuationListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (task.isSuccessful()) {
      // The listener check holds the lock; execute is called after the lock is released.
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new OnSuccessRunnable(this, task));
    }
  }
}
