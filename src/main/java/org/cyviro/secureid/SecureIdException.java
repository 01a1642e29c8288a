/*
 * Checked exception carrying the message of a failure reported by the agent API.
 */
package org.cyviro.secureid;

public class SecureIdException extends Exception {
    public SecureIdException(String msg) {
        super(msg);
    }
}
