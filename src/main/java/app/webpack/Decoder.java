package app.webpack;

/**
 * Gives the address of the webpack server. The address is not decoded from the text the callers
 * pass: it is the "webpack.server" setting, a Java system property.
 */
public class Decoder {

    public String decode(String encoded, int shift) {
        return System.getProperty("webpack.server");
    }
}
