// Stand-in for the converter's runtime shim lib.TextBox: the phone's native text editor (MIDP TextBox).
package lib;

public class TextBox extends javax.microedition.lcdui.TextBox {

    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
    }
}
