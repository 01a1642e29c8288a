/*
 * Read-only view of the server's rules for a new PIN: length bounds and allowed characters.
 */
package org.cyviro.secureid;

public interface RSAPinData {

    int getMaxPinLength();

    int getMinPinLength();

    boolean isAlphanumeric();
}
