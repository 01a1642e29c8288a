/*
 * Checked exception signalling the server wants the user to choose a new PIN.
 */
package org.cyviro.secureid;

public class NewPinRequiredException extends Exception {
    public NewPinRequiredException(String msg) {
        super(msg);
    }
}
