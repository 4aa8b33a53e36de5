/*
 * Cancels the TaskImpl held by the owner's ContinuationListener while holding the owner's lock.
 */
package tasks;

public final class CancelRunnable implements Runnable {

  public final CancelOnCompleteListener owner;

  public CancelRunnable(CancelOnCompleteListener cancelOnCompleteListener) {
    owner = cancelOnCompleteListener;
  }

  @Override
  public final void run() {
    CancelOnCompleteListener cancelOnCompleteListener = owner;
    synchronized (cancelOnCompleteListener.lock) {
      ContinuationListener continuationListener = cancelOnCompleteListener.listener;
      if (continuationListener != null) {
        TaskImpl tcs = continuationListener.task;
        synchronized (tcs.lock) {
          // A task that is already completed keeps its outcome. Otherwise it is marked completed
          // and canceled, and its dispatcher runs after tcs.lock is released.
          if (tcs.completed) {
            return;
          }
          tcs.completed = true;
          tcs.canceled = true;
        }
        tcs.dispatcher.dispatch(tcs);
      }
    }
  }
}
