// Stand-in for the Google Mobile Ads SDK (not served by any registry): the initialization listener.
package d2;

public interface b_2 {
    void a();
}
