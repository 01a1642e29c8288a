/*
 * Checked exception signalling the server refused the PIN the user chose.
 */
package org.cyviro.secureid;

public class PinRejectedException extends Exception {
    public PinRejectedException(String msg) {
        super(msg);
    }
}
