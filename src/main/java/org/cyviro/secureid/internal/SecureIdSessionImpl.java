/*
 * Wraps one agent AuthSession and the factory that created it. It turns raw integer results into
 * AuthStatusCode values and into the checked exceptions the public API declares. authenticate
 * locks the user and checks the passcode, and the caller then continues with nextToken or newPin
 * depending on the result. Status queries read the live server status on every call instead of
 * caching it. AuthAgentException is rethrown as SecureIdException carrying only its message.
 */
package org.cyviro.secureid.internal;

import com.rsa.authagent.authapi.AuthAgentException;
import com.rsa.authagent.authapi.AuthSession;
import com.rsa.authagent.authapi.AuthSessionFactory;

import org.cyviro.secureid.AccessDeniedException;
import org.cyviro.secureid.AuthStatusCode;
import org.cyviro.secureid.NewPinRequiredException;
import org.cyviro.secureid.NextCodeBadException;
import org.cyviro.secureid.NextCodeRequiredException;
import org.cyviro.secureid.PinRejectedException;
import org.cyviro.secureid.RSAPinData;
import org.cyviro.secureid.SecureIdException;
import org.cyviro.secureid.SecureIdSession;

class SecureIdSessionImpl implements SecureIdSession {

    private AuthSession authSession;

    private AuthSessionFactory factory;

    SecureIdSessionImpl(AuthSessionFactory factory) {
        this.factory = factory;
        try {
            // The user session opens at construction, so a failure here surfaces as an unchecked
            // RuntimeException that carries only the message.
            this.authSession = factory.createUserSession();
        } catch (AuthAgentException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public AuthStatusCode getSessionStatus() throws SecureIdException {
        try {
            // A status code with no matching constant surfaces as IllegalArgumentException, not
            // SecureIdException.
            return AuthStatusCode.formServerCode(authSession.getAuthStatus());
        } catch (AuthAgentException e) {
            throw new SecureIdException(e.getMessage());
        }
    }

    public RSAPinData getRsaPinData() throws SecureIdException {
        try {
            // PIN rules can be read only while a new PIN is pending or after one was rejected; any
            // other status throws IllegalStateException.
            if (getSessionStatus() != AuthStatusCode.NEW_PIN_REQUIRED
                && getSessionStatus() != AuthStatusCode.PIN_REJECTED) {
                throw new IllegalStateException("Can't call Pin Data when new Pin is not required");
            }
            return new RSAPinDataImpl(authSession.getPinData());
        } catch (AuthAgentException e) {
            throw new SecureIdException(e.getMessage());
        }
    }

    /**
     * Errors reach the caller. factory.shutdown runs even if authSession.close fails.
     */
    public void close() throws AuthAgentException {
        try {
            authSession.close();
        } finally {
            factory.shutdown();
        }
    }

    public boolean isNextTokenMode() throws SecureIdException {
        return getSessionStatus() == AuthStatusCode.NEXT_CODE_REQUIRED;
    }

    public boolean isNewPinRequiredMode() throws SecureIdException {
        return getSessionStatus() == AuthStatusCode.NEW_PIN_REQUIRED;
    }

    public void nextToken(String nextToken) throws SecureIdException, NextCodeBadException {
        try {
            AuthStatusCode authStatusCode = AuthStatusCode.formServerCode(authSession.next(nextToken));
            // Only NEXT_CODE_BAD throws. Any other known result returns normally, and the caller
            // reads getSessionStatus to learn the outcome.
            if (authStatusCode == AuthStatusCode.NEXT_CODE_BAD) {
                throw new NextCodeBadException(authStatusCode.getDispalyMessage());
            }
        } catch (AuthAgentException e) {
            throw new SecureIdException(e.getMessage());
        }
    }

    public void newPin(String pin) throws SecureIdException, PinRejectedException {
        try {
            AuthStatusCode code = AuthStatusCode.formServerCode(authSession.pin(pin));
            // Only PIN_REJECTED throws; PIN_ACCEPTED and any other known code return normally.
            if (code == AuthStatusCode.PIN_REJECTED) {
                throw new PinRejectedException(code.getDispalyMessage());
            }
        } catch (AuthAgentException e) {
            throw new SecureIdException(e.getMessage());
        }
    }

    public void authenticate(String userName, String passcode) throws SecureIdException, NextCodeRequiredException, NewPinRequiredException, AccessDeniedException {
        try {
            // The user is locked on the server before the passcode is checked.
            authSession.lock(userName);
            AuthStatusCode code = AuthStatusCode.formServerCode(authSession.check(userName, passcode)) ;
            // NEXT_CODE_REQUIRED, NEW_PIN_REQUIRED and ACCESS_DENIED each map to their own
            // exception. A normal return therefore means some other known code, such as ACCESS_OK
            // (0).
            if (code == AuthStatusCode.NEXT_CODE_REQUIRED) {
                throw new NextCodeRequiredException(code.getDispalyMessage());
            } else if (code == AuthStatusCode.NEW_PIN_REQUIRED) {
                throw new NewPinRequiredException(code.getDispalyMessage());
            } else if (code == AuthStatusCode.ACCESS_DENIED) {
                throw new AccessDeniedException(code.getDispalyMessage());
            }
        } catch (AuthAgentException e) {
            throw new SecureIdException(e.getMessage());
        }
    }
}
