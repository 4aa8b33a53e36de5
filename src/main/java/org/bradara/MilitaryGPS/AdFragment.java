package org.bradara.MilitaryGPS;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import y1.h_2;

/**
 * Banner host. adView is set only in onActivityCreated, so the pause, resume and release calls all
 * check for null.
 */
public class AdFragment extends Fragment {
    public AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_fragment, container, false);
        return view;
    }

    // Load the banner ad
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // adView is looked up in the banner_fragment layout that onCreateView inflates.
        adView = (AdView) getView().findViewById(R.id.adView);
        // Default request built from an empty builder.
        y1.e_2.a_2 builder = new y1.e_2.a_2();
        y1.e_2 adRequest = new y1.e_2(builder);
        adView.b(adRequest);
    }

    // Pause the ad
    @Override
    public void onPause() {
        h_2 adView = this.adView;
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    // Resume the ad
    @Override
    public void onResume() {
        super.onResume();
        h_2 adView = this.adView;
        if (adView != null) {
            adView.d();
        }
    }

    // Release the ad
    @Override
    public void onDestroy() {
        h_2 adView = this.adView;
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }
}
