package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.AesCipher;
import game.AgreeDialogAction;
import game.GenderPickAction;
import game.ProfileSaveAction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Change password, profile, SMS, forum link and exit. The forum test ends the MIDlet, so it runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {

    /**
     * Numbers the accounts acc1, acc2 and so on. The server stays up for the whole JVM, so each
     * test needs a fresh account.
     */
    private static int accounts;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // Starts the server and the MIDlet once. Later test classes in the same JVM reuse them.
        Emulator.start();
    }

    /** Leaves the farm for the login screen ("Thoát"); the closed connection's reader needs a moment to end. */
    private static void exit() throws Exception {
        synchronized (GameCanvas.instance) {
            // Leaves only when not already at login, so exit() can be called any number of times.
            if (GameCanvas.currentScreen != GameCanvas.loginScreen) GameState.getInstance().exitToStart();
        }
        Thread.sleep(500);
    }

    /** Back at the login screen, then a new account logged in on its farm. */
    private static String newPlayer() throws Exception {
        exit();
        String account = "acc" + ++accounts;
        Emulator.registerAndLogin(account, "secret1");
        return account;
    }

    /** Fills the change-password screen, presses its "Đổi mật khẩu" soft key and returns the message. */
    private static String changePassword(String old, String password, String repeat) throws Exception {
        synchronized (GameCanvas.instance) {
            // The screen is opened once. Later calls refill the same three fields in the order
            // old, new, repeat.
            if (GameCanvas.currentScreen != ChangePasswordScreen.instance) GameState.showChangePassword();
            ChangePasswordScreen.getFields(ChangePasswordScreen.instance)[0].setText(old);
            ChangePasswordScreen.getFields(ChangePasswordScreen.instance)[1].setText(password);
            ChangePasswordScreen.getFields(ChangePasswordScreen.instance)[2].setText(repeat);
        }
        Emulator.press(12);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameCanvas.dialog.visible;
            }
        });
        // The dialog is left open. Callers close it through awaitDialog before the next attempt.
        return Emulator.dialogText();
    }

    private static void logIn(String account, String password) {
        synchronized (GameCanvas.instance) {
            GameCanvas.loginScreen.accountField.setText(account);
            GameCanvas.loginScreen.passwordField.setText(password);
            // Called directly under the lock. Callers then wait for the farm or for a dialog.
            GameCanvas.loginScreen.submitLogin();
        }
    }

    private static void waitForFarm() throws Exception {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // The farm showing with no dialog means the login reply has been handled.
                return GameCanvas.currentScreen instanceof GameState && !GameCanvas.dialog.visible;
            }
        });
    }

    @Test
    public void changePasswordChecksOldPasswordLengthAndRepeat() throws Exception {
        newPlayer();
        assertEquals("Mật khẩu cũ không chính xác", changePassword("wrong1", "newpass", "newpass"));
        // Each result dialog is closed before the next attempt, so changePassword reads the new
        // one.
        Emulator.awaitDialog();
        // "abcd" has 4 characters and is rejected, since the message asks for more than five.
        assertEquals("Mật khẩu phải nhiều hơn 5 kí tự", changePassword("secret1", "abcd", "abcd"));
        Emulator.awaitDialog();
        assertEquals("Mật khẩu nhập lại không khớp", changePassword("secret1", "newpass", "newpazz"));
        Emulator.awaitDialog();
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        String account = newPlayer();
        assertTrue(changePassword("secret1", "newpass", "newpass").startsWith("Bạn chắc chắn muốn thay đổi mật khẩu"));
        // Key 5, fire, accepts the confirmation.
        Emulator.press(5);
        // the server changed it and asks for the SMS, which this host cannot send
        assertEquals("Gửi tin nhắn thất bại", Emulator.awaitDialog());
        // subtitle holds the new password hash even though the SMS step fails.
        assertEquals(PasswordHasher.hash("newpass"), SkyGardenMidlet.m_myPlayerInfo.subtitle);
        exit();
        // The old password must now be refused.
        logIn(account, "secret1");
        assertEquals("Sai tài khoản hoặc mật khẩu", Emulator.awaitDialog());
        logIn(account, "newpass");
        waitForFarm();
        assertEquals(account, SkyGardenMidlet.m_myPlayerInfo.name);
    }

    @Test
    public void exitClosesTheConnectionAndShowsTheLoginScreen() throws Exception {
        newPlayer();
        synchronized (GameCanvas.instance) {
            // Builds the menu's exit prompt directly instead of navigating the menu.
            new ExitPromptAction(new MainMenuAction(GameState.getInstance())).execute();
        }
        Emulator.press(5);
        // Checked after a single frame, since the screen switch and the close happen in that
        // frame.
        assertTrue(GameCanvas.currentScreen instanceof LoginScreen);
        assertFalse(Connection.getInstance().isOpen());
    }

    @Test
    public void forgottenPasswordSmsFailsWithTheLoginNotice() throws Exception {
        exit();
        synchronized (GameCanvas.instance) {
            new ForgotPasswordAction(GameCanvas.loginScreen).execute();
            GameCanvas.loginScreen.accountField.setText("farmer");
        }
        Emulator.press(0); // one frame: the fire key becomes "Quên mật khẩu"
        Emulator.press(5);
        assertEquals("Gửi tin nhắn thất bại", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            // Restores login mode so later tests find the login form.
            new LoginModeAction(GameCanvas.loginScreen).execute();
        }
    }

    @Test
    public void profileChecksFieldLengths() throws Exception {
        newPlayer();
        ProfileScreen profile = ProfileScreen.getInstance();
        // Each fields row is name, status line and mobile, and it triggers the message at the same
        // index. The rows are all empty, 129 characters, a 12-digit number and 257 characters.
        String[] messages = {"Không có thông tin nào thay đổi", "Tên không dài quá 128 kí tự", "Số mobile không hợp lệ",
                "Dòng trạng thái không dài quá 256 kí tự"};
        String[][] fields = {{"", "", ""}, {repeat(129), "", ""}, {"", "", "012345678901"}, {"", repeat(257), ""}};
        for (int i = 0; i < messages.length; i++) {
            synchronized (GameCanvas.instance) {
                GameState.showMyProfile();
                for (int f = 0; f < 3; f++) ProfileScreen.getFields(profile)[f].setText(fields[i][f]);
                new ProfileSaveAction(profile).execute();
            }
            assertEquals(messages[i], Emulator.awaitDialog());
        }
    }

    /**
     * Builds n 'a' characters. 129 exceeds the 128 limit by one.
     */
    private static String repeat(int n) {
        StringBuffer sb = new StringBuffer();
        while (sb.length() < n) sb.append('a');
        return sb.toString();
    }

    @Test
    public void profileIsSavedAndReadBackFromTheServer() throws Exception {
        String account = newPlayer();
        ProfileScreen profile = ProfileScreen.getInstance();
        synchronized (GameCanvas.instance) {
            GameState.showMyProfile();
            ProfileScreen.getFields(profile)[0].setText("Nguyễn Văn A");
            ProfileScreen.getFields(profile)[1].setText("Trồng hoa");
            ProfileScreen.getFields(profile)[2].setText("0912345678");
            // Picks female and declines the agreement dialog. Both must come back after logging in
            // again.
            new FemaleAction(new GenderPickAction(profile)).execute();
            new DisagreeAction(new AgreeDialogAction(profile)).execute();
            new ProfileSaveAction(profile).execute();
        }
        assertEquals("Bạn thực sự muốn thay đổi thông tin cá nhân", Emulator.dialogText());
        Emulator.press(5);
        assertEquals("Thay đổi thông tin cá nhân thành công", Emulator.awaitDialog());
        exit();
        synchronized (GameCanvas.instance) {
            // Local copies are blanked, so the later asserts can pass only with data from the
            // server.
            profile.fullName = profile.statusLine = profile.mobile = "";
            profile.gender = 0;
        }
        logIn(account, "secret1");
        waitForFarm();
        // name, status, mobile and gender from the server; the opt-out from the record store
        assertEquals(1, Util.loadByte("addFriendStatus"));
        assertEquals(1, SkyGardenMidlet.m_myPlayerInfo.friendRequestMode);
        synchronized (GameCanvas.instance) {
            GameState.showMyProfile();
        }
        assertEquals("Nguyễn Văn A", ProfileScreen.getFields(profile)[0].getText());
        assertEquals("Trồng hoa", ProfileScreen.getFields(profile)[1].getText());
        assertEquals("0912345678", ProfileScreen.getFields(profile)[2].getText());
        assertEquals("Nữ", ProfileScreen.getFields(profile)[3].getText());
    }

    @Test
    public void theForumAddressCarriesThePlayersToken() throws Exception {
        newPlayer();
        synchronized (GameCanvas.instance) {
            new ForumPromptAction(new MainMenuAction(GameState.getInstance())).execute();
        }
        // System.out is redirected only around the key press and is always restored.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 with autoflush, so the printed address is in the buffer when it is read.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Emulator.press(5);
        } finally {
            System.setOut(out);
        }
        // PlatformLinkAction prints the address it hands to platformRequest: the forum address and
        // the AES token of name|password hash|gold|dina|25 under the player's key from the server
        PlayerInfo me = SkyGardenMidlet.m_myPlayerInfo;
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // description carries the player's Base64 AES key from the server.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(me.description), "AES"));
        String token = me.name + "|" + PasswordHasher.hash("secret1") + "|" + me.prices[0] + "|" + me.prices[1] + "|25";
        String address = "http://127.0.0.1/garden/forum?token=" + Base64.getEncoder().encodeToString(aes.doFinal(token.getBytes()));
        // contains is used because other output may be printed in the same frame.
        assertTrue(printed.toString("UTF-8").contains(address));
        assertEquals("", AesCipher.getInstance().encrypt("AAAA", token)); // a key of 3 bytes gives no token
    }
}
