// Stand-in for the Google Mobile Ads SDK (not served by any registry): the base ad view; it records the request, the service's answer and its last lifecycle state.
package y1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.q00;

public class h_2 extends FrameLayout {
    public e_2 request;
    public int answer;
    public String state;

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(e_2 request) {
        this.request = request;
        answer = q00.service.loadBanner(request);
    }

    public void c() {
        state = "paused";
    }

    public void d() {
        state = "resumed";
    }

    public void a() {
        state = "destroyed";
    }
}
