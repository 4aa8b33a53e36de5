// Stand-in for the Google Mobile Ads SDK (not served by any registry): the ad and init service; it fetches nothing and answers every load "no fill".
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import f2.e4_2;
import f2.u2_2;

import y1.e_2;

public final class q00 {
    public static final int NO_FILL = 3;
    public static final q00 service = new q00();
    public String adUnitId;
    public e4_2 request;
    u2_2 onInit;

    public void w1(e4_2 request, a10 answer) throws RemoteException {
        adUnitId = answer.loader.adUnitId;
        this.request = request;
        answer.failed(NO_FILL);
    }

    public int loadBanner(e_2 request) {
        return NO_FILL;
    }

    public void z2(u2_2 callback) throws RemoteException {
        onInit = callback;
    }

    public void Q2(ku creator) throws RemoteException {
    }

    public void initialize() {
        onInit.done();
    }
}
