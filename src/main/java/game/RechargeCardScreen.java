package game;

import app.garden.Card;
import app.garden.Dialog;
import app.garden.Draw;
import app.garden.TopUpAction;
import app.garden.TopupScreen;
import app.garden.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * A dialog for card top-up with three fields: code, series and card type.
 */
public final class RechargeCardScreen extends BaseScreen
{
    
    static
    {
        ClassRegistry.regClass(35);
        initStatics();
    }

    public static RechargeCardScreen instance;
    private Card labels[];
    private String slots[] = {
        "Mã số thẻ", "Số series", "Loại thẻ"
    };
    private int selectedSlot;
    private BaseScreen target;
    private int w;
    private int slotTargetY;
    private MenuItem closeItem;
    private MenuItem selectItem;
    private MenuItem topUp;

    /**
     * Each call clears the code field while keeping the other fields.
     */
    public static RechargeCardScreen getInstance()
    {
        if (instance == null)
            instance = new RechargeCardScreen();
        instance.labels[0].setText("");
        return instance;
    }

    public void onEnter()
    {
        // Remembers the screen underneath so it is repainted behind the panel and restored on
        // exit.
        target = GameCanvas.currentScreen;
        rightKey = labels[0].command;
        leftKey = closeItem;
        centerKey = topUp;
        // The card type is reset to its default every time the screen is entered.
        labels[2].setText("Mobiphone");
        super.onEnter();
    }

    public RechargeCardScreen()
    {
        selectedSlot = 0;
        width = GameCanvas.panelWidth;
        x = (GameCanvas.screenWidth - width) / 2;
        // Three rows of itemHeight + 2, plus 10 px and a 30 px title area.
        height = 3 * (itemHeight + 2) + 10 + 30;
        y = (GameCanvas.screenHeight - height) / 2;
        w = width - 80;
        // Despite its name, this is the resting x of the fields, built from x plus 70.
        slotTargetY = x + 70;
        // The first row sits 15 px below the top plus half a row height.
        int y = this.y + 15 + (itemHeight + 2) / 2;
        labels = new Card[3];
        for (int i = 0; i < 3; i++)
        {
            labels[i] = new Card();
            labels[i].y = y;
            labels[i].width = w;
            labels[i].height = itemHeight + 2;
            if (i == 0)
                labels[0].setInputMode(1);
            labels[i].focused = false;
            // Rows are spaced itemHeight + 4 apart, 2 px more than their height.
            y += itemHeight + 4;
        }

        labels[0].focused = true;
        topUp = new MenuItem("Nạp tiền thẻ cào", new TopUpAction(TopupScreen.getInstance()));
        closeItem = new MenuItem("Đóng", new ScreenBackAction(this));
        selectItem = new MenuItem("Chọn", new TelcoMenuAction(this));
    }

    public void onExit()
    {
        centerKey = null;
        rightKey = null;
        leftKey = null;
        // Handing control back requires target, which onEnter set.
        target.onEnter();
    }

    public void updateScreen()
    {
        // The underlying screen keeps animating while this dialog is open.
        target.updateScreen();
        // slide each field halfway towards its resting position
        for (int j = 0; j < 3; j++)
        {
            Card slot = labels[j];
            if (slot.x != slotTargetY)
                slot.x = slot.x + ((slotTargetY - slot.x) + 1 >> 1);
            slot.update();
        }

    }

    public void handleInput()
    {
        if (GameCanvas.pointerPressed)
        {
            int j = 0;
            for (int k = labels.length; j < k; j++)
            {
                Card slot = labels[j];
                if (GameCanvas.hitTest(slot.x, slot.y, slot.width, slot.height))
                {
                    selectedSlot = j;
                    slot.focused = true;
                    // The card type field uses the telco picker as its center command instead of
                    // text entry.
                    if (j == 2)
                    {   rightKey = selectItem;}
                    else
                    {rightKey = slot.command;}
                } else
                {
                    slot.focused = false;
                }
            }

        }
        // Up and down keys wrap around the three fields.
        if (GameCanvas.keys[2])
        {
            selectedSlot--;
            if (selectedSlot < 0)
                selectedSlot = labels.length - 1;
        } else
        {
        if (GameCanvas.keys[8])
            {
                selectedSlot++;
                if (selectedSlot >= labels.length)
                    selectedSlot = 0;
            }
        }
        if (GameCanvas.keys[2] || GameCanvas.keys[8])
        {
            // Keys are cleared so one press moves the focus by only one field.
            GameCanvas.clearKeys();
            int j = 0;
            for (int k = labels.length; j < k; j++)
            {
                Card slot = labels[j];
                if (selectedSlot == j)
                {
                    slot.focused = true;
                    if (j == 2)
                    {   rightKey = selectItem;}
                    else
                    {rightKey = slot.command;}
                }
                // Keeps exactly one field focused after keyboard navigation.
                slot.focused = selectedSlot == j;
            }

        }
        super.handleInput();
    }

    public void keyPressed(int keyCode)
    {
        // the card type field takes no typed input
        int j = labels.length - 1;
        for (int k = 0; k < j; k++)
        {
            Card slot;

            if ((slot = labels[k]).focused)
                slot.handleKey(keyCode);
        }

        super.keyPressed(keyCode);
    }

    public void paint(Graphics g)
    {
        target.paint(g);
        // Undoes any translation left by the target's paint so the panel uses screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        Dialog.drawBox(g, x, y, width, height, 0xe24b14, 0x541c07, 0);
        Draw.drawString(g, "Nạp Tiền", x + width / 2, y + 5, 0xff0000, 0, 1);
        int j = 0;
        // Relies on slots and labels both having three entries; labels[j] supplies each row's y.
        for (int k = slots.length; j < k; j++)
            Draw.drawString(g, slots[j], x + 10, labels[j].y + 4, 0xffff00, 0, 4);

        j = 0;
        for (int k = labels.length; j < k; j++)
            labels[j].paint(g);

        super.paint(g);
    }

    static Card[] getCardFields(RechargeCardScreen rechargecardscreen)
    {
        return rechargecardscreen.labels;
    }

    public static void initStatics(){
    }

}
