/*
 * Runs a continuation on a finished task and chains the task it returns into the listener's
 * TaskImpl.
 */
package tasks;

public final class ContinuationRunnable implements Runnable {
  public final ContinuationListener listener;
  public final Task task;

  public ContinuationRunnable(ContinuationListener listener, Task task) {
    this.listener = listener;
    this.task = task;
  }

  @Override
  public final void run() {
    ContinuationListener internalContinuationListener = listener;
    Task next;
    try {
      next = (Task) internalContinuationListener.continuation.then(task);
    } catch (ContinuationException e) {
      // If the ContinuationException's cause is an Exception, such as an IOException, the task
      // fails with that cause; otherwise it fails with the wrapper.
      if (e.getCause() instanceof Exception) {
        internalContinuationListener.task.setException((Exception) e.getCause());
        return;
      }
      internalContinuationListener.task.setException(
          e);
      return;
    } catch (Exception e2) {
      internalContinuationListener.task.setException(e2);
      return;
    }
    // A null result fails the task with a NullPointerException through onFailure.
    if (next == null) {
      internalContinuationListener.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }
    // Listeners on the returned task use DIRECT, so its outcome is forwarded on the thread that
    // completes it.
    final DirectExecutor executor = TaskExecutors.DIRECT;
    next.addOnSuccessListener(executor, internalContinuationListener);
    next.addOnFailureListener(executor, internalContinuationListener);
    next.addOnCanceledListener(executor, internalContinuationListener);
  }
}
