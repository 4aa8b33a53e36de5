/*
 * Builds a new TaskImpl that has already failed with the given exception.
 */
package tasks;

public final class Tasks {
  public static TaskImpl forException(Exception e) {
    TaskImpl task = new TaskImpl();
    task.setException(e);
    return task;
  }
}
