// Stand-in for the Google Mobile Ads SDK (not served by any registry): the value RewardedAd.a() returns.
package y1;

public class n_2 {
}
