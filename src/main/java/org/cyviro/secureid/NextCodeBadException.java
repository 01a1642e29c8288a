/*
 * Checked exception signalling the follow-up token code was not accepted.
 */
package org.cyviro.secureid;

public class NextCodeBadException extends Exception {
    public NextCodeBadException(String msg) {
        super(msg);
    }
}
