// Stand-in for the Google Mobile Ads SDK (not served by any registry): the ad request and its builder.
package y1;

import f2.m2_2;

public final class e_2 {
    public final m2_2 a = new m2_2();

    /**
     * The builder is ignored, so a always holds empty data; the SDK's AdRequest takes its data
     * from the builder.
     */
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
