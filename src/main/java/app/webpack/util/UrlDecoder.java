package app.webpack.util;

import app.webpack.Decoder;

/**
 * The webpack server's address for importing, handed on to Decoder.
 */
public class UrlDecoder {

    public String transform(String encoded, int shift) {
        return new Decoder().decode(encoded, shift);
    }
}
