// Stand-in for the ad SDK's obfuscated reward item.
package c.c.b.a.e.a;

public class fg {

    private final int amount;

    public fg(int amount) {
        this.amount = amount;
    }

    public int a() {
        return amount;
    }
}
