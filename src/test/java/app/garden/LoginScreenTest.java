package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.garden.main.GameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginScreenTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
    }

    private static LoginScreen login() {
        return GameCanvas.loginScreen;
    }

    @Test
    public void theMidletOpensOnTheLoginScreen() {
        assertTrue(GameCanvas.currentScreen instanceof LoginScreen);
    }

    @Test
    public void loginWithAnEmptyFieldIsRefused() throws Exception {
        synchronized (GameCanvas.instance) {
            login().accountField.setText("farmer");
            // An empty password alone is enough to be refused before anything is sent.
            login().passwordField.setText("");
        }
        Emulator.press(5);
        assertEquals("Vui lòng nhập đầy đủ thông tin", Emulator.awaitDialog());
    }

    @Test
    public void registerChecksTheAccountAndTheRepeatedPassword() throws Exception {
        synchronized (GameCanvas.instance) {
            new RegisterModeAction(login()).execute();
            login().accountField.setText("bad name!");
            login().passwordField.setText("secret");
            login().repeatField.setText("secret");
        }
        Emulator.press(0);
        Emulator.press(5);
        assertEquals("Tài khoản không được có ký tự đặt biệt", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            login().accountField.setText("farmer");
            login().repeatField.setText("other");
        }
        Emulator.press(5);
        assertEquals("Mật khẩu không chính xác", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            // Login mode is restored because the other tests share this screen.
            new LoginModeAction(login()).execute();
        }
    }

    @Test
    public void rememberMeIsReadBackOnTheNextStart() throws Exception {
        synchronized (GameCanvas.instance) {
            login().accountField.setText("keeper");
            login().passwordField.setText("pw1");
            if (!login().rememberMe) new ToggleRememberAction(login()).execute();
            // The server refuses this unknown account, but the remembered values are still saved,
            // as the new screen below reads them.
            login().submitLogin();
        }
        assertEquals("Sai tài khoản hoặc mật khẩu", Emulator.awaitDialog());
        LoginScreen restarted = new LoginScreen();
        assertTrue(restarted.rememberMe);
        assertEquals("keeper", restarted.accountField.getText());
        assertEquals("pw1", restarted.passwordField.getText());
        synchronized (GameCanvas.instance) {
            // The flag is on here, so this toggle turns it off, and the next submit clears what
            // was saved.
            new ToggleRememberAction(login()).execute();
            login().submitLogin();
        }
        Emulator.awaitDialog();
        restarted = new LoginScreen();
        assertFalse(restarted.rememberMe);
        assertEquals("", restarted.accountField.getText());
    }
}
