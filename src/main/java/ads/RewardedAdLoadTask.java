/*
 * Carries the arguments of RewardedAd.load to another thread and repeats the inline load there: it
 * builds a z00 loader, then calls w1 on loader.a when that is present.
 */
package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a10;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.q30;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.z00;

import f2.e4_2;
import f2.m2_2;

import y1.e_2;

public final class RewardedAdLoadTask implements Runnable
{
    public final Context context;
    public final String adUnitId;
    public final e_2 request;
    public final tw0 callback;

    /**
     * Stores the values as given; RewardedAd.load has already rejected a null context or unit id.
     */
    public RewardedAdLoadTask(
        Context context,
        String adUnitId,
        e_2 request,
        tw0 callback)
    {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        Context ctx=context;
        String unitId=adUnitId;
        e_2 req=request;
        tw0 cb=callback;
        // An IllegalStateException from building the loader or sending the request is reported
        // through ky.a(ctx).b under the label RewardedAd.load, so it does not escape onto the
        // executor thread.
        try {
            z00 loader = new z00(ctx, unitId);
            m2_2 requestData = req.a;
            try {
                q00 service = loader.a;
                if (service != null) {
                    service.w1(e4_2.a(loader.b, requestData), new a10(cb, loader));
                }
            } catch (RemoteException e) {
                q30.i("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            ky.a(ctx).b("RewardedAd.load", e);
        }
    }
}
