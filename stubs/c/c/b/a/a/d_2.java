// Stand-in for the ad SDK's obfuscated ad request class and its builder.
package c.c.b.a.a;

import com.google.android.gms.ads.AdRequest;

public class d_2 extends AdRequest {

    // The builder: new d_2.a_2().a() gives a new request.
    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
