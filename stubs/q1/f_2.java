// Stand-in for WorkManager's network not roaming constraint controller (not served under this name).
package q1;

public class f_2 extends c_2 {
    /**
     * The context and executor are ignored here; WorkManager's controller builds its tracker from
     * them.
     */
    public f_2(android.content.Context context, androidx.work.impl.utils.taskexecutor.TaskExecutor executor) {
    }
}
