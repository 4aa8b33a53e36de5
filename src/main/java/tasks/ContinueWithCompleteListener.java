/*
 * Each time the observed task completes, schedules one ContinueWithRunnable on the stored
 * executor. It passes this listener, the constant 2 and the finished task; the continuation and
 * target TaskImpl are kept alongside.
 */
package tasks;

import com.google.android.gms.internal.ads.ContinueWithRunnable;

import java.util.concurrent.Executor;

public final class ContinueWithCompleteListener<TResult, TContinuationResult>
    implements TaskListener<TResult> {
  public final Executor executor;
  public final Continuation<TResult, TContinuationResult> continuation;
  public final TaskImpl<TContinuationResult> task;

  public ContinueWithCompleteListener(
      Executor executor,
      Continuation<TResult, TContinuationResult> continuation,
      TaskImpl<TContinuationResult> task) {
    this.executor = executor;
    this.continuation = continuation;
    this.task = task;
  }

  @Override
  public final void onComplete(Task<TResult> task1) {
    executor.execute(new ContinueWithRunnable(this, 2, task1));
  }
}
