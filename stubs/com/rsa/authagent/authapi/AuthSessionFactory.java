// Stand-in for the vendor's agent API and its authentication server; see README.md.
package com.rsa.authagent.authapi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Plays the authentication server from a properties file: PIN rules as pin.min, pin.max and
 * pin.alphanumeric, and one line user.NAME=PIN:TOKENCODE[:NEXT_TOKENCODE] a user. PINs chosen
 * through a session are kept while the factory lives.
 */
public class AuthSessionFactory {
    private Properties users = new Properties();

    private Map<String, String> newPins = new HashMap<String, String>();

    private PinData pinData;

    private boolean shutDown;

    private AuthSessionFactory(String configPath) throws AuthAgentException {
        try (InputStream in = new FileInputStream(configPath)) {
            users.load(in);
            pinData = new PinData(Integer.parseInt(users.getProperty("pin.min", "4")),
                Integer.parseInt(users.getProperty("pin.max", "8")),
                Boolean.parseBoolean(users.getProperty("pin.alphanumeric", "false")));
        } catch (IOException | NumberFormatException e) {
            throw new AuthAgentException("Can't read config " + configPath + ": " + e.getMessage());
        }
    }

    public static AuthSessionFactory getInstance(String configPath) throws AuthAgentException {
        return new AuthSessionFactory(configPath);
    }

    public AuthSession createUserSession() throws AuthAgentException {
        if (shutDown) {
            throw new AuthAgentException("Factory is shut down");
        }
        return new AuthSession(this);
    }

    /**
     * This method also forgets every PIN chosen through a session, so a PIN set here lasts only as
     * long as the factory. A PIN set through the vendor's server stays on the server.
     */
    public void shutdown() {
        shutDown = true;
        newPins.clear();
    }

    PinData getPinData() {
        return pinData;
    }

    /**
     * The user's PIN, tokencode and optional next tokencode, or null for an unknown user.
     */
    String[] record(String user) {
        String line = users.getProperty("user." + user);
        if (line == null) {
            return null;
        }
        String[] record = line.split(":", -1);
        if (newPins.containsKey(user)) {
            record[0] = newPins.get(user);
        }
        return record;
    }

    void setPin(String user, String pin) {
        newPins.put(user, pin);
    }
}
