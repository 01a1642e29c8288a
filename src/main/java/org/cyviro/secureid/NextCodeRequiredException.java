/*
 * Checked exception signalling the server needs the next token code to continue.
 */
package org.cyviro.secureid;

public class NextCodeRequiredException extends Exception {
    public NextCodeRequiredException(String msg) {
        super(msg);
    }
}
