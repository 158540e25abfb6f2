// Stand-in for the converter's runtime shim lib.Display: hands on to the MIDP display.
package lib;

import javax.microedition.midlet.MIDlet;

public final class Display {

    public static javax.microedition.lcdui.Display getDisplay(MIDlet midlet) {
        return javax.microedition.lcdui.Display.getDisplay(midlet);
    }
}
