/*
 * Lets callers read the current authentication state and, during a PIN change, the PIN rules.
 */
package org.cyviro.secureid;

public interface SecureIdSession {

    public RSAAuthStatus getSessionStatus() throws SecureIdException;
    public RSAPinData getRsaPinData() throws SecureIdException;
}
