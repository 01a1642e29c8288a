/*
 * Drives SecureIdAuthenticationImpl against an agent that takes its users and PIN rules from a
 * properties file. That file is written anew into a temporary folder before every test, and init
 * reads it. Each test follows one path of the conversation: auth first, then nextToken or newPin
 * when the server asks for it. It then checks the session status or the exception raised for the
 * server's code. Every test runs on its own instance and folder, so PINs set or sessions closed in
 * one test never reach another.
 */
package org.cyviro.secureid.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.rsa.authagent.authapi.AuthAgentException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.cyviro.secureid.AccessDeniedException;
import org.cyviro.secureid.AuthStatusCode;
import org.cyviro.secureid.NewPinRequiredException;
import org.cyviro.secureid.NextCodeBadException;
import org.cyviro.secureid.NextCodeRequiredException;
import org.cyviro.secureid.PinRejectedException;
import org.cyviro.secureid.RSAPinData;
import org.cyviro.secureid.SecureIdAuthentication;
import org.cyviro.secureid.SecureIdException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecureIdAuthenticationImplTest {

    /**
     * JUnit creates and deletes this folder around each test, so every test writes its own
     * secureid.properties.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SecureIdAuthentication authentication = new SecureIdAuthenticationImpl();

    @Before
    public void init() throws IOException, AuthAgentException {
        File config = folder.newFile("secureid.properties");
        try (FileWriter writer = new FileWriter(config)) {
            // Each user line is PIN:TOKENCODE[:NEXT]. So alice's passcode is 1234 followed by
            // 111111, which gives "1234111111". Bob's empty PIN puts him in new-PIN mode, where
            // the tokencode alone is the passcode. Carol's third field makes a right passcode lead
            // to a request for 444444.
            writer.write("pin.min=4\npin.max=6\npin.alphanumeric=false\n"
                + "user.alice=1234:111111\nuser.bob=:222222\nuser.carol=5678:333333:444444\n");
        }
        authentication.init(config);
    }

    @Test
    public void authWithRightPasscodeGivesAccessOk() throws Exception {
        authentication.auth("alice", "1234111111");
        assertEquals(AuthStatusCode.ACCESS_OK, authentication.getSession().getSessionStatus());
    }

    @Test
    public void authWithWrongPasscodeIsDenied() {
        // The PIN is right but the tokencode is not, so the server answers 1 and auth is expected
        // to raise AccessDeniedException.
        assertThrows(AccessDeniedException.class, () -> authentication.auth("alice", "1234999999"));
    }

    @Test
    public void initWithMissingFileFails() {
        // The factory turns the missing file's IOException into AuthAgentException, and init is
        // expected to let that type through.
        assertThrows(AuthAgentException.class,
            () -> new SecureIdAuthenticationImpl().init(new File(folder.getRoot(), "missing.properties")));
    }

    @Test
    public void nextTokencodeCompletesAuth() throws Exception {
        // Carol's passcode matches, but her record has a next tokencode, so the server answers 2
        // and the session waits for nextToken.
        assertThrows(NextCodeRequiredException.class, () -> authentication.auth("carol", "5678333333"));
        authentication.nextToken("444444");
        assertEquals(AuthStatusCode.ACCESS_OK, authentication.getSession().getSessionStatus());
    }

    @Test
    public void wrongNextTokencodeIsBad() {
        assertThrows(NextCodeRequiredException.class, () -> authentication.auth("carol", "5678333333"));
        // 333333 is carol's current tokencode, not the next one, so the server answers 4
        // (NEXT_CODE_BAD).
        assertThrows(NextCodeBadException.class, () -> authentication.nextToken("333333"));
    }

    @Test
    public void nextTokenWhenNotRequiredIsRefused() throws Exception {
        authentication.auth("alice", "1234111111");
        // Given this call, the server alone would just answer 4. The test expects the client
        // itself to refuse nextToken once the session is already ACCESS_OK.
        assertThrows(IllegalStateException.class, () -> authentication.nextToken("111111"));
    }

    @Test
    public void newPinIsCheckedAgainstRulesThenUsed() throws Exception {
        // With no PIN set, bob's tokencode alone gets code 5. The rules read back must be the
        // config's 4 to 6 digits.
        assertThrows(NewPinRequiredException.class, () -> authentication.auth("bob", "222222"));
        RSAPinData pinData = authentication.getSession().getRsaPinData();
        assertEquals(4, pinData.getMinPinLength());
        assertEquals(6, pinData.getMaxPinLength());
        assertFalse(pinData.isAlphanumeric());

        // "4321" has four digits, which is within 4 to 6, so the server keeps it as bob's PIN and
        // reports PIN_ACCEPTED.
        authentication.newPin("4321");
        assertEquals(AuthStatusCode.PIN_ACCEPTED, authentication.getSession().getSessionStatus());
        // The new PIN is kept only while this factory lives, so this passcode, 4321 followed by
        // 222222, works only on the same initialised instance.
        authentication.auth("bob", "4321222222");
        assertEquals(AuthStatusCode.ACCESS_OK, authentication.getSession().getSessionStatus());
    }

    @Test
    public void rejectedPinKeepsRulesReadableAndRefusesAnotherPin() throws Exception {
        assertThrows(NewPinRequiredException.class, () -> authentication.auth("bob", "222222"));
        // "12ab" has letters while pin.alphanumeric is false, so the server answers 7. The PIN
        // rules must still be readable afterwards, and a second newPin is expected to be refused,
        // since the status is no longer NEW_PIN_REQUIRED.
        assertThrows(PinRejectedException.class, () -> authentication.newPin("12ab"));
        assertEquals(6, authentication.getSession().getRsaPinData().getMaxPinLength());
        assertThrows(IllegalStateException.class, () -> authentication.newPin("4321"));
    }

    @Test
    public void authAfterCloseFails() throws Exception {
        authentication.close();
        // After close the test expects SecureIdException, not the agent's AuthAgentException.
        assertThrows(SecureIdException.class, () -> authentication.auth("alice", "1234111111"));
    }

    @Test
    public void serverCodeWithoutStatusIsRejected() {
        // 3 is the one number between 0 and 7 that is not a server status, so formServerCode must
        // reject it.
        assertThrows(IllegalArgumentException.class, () -> AuthStatusCode.formServerCode(3));
    }
}
