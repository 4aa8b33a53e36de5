/*
 * Starts loading a rewarded ad for an ad unit in one of two ways: off the calling thread through
 * RewardedAdLoadTask on the i30.b executor, or inline. Both ways build a z00 loader. When loader.a
 * is present, both call w1 on it with the request data from e4_2.a and an a10 that wraps the
 * callback and the loader.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a10;
import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.q30;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.z00;

import f2.e4_2;
import f2.m2_2;
import f2.r_2;

import y1.e_2;
import y1.n_2;

import y2.l_2;

public abstract class RewardedAd
{
    public static void load(
            final Context context, final String adUnitId,
            final e_2 request, final tw0 callback)
    {
        // A null context or unit id fails here, before any other call is made.
        if (context == null)
        {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId == null)
        {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        l_2.b("#008 Must be called on the main UI thread.");
        pk.b(context);
        // pk.b(context) always runs first. Loading moves to the background only when both flags
        // are true; otherwise the same steps run inline.
        if ((Boolean) am.k.d() &&
            ((Boolean) r_2.d.c.a(pk.G8)).booleanValue())
        {
            i30.b.execute(new RewardedAdLoadTask(context, adUnitId, request, callback));
        }
        else
        {
            q30.b("Loading on UI thread");
            z00 loader = new z00(context, adUnitId);
            m2_2 requestData = request.a;
            try
            {
                q00 service = loader.a;
                if (service != null)
                {
                    service.w1(e4_2.a(loader.b, requestData), new a10(callback, loader));
                }
            }
            catch (RemoteException e)
            {
                // A RemoteException is only logged, so the callback hears nothing from this
                // method.
                q30.i("#007 Could not call remote method.", e);
            }
        }
    }
    public abstract n_2 a();
    public abstract void c(Activity activity);
}
