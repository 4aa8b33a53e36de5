/*
 * Checks that a failed task reaches only its failure and complete listeners, and that continueWith
 * and continueWithTask map, forward or fail a failed task. Failure and complete listeners go
 * through later, an executor that only queues runnables. A test therefore sees nothing run until
 * runQueued drains the queue in submission order. continueWithTask results are read only after the
 * main looper is idled, because those continuations are expected to finish there. JUnit builds a
 * new instance for each test, so the lists start empty every time.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job J8: failed tasks, their listeners and continuations. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Two distinct exceptions let assertSame tell which failure reached a task: e is the source
     * failure, and e2 is a later or forwarded one.
     */
    private final Exception e = new Exception("e");
    private final Exception e2 = new Exception("e2");
    private final List<String> heard = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Runs nothing itself; every runnable waits in queued until runQueued is called.
     */
    private final Executor later = queued::add;

    /** Adds failure and complete listeners through an executor, and a success listener, as the tasks part takes one. */
    private ContinuationListener listen(Task<Object> task) {
        // Identity continuation over a fresh TaskImpl. Its task would complete only if success
        // were passed on, and the tests assert that this never happens for a failed source.
        ContinuationListener success = new ContinuationListener(TaskExecutors.MAIN_THREAD, t -> t, new TaskImpl());
        task.addOnFailureListener(later, failure -> heard.add("failure " + failure.getMessage()));
        task.addOnCompleteListener(later, t -> heard.add("complete"));
        task.addOnSuccessListener(TaskExecutors.DIRECT, success);
        return success;
    }

    private void runQueued() {
        // ArrayList.forEach throws ConcurrentModificationException if a runnable queues another
        // during the pass. Clearing afterwards keeps a second call from running the same listeners
        // again.
        queued.forEach(Runnable::run);
        queued.clear();
    }

    private static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedTaskTellsFailureAndCompleteListenersOnly() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        ContinuationListener before = listen(source.task);
        source.setException(e);
        // Expected to be ignored without throwing, since heard later holds only "failure e" and no
        // e2.
        source.setException(e2);
        assertTrue(heard.isEmpty()); // not yet run by their executor
        runQueued();
        // One failure call and one complete call, in that order, each only once.
        assertEquals(Arrays.asList("failure e", "complete"), heard);
        assertFalse(before.task.isComplete());
        // The null check is expected to fire even though the task has already failed.
        assertThrows(NullPointerException.class, () -> source.setException(null));

        // Same expectations when listeners are added to a task that failed before they joined.
        heard.clear();
        ContinuationListener after = listen(Tasks.forException(e));
        runQueued();
        assertEquals(Arrays.asList("failure e", "complete"), heard);
        assertFalse(after.task.isComplete());
    }

    @Test
    public void continueWithMapsFailedTask() {
        // The continuation runs even though the task failed. Its return value becomes the new
        // task's result and can be read at once.
        Task<Object> mapped = Tasks.forException(e).continueWith(TaskExecutors.DIRECT,
                t -> "mapped " + t.getException().getMessage());
        assertEquals("mapped e", mapped.getResult());

        // getResult throws on a failed task, and the new task is expected to fail with e itself
        // rather than with a wrapper.
        Task<Object> rethrown = Tasks.forException(e).continueWith(TaskExecutors.DIRECT, t -> t.getResult());
        assertFalse(rethrown.isSuccessful());
        assertSame(e, rethrown.getException());
    }

    @Test
    public void continueWithTaskForwardsReturnedResultOrFailureOnMainLooper() {
        TaskImpl<Object> done = new TaskImpl<>();
        done.setResult("r");
        Task next = Tasks.forException(e).continueWithTask(t -> done);
        assertFalse(next.isComplete());
        idleMainLooper();
        assertEquals("r", next.getResult());

        // The failure of the returned task, e2, is forwarded rather than the source failure e.
        next = Tasks.forException(e).continueWithTask(t -> Tasks.forException(e2));
        idleMainLooper();
        assertSame(e2, next.getException());
    }

    @Test
    public void continueWithTaskFailsOnNullOrThrowAndFollowsCancel() {
        Task nulled = Tasks.forException(e).continueWithTask(t -> null);
        Task thrown = Tasks.forException(e).continueWithTask(t -> t.getResult());
        TaskImpl canceled = new TaskImpl();
        // Marked canceled by setting its fields directly instead of through a cancel call.
        canceled.completed = canceled.canceled = true;
        Task followed = Tasks.forException(e).continueWithTask(t -> canceled);
        // One idle runs all three continuations.
        idleMainLooper();

        // A null return is expected to fail the task with a NullPointerException that carries this
        // message.
        assertEquals(NullPointerException.class, nulled.getException().getClass());
        assertEquals("Continuation returned null", nulled.getException().getMessage());
        assertSame(e, thrown.getException());
        assertTrue(followed.isCanceled());
    }
}
