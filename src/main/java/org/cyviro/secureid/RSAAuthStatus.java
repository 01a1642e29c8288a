/*
 * Read-only view of an authentication state: its server code and user-facing message.
 */
package org.cyviro.secureid;

public interface RSAAuthStatus {

    int getServerCode();

    String getDispalyMessage();

}
