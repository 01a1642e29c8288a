// Stand-in for the vendor's agent API and its authentication server; see README.md.
package com.rsa.authagent.authapi;

/**
 * The PIN rules read from the config file.
 */
public class PinData {
    private int minPinLength;
    private int maxPinLength;
    private boolean alphanumeric;

    PinData(int minPinLength, int maxPinLength, boolean alphanumeric) {
        this.minPinLength = minPinLength;
        this.maxPinLength = maxPinLength;
        this.alphanumeric = alphanumeric;
    }

    public int getMinPinLength() {
        return minPinLength;
    }

    public int getMaxPinLength() {
        return maxPinLength;
    }

    public boolean isAlphanumeric() {
        return alphanumeric;
    }

    boolean allows(String pin) {
        return pin.length() >= minPinLength && pin.length() <= maxPinLength
            && pin.matches(alphanumeric ? "[A-Za-z0-9]+" : "[0-9]+");
    }
}
