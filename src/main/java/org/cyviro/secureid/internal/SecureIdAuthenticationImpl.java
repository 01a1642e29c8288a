/*
 * Implements the login conversation by delegating every call to one SecureIdSessionImpl created in
 * init. init must run before any other method, because the session field stays null until then.
 * nextToken and newPin first ask the session for the live server status and throw
 * IllegalStateException when the conversation is not at the matching step. close ends the session
 * and shuts down its factory.
 */
package org.cyviro.secureid.internal;

import com.rsa.authagent.authapi.AuthAgentException;
import com.rsa.authagent.authapi.AuthSessionFactory;

import java.io.File;

import org.apache.log4j.Logger;
import org.cyviro.secureid.AccessDeniedException;
import org.cyviro.secureid.NewPinRequiredException;
import org.cyviro.secureid.NextCodeBadException;
import org.cyviro.secureid.NextCodeRequiredException;
import org.cyviro.secureid.PinRejectedException;
import org.cyviro.secureid.SecureIdAuthentication;
import org.cyviro.secureid.SecureIdException;
import org.cyviro.secureid.SecureIdSession;

public class SecureIdAuthenticationImpl implements SecureIdAuthentication {
    private static final Logger LOGGER = Logger.getLogger(SecureIdAuthenticationImpl.class.getName());

    /**
     * Holds the single session for the whole conversation; calling init again replaces it.
     */
    private SecureIdSessionImpl secureIdSession;

    public void init(File config) throws AuthAgentException {
        secureIdSession = new SecureIdSessionImpl(AuthSessionFactory.getInstance(config.getAbsolutePath()));
    }

    public void auth(String userName, String passcode) throws NextCodeRequiredException, AccessDeniedException, SecureIdException, NewPinRequiredException {
        // Only the user name is logged, never the passcode.
        LOGGER.debug("userName = " + userName);
        secureIdSession.authenticate(userName, passcode);
    }

    public void nextToken(String nextToken) throws SecureIdException, NextCodeBadException {
        if (secureIdSession.isNextTokenMode()) {
            secureIdSession.nextToken(nextToken);
        } else {
            // The message appends the current status text; for example, calling nextToken after a
            // denied login adds "Authentication Failed".
            throw new IllegalStateException("Calling next Token when not required " + secureIdSession.getSessionStatus().getDispalyMessage());
        }
    }

    public void newPin(String newPin) throws SecureIdException, PinRejectedException {
        if (secureIdSession.isNewPinRequiredMode()) {
            secureIdSession.newPin(newPin);
        } else {
            throw new IllegalStateException("Calling new Pin when not required " + secureIdSession.getSessionStatus().getDispalyMessage());
        }
    }

    public void close() throws AuthAgentException {
        secureIdSession.close();
    }

    public SecureIdSession getSession() {
        return secureIdSession;
    }

}
