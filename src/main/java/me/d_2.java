package me;

/**
 * The state of a DataMatrix encoding run: the message a, the position f in it, the mode g to
 * switch to next, and the codewords written so far.
 */
public final class d_2 {
    public final String a;
    public int f;
    public int g = -1;
    private final StringBuilder codewords = new StringBuilder();

    public d_2(String message) {
        this.a = message;
    }

    /** The character at the current position. */
    public char b() {
        return a.charAt(f);
    }

    /** Appends a codeword. */
    public void e(char codeword) {
        codewords.append(codeword);
    }
}
