/*
 * Maps the integer statuses returned by the agent session to named states, each carrying a message
 * for the user. formServerCode turns a raw server result back into one of these constants.
 */
package org.cyviro.secureid;

public enum AuthStatusCode implements RSAAuthStatus {

    ACCESS_OK(0, "Login Successful"),
    ACCESS_DENIED(1, "Authentication Failed"),
    NEXT_CODE_REQUIRED(2, "Please Enter Next Token"),
    NEXT_CODE_BAD(4, "Invalid Next Token, Please try again"),
    NEW_PIN_REQUIRED(5, "Please Select New Pin"),
    PIN_ACCEPTED(6, "New Pin Change Successful"),
    PIN_REJECTED(7, "New Pin Rejected");

    /**
     * The number the server reports for this state, which formServerCode compares against.
     */
    private int secureIdCode;
    private String displayMessage;

    private AuthStatusCode(int serverCode, String displayMessage) {
        this.secureIdCode = serverCode;
        this.displayMessage = displayMessage;
    }

    /**
     * Scans values() in order; for example server code 5 yields NEW_PIN_REQUIRED. A code with no
     * constant, such as 99, throws IllegalArgumentException rather than returning null.
     */
    public static AuthStatusCode formServerCode(int serverCode) {
        for (AuthStatusCode authStatusCode : AuthStatusCode.values()) {
            if (authStatusCode.getServerCode() == serverCode) {
                return authStatusCode;
            }
        }
        throw new IllegalArgumentException("Invalid  server code " + serverCode);
    }

    public int getServerCode() {
        return secureIdCode;
    }

    public String getDispalyMessage() {
        return displayMessage;
    }
}
