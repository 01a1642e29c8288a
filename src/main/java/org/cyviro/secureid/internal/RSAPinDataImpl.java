/*
 * Adapts the agent API's PinData to the RSAPinData interface; each getter forwards to the wrapped
 * object on every call.
 */
package org.cyviro.secureid.internal;

import com.rsa.authagent.authapi.PinData;

import org.cyviro.secureid.RSAPinData;

public class RSAPinDataImpl implements RSAPinData {
    private PinData pinData;

    /**
     * Package-private, so only code in this package creates instances.
     */
    RSAPinDataImpl(PinData pinData) {
        this.pinData = pinData;
    }

    public int getMaxPinLength() {
        return pinData.getMaxPinLength();
    }

    public int getMinPinLength() {
        return pinData.getMinPinLength();
    }

    public boolean isAlphanumeric() {
        return pinData.isAlphanumeric();
    }
}
