/*
 * Completes its own TaskImpl with a failure and notifies the task's dispatcher.
 */
package tasks;

public final class TaskCompletionSource<TResult> {

  public final TaskImpl<TResult> task = new TaskImpl<>();

  public final void setException(Exception e) {
    TaskImpl<TResult> internalTask = task;
    if (e == null) {
      throw new NullPointerException("Exception must not be null");
    }
    synchronized (internalTask.lock) {
      // Only the first completion counts, and dispatch happens after the lock is released.
      if (internalTask.completed) {
        return;
      }
      internalTask.completed = true;
      internalTask.exception = e;
    }
    internalTask.dispatcher.dispatch(internalTask);
  }
}
