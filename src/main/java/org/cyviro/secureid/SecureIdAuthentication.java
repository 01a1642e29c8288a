/*
 * Public contract for a SecureID login conversation: init with a config file, then auth, then
 * nextToken or newPin when auth's exceptions ask for them, and close at the end. getSession
 * exposes the current state.
 */
package org.cyviro.secureid;

import com.rsa.authagent.authapi.AuthAgentException;

import java.io.File;

public interface SecureIdAuthentication {

   public void init(File config)  throws AuthAgentException;
   public void auth(String user, String passcode) throws AuthAgentException, NextCodeRequiredException, AccessDeniedException, SecureIdException, NewPinRequiredException;
   public void nextToken(String nextToken) throws  SecureIdException, NextCodeBadException;
   public void newPin(String pin) throws SecureIdException, PinRejectedException;
   public void close() throws  AuthAgentException;
   public SecureIdSession getSession();
}
