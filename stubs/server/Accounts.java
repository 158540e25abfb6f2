// Stand-in for the game's server, account part: not the real server. Holds in memory what the
// client's profile ("Cá Nhân"), change-password and forum link need, and answers -53 and -55.
// Reply formats: see the comment at the top of app.garden.ReplyHandler.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class Accounts {

    /** The client version this server serves; an older one gets the update notice at login. */
    static final String CURRENT_VERSION = "1.1.9";
    static final String UPDATE_URL = "http://127.0.0.1/garden/update";
    static final String FORUM_URL = "http://127.0.0.1/garden/forum?token=";
    /** The SMS the phone sends after a change of password; the result comes back by SMS. */
    static final String PASSWORD_SMS = "GARDEN DMK";
    static final String PASSWORD_SMS_NUMBER = "8055";

    /** Per account name: full name, status line, mobile, gender ("0"/"1"), forum key (Base64 AES-128). */
    private static final Map<String, String[]> profiles = new HashMap<String, String[]>();

    static synchronized String[] profile(GameServer.Account a) {
        String[] p = profiles.get(a.name);
        if (p == null) {
            byte[] key = new byte[16];
            new Random().nextBytes(key);
            p = new String[] {"", "", "", "0", Base64.getEncoder().encodeToString(key)};
            profiles.put(a.name, p);
        }
        return p;
    }

    /** After the player record of -1: forum name, key and address, the profile, and a notice with its address ("" none). */
    static void writeLogin(DataOutputStream reply, GameServer.Account a, String version) throws IOException {
        String[] p = profile(a);
        reply.writeUTF(a.name);
        reply.writeUTF(p[4]);
        reply.writeUTF(FORUM_URL);
        reply.writeUTF(p[0]);
        reply.writeUTF(p[1]);
        reply.writeUTF(p[2]);
        reply.writeByte(Integer.parseInt(p[3]));
        boolean old = !CURRENT_VERSION.equals(version);
        reply.writeUTF(old ? "Đã có phiên bản " + CURRENT_VERSION + ", bạn có muốn cập nhật không?" : "");
        reply.writeUTF(old ? UPDATE_URL : "");
    }

    /** -55 [utf account, utf old password, utf new password]: changes the password when the old one matches. */
    static byte[] changePassword(DataInputStream body) throws IOException {
        GameServer.Account a = GameServer.login(body.readUTF(), body.readUTF());
        String password = body.readUTF();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
        reply.writeBoolean(a != null);
        if (a == null) {
            reply.writeUTF("Mật khẩu cũ không chính xác");
            return bytes.toByteArray();
        }
        synchronized (GameServer.class) {
            a.passwordHash = GameServer.md5(password);
        }
        reply.writeUTF(a.passwordHash);
        reply.writeUTF(PASSWORD_SMS + " " + a.name);
        reply.writeUTF(PASSWORD_SMS_NUMBER);
        return bytes.toByteArray();
    }

    /** -53 [utf account, utf full name, utf status, utf mobile, i8 gender]: stores the logged-in player's profile. */
    static byte[] saveProfile(GameServer.Account a, DataInputStream body) throws IOException {
        String name = body.readUTF();
        String[] p = profile(a);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
        if (!name.equals(a.name)) {
            reply.writeUTF("Không thể thay đổi thông tin của người khác");
            return bytes.toByteArray();
        }
        synchronized (Accounts.class) {
            p[0] = body.readUTF();
            p[1] = body.readUTF();
            p[2] = body.readUTF();
            p[3] = String.valueOf(body.readByte());
        }
        reply.writeUTF("Thay đổi thông tin cá nhân thành công");
        return bytes.toByteArray();
    }
}
