/*
 * Checks RewardedAd.load in three ways: the argument and thread checks, that by default the answer
 * reaches the callback on the main thread before load returns, and that it arrives on a background
 * thread once am.k and pk.G8 are true.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.tw0;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import y1.e_2;

/** Job J11: RewardedAd.load. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final e_2 request = new e_2(new e_2.a_2());
    private final CompletableFuture<String> answer = new CompletableFuture<>();
    /**
     * The callback records the code, the message and whether it ran on the main looper, so each
     * test can assert the thread within one string.
     */
    private final tw0 callback = (code, message) -> answer.complete(
            code + " " + message + " on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "background"));

    @After
    public void tearDown() {
        // These values are static and outlive a test, so they are reset to false for the tests
        // that follow.
        am.k.value = false;
        pk.G8.value = false;
    }

    @Test
    public void refusesMissingArgumentsAndOtherThreads() throws Exception {
        assertEquals("Context cannot be null.", assertThrows(NullPointerException.class,
                () -> RewardedAd.load(null, "unit", request, callback)).getMessage());
        assertEquals("AdUnitId cannot be null.", assertThrows(NullPointerException.class,
                () -> RewardedAd.load(context, null, request, callback)).getMessage());
        CompletableFuture<Throwable> offMain = new CompletableFuture<>();
        // load is called from a new thread so that its main-thread check fails. The throwable
        // comes back through offMain, because a failed assertion inside that thread would not fail
        // the test.
        new Thread(() -> {
            try {
                RewardedAd.load(context, "unit", request, callback);
            } catch (Throwable e) {
                offMain.complete(e);
            }
        }).start();
        Throwable e = offMain.get(10, TimeUnit.SECONDS);
        assertEquals(IllegalStateException.class, e.getClass());
        assertEquals("#008 Must be called on the main UI thread.", e.getMessage());
    }

    @Test
    public void loadReachesAdServiceInline() throws Exception {
        RewardedAd.load(context, "inline-unit", request, callback);
        // getNow(null) shows that the answer was already complete when load returned.
        assertEquals(q00.NO_FILL + " No fill. on main", answer.getNow(null));
        assertEquals("inline-unit", q00.service.adUnitId);
        assertSame(request.a, q00.service.request.data);
    }

    @Test
    public void loadRunsOnBackgroundExecutorWhenFlagsAreSet() throws Exception {
        am.k.value = true;
        pk.G8.value = true;
        RewardedAd.load(context, "background-unit", request, callback);
        // In this case the answer arrives later, so the test waits up to ten seconds for it.
        assertEquals(q00.NO_FILL + " No fill. on background", answer.get(10, TimeUnit.SECONDS));
        assertEquals("background-unit", q00.service.adUnitId);
    }
}
