// Stand-in for the ad SDK's obfuscated rewarded-video listener.
package c.c.b.a.a.r;

import c.c.b.a.e.a.fg;

public interface c_2 {

    // The ad was opened.
    void i();

    // The video started.
    void u();

    // The ad was loaded.
    void B();

    // The ad was closed.
    void J();

    // The ad failed to load.
    void a(int errorCode);

    // The user left the application.
    void j();

    // The user earned the reward.
    void a(fg reward);

    // The video completed.
    void v();
}
