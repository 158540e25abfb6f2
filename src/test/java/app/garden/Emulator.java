package app.garden;

import app.garden.main.GameCanvas;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import org.microemu.app.Headless;

import server.GameServer;

/**
 * Starts the stand-in server on a free loopback port and the MIDlet in a headless MicroEmulator
 * (once per test JVM), and runs test steps on the canvas the way its frame loop does.
 */
final class Emulator {

    static int port;

    static synchronized void start() throws Exception {
        // A second call returns at once, so every test class can call start in its @BeforeClass.
        if (GameCanvas.instance != null) return;
        // Port 0 picks a free port. The probe is closed so that the server can bind it.
        ServerSocket probe = new ServerSocket(0);
        port = probe.getLocalPort();
        probe.close();
        Thread server = new Thread() {
            public void run() {
                try {
                    GameServer.main(new String[] {String.valueOf(port)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Daemon, so the server thread does not keep the JVM alive after the tests.
        server.setDaemon(true);
        server.start();
        File jad = File.createTempFile("garden", ".jad");
        FileWriter out = new FileWriter(jad);
        // The JAD gives the MIDlet the server address and port as Server-IP and Server-Port.
        out.write("MIDlet-1: Garden, , app.garden.main.SkyGardenMidlet\nMIDlet-Name: Garden\nMIDlet-Vendor: Garden\n"
                + "MIDlet-Version: 1.1.9\nServer-IP: 127.0.0.1\nServer-Port: " + port + "\n");
        out.close();
        // The system class loader lets the tests read the same static state as the MIDlet classes.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system",
                "--propertiesjad", jad.getAbsolutePath(), "app.garden.main.SkyGardenMidlet"});
        // start returns only once the login screen shows.
        waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof LoginScreen;
            }
        });
    }

    interface Condition {
        boolean holds();
    }

    /** Polls the condition for up to 20 seconds. */
    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Conditions are checked under the canvas lock. Before the canvas exists the class
            // lock stands in.
            synchronized (GameCanvas.instance == null ? Emulator.class : GameCanvas.instance) {
                if (condition.holds()) return;
            }
            Thread.sleep(50);
        }
        // The timeout fails the test as an assertion.
        throw new AssertionError("condition not reached");
    }

    /** The dialog's text, or null when no dialog shows. */
    static String dialogText() {
        if (!GameCanvas.dialog.visible) return null;
        StringBuffer text = new StringBuffer();
        // Lines are joined with single spaces, so lines "a" and "b" give "a b".
        for (int i = 0; i < GameCanvas.dialog.lines.length; i++) text.append(i == 0 ? "" : " ").append(GameCanvas.dialog.lines[i]);
        return text.toString();
    }

    /** Waits until a dialog other than the wait box shows, returns its text and closes it. */
    static String awaitDialog() throws InterruptedException {
        waitFor(new Condition() {
            public boolean holds() {
                // The "Xin chờ" wait box does not count as a result.
                return GameCanvas.dialog.visible && !"Xin chờ".equals(dialogText());
            }
        });
        synchronized (GameCanvas.instance) {
            String text = dialogText();
            GameCanvas.closeDialog();
            return text;
        }
    }

    /** Registers the account through the login screen's register form, then logs in and waits for the farm. */
    static void registerAndLogin(String account, String password) throws InterruptedException {
        synchronized (GameCanvas.instance) {
            LoginScreen login = GameCanvas.loginScreen;
            new RegisterModeAction(login).execute();
            login.accountField.setText(account);
            login.passwordField.setText(password);
            login.repeatField.setText(password);
            login.submitRegister();
        }
        // Closes the registration result before switching to login.
        awaitDialog();
        synchronized (GameCanvas.instance) {
            new LoginModeAction(GameCanvas.loginScreen).execute();
            GameCanvas.loginScreen.submitLogin();
        }
        waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof GameState && !GameCanvas.dialog.visible;
            }
        });
    }

    /** Presses a key index (see GameCanvas.keys) and lets one frame run. */
    static void press(final int key) throws InterruptedException {
        synchronized (GameCanvas.instance) {
            // The frame loop clears the flag once it handles the key, so waiting for false lets
            // one frame run.
            GameCanvas.keys[key] = true;
        }
        waitFor(new Condition() {
            public boolean holds() {
                return !GameCanvas.keys[key];
            }
        });
    }
}
