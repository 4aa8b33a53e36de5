/*
 * Links a continuation to the TaskImpl it feeds. onComplete posts a ContinuationRunnable through
 * the executor. The same object then listens to the task the continuation returns and copies that
 * task's result or exception into task.
 */
package tasks;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult>
    implements OnSuccessListener<TContinuationResult>, OnFailureListener, TaskListener {
  public final Executor executor;
  public final Continuation<TResult, Task<TContinuationResult>> continuation;
  public final TaskImpl<TContinuationResult> task;

  /**
   * Only a MainThreadExecutor is accepted, so continuations run on the main looper.
   */
  public ContinuationListener(MainThreadExecutor executor, Continuation continuation,
      TaskImpl task) {
    this.executor = executor;
    this.continuation = (Continuation<TResult, Task<TContinuationResult>>) continuation;
    this.task = task;
  }

  @Override
  public final void onComplete(Task task1) {
    executor.execute(new ContinuationRunnable(this, task1));
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    task.setResult(result);
  }

  @Override
  public final void onFailure(Exception exception) {
    task.setException(exception);
  }
}
