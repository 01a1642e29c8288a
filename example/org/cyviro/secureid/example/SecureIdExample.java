/*
 * Runs one SecureID login from the command line. It loads the agent config named by the first
 * argument, then authenticates the user with the passcode. If the server asks for more, it reads
 * one line from standard input. On NextCodeRequiredException that line is sent as the next
 * tokencode. On NewPinRequiredException it first prints the PIN rules from the session, then sends
 * the line as the new PIN. Any later failure only prints its message, and close runs in every case
 * once init has succeeded.
 */
package org.cyviro.secureid.example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.cyviro.secureid.NewPinRequiredException;
import org.cyviro.secureid.NextCodeRequiredException;
import org.cyviro.secureid.RSAPinData;
import org.cyviro.secureid.SecureIdAuthentication;
import org.cyviro.secureid.internal.SecureIdAuthenticationImpl;

/**
 * Usage: SecureIdExample configFile user passcode. Asks on standard input for a next tokencode
 * or a new PIN when the server wants one.
 */
public class SecureIdExample {

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        SecureIdAuthentication authentication = new SecureIdAuthenticationImpl();
        // init sits outside the try, so a bad config file ends main with that exception, and close
        // is never called.
        authentication.init(new File(args[0]));
        try {
            try {
                authentication.auth(args[1], args[2]);
            } catch (NextCodeRequiredException e) {
                System.out.println(e.getMessage());
                authentication.nextToken(in.readLine());
            } catch (NewPinRequiredException e) {
                System.out.println(e.getMessage());
                RSAPinData pinData = authentication.getSession().getRsaPinData();
                System.out.println("PIN of " + pinData.getMinPinLength() + " to " + pinData.getMaxPinLength()
                    + (pinData.isAlphanumeric() ? " letters or digits" : " digits"));
                authentication.newPin(in.readLine());
            }
            // This line is reached when auth succeeds outright or when the single follow-up call
            // succeeds; a failing follow-up goes to the outer catch instead.
            System.out.println(authentication.getSession().getSessionStatus().getDispalyMessage());
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            authentication.close();
        }
    }
}
