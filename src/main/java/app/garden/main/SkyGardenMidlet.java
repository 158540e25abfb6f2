package app.garden.main;

import app.garden.Action;
import app.garden.LoginScreen;
import app.garden.PlayerInfo;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The MIDlet: reads the server address and version from its application properties (the JAD),
 * creates the main canvas and opens the login screen.
 */
public final class SkyGardenMidlet extends MIDlet {

    /**
     * Filled once in startApp and read as globals elsewhere.
     */
    public static SkyGardenMidlet instance;
    public static String IP;
    public static int PORT;
    public static String version;
    public static PlayerInfo m_myPlayerInfo;

    public SkyGardenMidlet() {
        instance = this;
    }

    protected final void startApp() {
        // startApp can run again after a pause. An existing canvas means setup already happened,
        // so the canvas, login screen and thread are created only once.
        if (GameCanvas.instance != null) return;
        IP = getAppProperty("Server-IP");
        // Server-Port must be present and numeric, or parseInt throws and startup stops here.
        PORT = Integer.parseInt(getAppProperty("Server-Port"));
        version = getAppProperty("MIDlet-Version");
        // Built before the login screen because the constructor fills in the screen sizes that the
        // dialog and menu read.
        GameCanvas canvas = new GameCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        GameCanvas.loginScreen = new LoginScreen();
        GameCanvas.loginScreen.onEnter();
        // The frame loop starts last, after a screen and the statics exist.
        canvas.start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    /** Sends the text to the number on a thread of its own, then runs onSent or onFailed. */
    public static void sendSMS(final String text, final String number, final Action onSent, final Action onFailed) {
        // Sending blocks, so it runs off the frame thread. Both actions run on this thread and
        // must be non-null.
        new Thread() {
            public void run() {
                try {
                    MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
                    TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                    message.setPayloadText(text);
                    connection.send(message);
                    connection.close();
                    onSent.execute();
                } catch (Exception e) {
                    onFailed.execute();
                }
            }
        }.start();
    }
}
