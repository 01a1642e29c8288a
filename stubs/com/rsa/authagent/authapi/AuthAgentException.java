// Stand-in for the vendor's agent API and its authentication server; see README.md.
package com.rsa.authagent.authapi;

/**
 * Thrown where the agent or its server can't serve a call.
 */
public class AuthAgentException extends Exception {
    public AuthAgentException(String msg) {
        super(msg);
    }
}
