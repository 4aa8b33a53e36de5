package org.bradara.MilitaryGPS;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;

import com.google.android.gms.ads.AdView;

import y1.h_2;

/**
 * Banner host. adView is set only in q, so the pause, resume and release calls all check for null.
 */
public class AdFragment extends o_2 {
    public AdView adView;

    @Override
    public View u(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_fragment, container, false);
        return view;
    }

    // Load the banner ad
    @Override
    public void q() {
        J = true;
        // adView is looked up in the banner_fragment layout that u inflates.
        adView = (AdView) L.findViewById(R.id.adView);
        // Default request built from an empty builder.
        y1.e_2.a_2 builder = new y1.e_2.a_2();
        y1.e_2 adRequest = new y1.e_2(builder);
        adView.b(adRequest);
    }

    // Pause the ad
    @Override
    public void A() {
        h_2 adView = this.adView;
        if (adView != null) {
            adView.c();
        }
        J = true;
    }

    // Resume the ad
    @Override
    public void C() {
        J = true;
        h_2 adView = this.adView;
        if (adView != null) {
            adView.d();
        }
    }

    // Release the ad
    @Override
    public void w() {
        h_2 adView = this.adView;
        if (adView != null) {
            adView.a();
        }
        J = true;
    }
}
