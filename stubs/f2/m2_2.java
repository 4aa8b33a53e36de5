// Stand-in for the Google Mobile Ads SDK (not served by any registry): the request data.
package f2;

public final class m2_2 {
}
