// Stand-in for the game server's top-up part: scratch cards (-58) and the SMS top-up options (-36).
// It takes no payment: a card is refused unless a test's own call marked it paid (markPaid), and a
// paid card credits its Dina once.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class TopUp {

    /** Cards a test marked paid: "telco/code/serial" to the Dina they are worth. */
    private static final Map<String, Integer> paidCards = new HashMap<String, Integer>();

    /** For tests only: the card (telco 0 Mobiphone, 1 Vinaphone, 2 Viettel, 3 VTC, 4 FPT) is paid and worth dina. */
    public static synchronized void markPaid(int telco, String code, String serial, int dina) {
        paidCards.put(telco + "/" + code + "/" + serial, dina);
    }

    /** -58 [utf account, i16 telco, utf code, utf serial]: [bool ok] then [i8 currency 2 (Dina), i32 amount] or [utf text]. */
    static void card(GameServer.Account account, DataInputStream in, DataOutputStream reply) throws IOException {
        in.readUTF(); // the account name: the logged-in account is the one credited
        String card = in.readShort() + "/" + in.readUTF() + "/" + in.readUTF();
        Integer dina;
        synchronized (TopUp.class) {
            dina = paidCards.remove(card);
        }
        reply.writeBoolean(dina != null);
        if (dina == null) {
            reply.writeUTF("Thẻ không hợp lệ hoặc đã được sử dụng");
            return;
        }
        account.dina += dina;
        reply.writeByte(2);
        reply.writeInt(dina);
    }

    /** -36: [i16 n, n x (utf caption, utf SMS text, utf SMS number)]; the text names the account. */
    static void options(GameServer.Account account, DataOutputStream reply) throws IOException {
        String[][] prices = {{"10.000", "5", "8655"}, {"15.000", "10", "8755"}};
        reply.writeShort(prices.length);
        for (String[] price : prices) {
            reply.writeUTF("Nạp " + price[1] + " Dina (" + price[0] + "đ)");
            reply.writeUTF("GARDEN NAP " + account.name);
            reply.writeUTF(price[2]);
        }
    }
}
