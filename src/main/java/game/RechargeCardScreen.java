/*
 * A modal top-up form with three fields, card number, serial and card type, drawn over whichever
 * screen was current when it opened. getInstance keeps one shared instance and clears the card
 * number each time it is fetched; onEnter records the screen underneath and assigns the soft keys.
 * Each update also updates the screen underneath and slides the fields towards their resting x.
 * Input moves focus by tap or by the up and down keys, wrapping at both ends, and routes typed
 * keys to the two text fields; onExit re-enters the screen underneath.
 */
package game;

import app.garden.Card;
import app.garden.Dialog;
import app.garden.Draw;
import app.garden.TopUpAction;
import app.garden.TopupScreen;
import app.garden.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class RechargeCardScreen extends BaseScreen
{
    
    static
    {
        // Runs when the class loads, before any instance exists.
        ClassRegistry.regClass(35);
        initStatics();
    }

    public static RechargeCardScreen instance;
    private Card fields[];
    /**
     * Labels paired by index with fields: 0 card number, 1 serial, 2 card type.
     */
    private String fieldNames[] = {
        "Mã số thẻ", "Số series", "Loại thẻ"
    };
    private int selectedField;
    /**
     * The screen current at onEnter; it is painted and updated underneath and re-entered on exit,
     * so onEnter must run before updateScreen, paint or onExit.
     */
    private BaseScreen target;
    private int fieldWidth;
    private int fieldTargetX;
    private MenuItem closeItem;
    private MenuItem selectItem;
    private MenuItem topUp;

    public static RechargeCardScreen getInstance()
    {
        if (instance == null)
            instance = new RechargeCardScreen();
        // Only the card number is cleared; the serial keeps the text from the last visit.
        instance.fields[0].setText("");
        return instance;
    }

    public void onEnter()
    {
        target = GameCanvas.currentScreen;
        // The right key starts as the card number field's own command, matching the initial focus
        // on field 0.
        rightKey = fields[0].command;
        leftKey = closeItem;
        centerKey = topUp;
        // The card type is reset to its default on every entry.
        fields[2].setText("Mobiphone");
        super.onEnter();
    }

    public RechargeCardScreen()
    {
        selectedField = 0;
        // Layout example with itemHeight 20: height is 3 * 22 + 40 = 106, and the first field's y
        // is this.y + 15 + 11.
        width = GameCanvas.panelWidth;
        x = (GameCanvas.screenWidth - width) / 2;
        // Three rows of itemHeight + 2, plus 10 px and a 30 px title area.
        height = 3 * (itemHeight + 2) + 10 + 30;
        y = (GameCanvas.screenHeight - height) / 2;
        // Fields are 80 px narrower than the panel, leaving room for the labels drawn at x + 10.
        fieldWidth = width - 80;
        // The resting x of the fields, built from x plus 70.
        fieldTargetX = x + 70;
        // This local y shadows the field this.y and walks down the rows.
        int y = this.y + 15 + (itemHeight + 2) / 2;
        fields = new Card[3];
        for (int i = 0; i < 3; i++)
        {
            fields[i] = new Card();
            fields[i].y = y;
            fields[i].width = fieldWidth;
            fields[i].height = itemHeight + 2;
            if (i == 0)
                fields[0].setInputMode(1);
            fields[i].focused = false;
            // Rows are spaced itemHeight + 4 apart, 2 px more than their height.
            y += itemHeight + 4;
        }

        // Only the card number field starts focused, in line with selectedField 0.
        fields[0].focused = true;
        topUp = new MenuItem("Nạp tiền thẻ cào", new TopUpAction(TopupScreen.getInstance()));
        closeItem = new MenuItem("Đóng", new ScreenBackAction(this));
        selectItem = new MenuItem("Chọn", new TelcoMenuAction(this));
    }

    public void onExit()
    {
        centerKey = null;
        rightKey = null;
        leftKey = null;
        target.onEnter();
    }

    public void updateScreen()
    {
        // The screen underneath keeps running while this form is shown.
        target.updateScreen();
        // slide each field halfway towards its resting position
        for (int j = 0; j < 3; j++)
        {
            Card field = fields[j];
            if (field.x != fieldTargetX)
                field.x = field.x + ((fieldTargetX - field.x) + 1 >> 1);
            field.update();
        }

    }

    public void handleInput()
    {
        // A tap focuses the hit field and unfocuses the rest; a tap outside every field leaves all
        // unfocused but selectedField unchanged.
        if (GameCanvas.pointerPressed)
        {
            int j = 0;
            for (int k = fields.length; j < k; j++)
            {
                Card field = fields[j];
                if (GameCanvas.hitTest(field.x, field.y, field.width, field.height))
                {
                    selectedField = j;
                    field.focused = true;
                    // The card type field takes the select soft key, which runs TelcoMenuAction;
                    // the other fields use their own command.
                    if (j == 2)
                    {   rightKey = selectItem;}
                    else
                    {rightKey = field.command;}
                } else
                {
                    field.focused = false;
                }
            }

        }
        // Key 2 moves up and key 8 moves down, wrapping: up from 0 goes to 2, and down from 2 goes
        // to 0.
        if (GameCanvas.keys[2])
        {
            selectedField--;
            if (selectedField < 0)
                selectedField = fields.length - 1;
        } else
        {
        if (GameCanvas.keys[8])
            {
                selectedField++;
                if (selectedField >= fields.length)
                    selectedField = 0;
            }
        }
        if (GameCanvas.keys[2] || GameCanvas.keys[8])
        {
            // Clears the key state so super.handleInput at the end does not act on the same press.
            GameCanvas.clearKeys();
            int j = 0;
            for (int k = fields.length; j < k; j++)
            {
                Card field = fields[j];
                if (selectedField == j)
                {
                    field.focused = true;
                    if (j == 2)
                    {   rightKey = selectItem;}
                    else
                    {rightKey = field.command;}
                }
                // Sets focus for every field, so exactly one is focused after a key move.
                field.focused = selectedField == j;
            }

        }
        super.handleInput();
    }

    public void keyPressed(int keyCode)
    {
        // the card type field takes no typed input
        int j = fields.length - 1;
        for (int k = 0; k < j; k++)
        {
            Card field;

            if ((field = fields[k]).focused)
                field.handleKey(keyCode);
        }

        super.keyPressed(keyCode);
    }

    public void paint(Graphics g)
    {
        // The screen underneath is painted first so the dialog appears over it.
        target.paint(g);
        // Resets the translation to the origin so the dialog draws in screen coordinates whatever
        // the screen underneath left set; the clip then limits drawing to the panel.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        Dialog.drawBox(g, x, y, width, height, 0xe24b14, 0x541c07, 0);
        Draw.drawString(g, "Nạp Tiền", x + width / 2, y + 5, 0xff0000, 0, 1);
        int j = 0;
        // Relies on fieldNames and fields both having three entries; fields[j] supplies each row's y.
        for (int k = fieldNames.length; j < k; j++)
            Draw.drawString(g, fieldNames[j], x + 10, fields[j].y + 4, 0xffff00, 0, 4);

        j = 0;
        for (int k = fields.length; j < k; j++)
            fields[j].paint(g);

        super.paint(g);
    }

    static Card[] getCardFields(RechargeCardScreen rechargeCardScreen)
    {
        // Returns the live array, so callers see and change the same Card objects.
        return rechargeCardScreen.fields;
    }

    public static void initStatics(){
    }

}
