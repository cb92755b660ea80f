package app.webpack.common;

import app.webpack.Decoder;

/**
 * The webpack server's address for publishing, handed on to Decoder.
 */
public class StringDecoder {

    public String decode(String encoded, int shift) {
        return new Decoder().decode(encoded, shift);
    }
}
