/*
 * ListenerQueue calls it once and then drops it from the queue.
 */
package tasks;

/** What a task's dispatcher tells once the task completes, whatever the outcome. */
public interface TaskListener<TResult> {
  void onComplete(Task<TResult> task);
}
