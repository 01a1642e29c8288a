/*
 * Checked exception signalling that the server rejected the user's credentials.
 */
package org.cyviro.secureid;

public class AccessDeniedException extends Exception {
    public AccessDeniedException(String msg) {
        super(msg);
    }
}
