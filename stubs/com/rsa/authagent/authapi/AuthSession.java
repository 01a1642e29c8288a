// Stand-in for the vendor's agent API and its authentication server; see README.md.
package com.rsa.authagent.authapi;

/**
 * One user's conversation with the server. Results are the server codes: 0 ACCESS_OK,
 * 1 ACCESS_DENIED, 2 NEXT_CODE_REQUIRED, 4 NEXT_CODE_BAD, 5 NEW_PIN_REQUIRED, 6 PIN_ACCEPTED,
 * 7 PIN_REJECTED.
 */
public class AuthSession {
    private AuthSessionFactory factory;

    private String user;

    private int status = 1;

    private boolean closed;

    AuthSession(AuthSessionFactory factory) {
        this.factory = factory;
    }

    /**
     * This method ignores the user name and only checks that the session is open. The vendor's
     * lock instead asks the server to reserve the name for this session.
     */
    public void lock(String user) throws AuthAgentException {
        checkOpen();
    }

    public int check(String user, String passcode) throws AuthAgentException {
        checkOpen();
        this.user = user;
        String[] record = factory.record(user);
        if (record == null) {
            status = 1;
        } else if (record[0].isEmpty()) {
            status = passcode.equals(record[1]) ? 5 : 1;
        } else if (!passcode.equals(record[0] + record[1])) {
            status = 1;
        } else if (record.length > 2 && !record[2].isEmpty()) {
            status = 2;
        } else {
            status = 0;
        }
        return status;
    }

    public int next(String tokencode) throws AuthAgentException {
        checkOpen();
        status = status == 2 && tokencode.equals(factory.record(user)[2]) ? 0 : 4;
        return status;
    }

    public int pin(String pin) throws AuthAgentException {
        checkOpen();
        if (status == 5 && factory.getPinData().allows(pin)) {
            factory.setPin(user, pin);
            status = 6;
        } else {
            status = 7;
        }
        return status;
    }

    public int getAuthStatus() throws AuthAgentException {
        checkOpen();
        return status;
    }

    public PinData getPinData() throws AuthAgentException {
        checkOpen();
        return factory.getPinData();
    }

    public void close() throws AuthAgentException {
        checkOpen();
        closed = true;
    }

    private void checkOpen() throws AuthAgentException {
        if (closed) {
            throw new AuthAgentException("Session is closed");
        }
    }
}
