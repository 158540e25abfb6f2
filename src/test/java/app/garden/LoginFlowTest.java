package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** From the login screen against the stand-in server: register and log in, a wrong password, forgot password, remember me. */
public class LoginFlowTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
    }

    /** The login screen in login mode, as after a start or "Thoát". */
    private static LoginScreen loginScreen() {
        synchronized (GameCanvas.instance) {
            // "Thoát" is only needed when another screen is showing. LoginModeAction then puts the
            // screen in login mode even if a register or forgot-password mode was left behind.
            if (GameCanvas.currentScreen != GameCanvas.loginScreen) GameState.getInstance().exitToStart();
            new LoginModeAction(GameCanvas.loginScreen).execute();
            return GameCanvas.loginScreen;
        }
    }

    /** Presses fire once the login screen's centre soft key reads label. */
    private static void fire(final String label) throws InterruptedException {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Waiting for the label means the mode switch has happened before fire is pressed.
                return label.equals(GameCanvas.loginScreen.rightKey.label);
            }
        });
        Emulator.press(5);
    }

    @Test
    public void aNewAccountReachesItsFarmWithTheServersData() throws Exception {
        loginScreen();
        Emulator.registerAndLogin("flow1", "rose1");
        synchronized (GameCanvas.instance) {
            PlayerInfo me = SkyGardenMidlet.m_myPlayerInfo;
            assertEquals("flow1", me.name);
            assertEquals(5000, me.prices[0]);
            GameState farm = GameState.getInstance();
            assertEquals(me.id, farm.ownerId);
            // The farm has 12 plots. An itemId of -1 is an empty plot, and a new farm must have at
            // least one plant.
            assertEquals(12, farm.plots.length);
            int plants = 0;
            for (int i = 0; i < farm.plots.length; i++) {
                if (farm.plots[i].plant.itemId != -1) plants++;
            }
            assertTrue(plants > 0);
            // Painting into an offscreen image of screen size runs the whole paint path with the
            // server's data without a display.
            farm.paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusalAndTheLoginScreenStays() throws Exception {
        loginScreen();
        Emulator.registerAndLogin("flow2", "rose1");
        synchronized (GameCanvas.instance) {
            loginScreen().passwordField.setText("tulip");
        }
        fire("Đăng nhập");
        assertEquals("Sai tài khoản hoặc mật khẩu", Emulator.awaitDialog());
        assertSame(GameCanvas.loginScreen, GameCanvas.currentScreen);
    }

    @Test
    public void forgotPasswordSendsTheServersSmsAndShowsItsFailure() throws Exception {
        LoginScreen login = loginScreen();
        synchronized (GameCanvas.instance) {
            login.accountField.setText("flow1");
            new ForgotPasswordAction(login).execute();
        }
        fire("Quên mật khẩu");
        // no SMS device here: the server's SMS cannot be sent
        assertEquals("Gửi tin nhắn thất bại", Emulator.awaitDialog());
        // This returns to login mode so the next test does not start in forgot-password mode.
        loginScreen();
    }

    @Test
    public void rememberMeLogsInAgainAfterARestart() throws Exception {
        LoginScreen login = loginScreen();
        synchronized (GameCanvas.instance) {
            // The action flips the flag, so it runs only when the flag is off.
            if (!login.rememberMe) new ToggleRememberAction(login).execute();
        }
        Emulator.registerAndLogin("flow3", "rose1");
        synchronized (GameCanvas.instance) {
            GameState.getInstance().exitToStart();
            // a restart builds the login screen anew, as SkyGardenMidlet does
            GameCanvas.loginScreen = new LoginScreen();
            GameCanvas.loginScreen.onEnter();
            assertEquals("flow3", GameCanvas.loginScreen.accountField.getText());
        }
        fire("Đăng nhập");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof GameState && !GameCanvas.dialog.visible;
            }
        });
        assertEquals("flow3", SkyGardenMidlet.m_myPlayerInfo.name);
    }
}
