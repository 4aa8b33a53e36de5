/*
 * When an observed task completes, cancels the task owned by its ContinuationListener by handing
 * the work to CancelRunnable on the given executor.
 */
package tasks;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import java.util.concurrent.Executor;

/** TaskListener that cancels the task of its continuation listener once the observed task is canceled. */
public final class CancelOnCompleteListener<TResult>
    implements TaskListener<TResult> {
  public final Object lock = new Object();
  public final Executor executor;

  @Nullable
  @GuardedBy("lock")
  public final ContinuationListener listener;

  public CancelOnCompleteListener(DirectExecutor executor, ContinuationListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> completedTask) {
    // Other outcomes are ignored. The null check holds the lock, and CancelRunnable takes that
    // lock again after execute.
    if (completedTask.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new CancelRunnable(this));
    }
  }

}
