// Stand-in for the game server's farm commands (not the real server): each answer is computed from
// the request and the farm the account holds in memory (plots, storage, animals, money, experience,
// warehouse). Times are in minutes, as the client's plant clock (game.GrowingPlant) counts them.
// The flower, pot, worm and fertilizer numbers follow GameServer.catalog. Reply formats: see the
// comment at the top of app.garden.ReplyHandler.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

final class Farms {

    // plot flags (WATERED_LATE: watered in the second half of the grow time); coin cycles taken = flags / COLLECTED
    static final int WATERED = 1, CAUGHT = 2, HARVESTED = 4, WATERED_LATE = 8, COLLECTED = 16;

    // catalog kind 0: grow minutes, worm it attracts, price of a harvest; kind 1: price; kind 5: strength in percent
    static int growMinutes(int flower) { return 120 * flower; }
    static int worm(int flower) { return (flower - 1) % 3 + 1; }
    static int harvestPrice(int flower) { return 150 * flower; }
    static int potPrice(int pot) { return 200 * pot; }
    static int fertilizerStrength(int fertilizer) { return 10 * fertilizer; }
    static final int CYCLE_MINUTES = 2, POTS = 3;

    /**
     * A new farm: plants at several ages (0 growing and watered, 1 past half time with a pest and
     * coins, 2 ripe with a pest no animal catches, 6 withered, 8 one minute before half time), empty
     * pots (3, 7 the best pot, 9, 10, 11), plots without a pot (4, 5), and a hungry animal.
     */
    static void start(GameServer.Account a, long now) {
        int[] minutesAgo = {10, 150, 365, 0, 0, 0, 1000, 0, 59, 0, 0, 0};
        a.potIds = new int[] {1, 1, 2, 1, -1, -1, 1, 3, 1, 1, 2, 1};
        a.flowerIds = new int[] {1, 2, 3, -1, -1, -1, 4, -1, 1, -1, -1, -1};
        a.animals[0][1] = 1;
        a.flags[0] = WATERED;
        for (int i = 0; i < a.sownAt.length; i++) {
            a.sownAt[i] = now - minutesAgo[i] * 60000L;
            a.maxMinutes[i] = a.flowerIds[i] == -1 ? 0 : growMinutes(a.flowerIds[i]);
        }
    }

    /** Plots added by a new cloud floor (Shop.cloudFloor) get their grow minutes and flags here. */
    private static void fit(GameServer.Account a) {
        a.maxMinutes = Arrays.copyOf(a.maxMinutes, a.potIds.length);
        a.flags = Arrays.copyOf(a.flags, a.potIds.length);
    }

    static int elapsed(GameServer.Account a, int plot) {
        return (int) ((System.currentTimeMillis() - a.sownAt[plot]) / 60000);
    }

    /**
     * The minutes since sowing, as a reply hands them to the client: the client's plant clock
     * (GrowingPlant.advanceTime, then a minute a tick) counts whole minutes from that reply on, so
     * the sowing time drops its part minute here and both clocks reach half time together.
     */
    static int sentElapsed(GameServer.Account a, int plot) {
        int minutes = elapsed(a, plot);
        a.sownAt[plot] = System.currentTimeMillis() - minutes * 60000L;
        return minutes;
    }

    /** The plant's state as GrowingPlant.advanceTime computes it: -52, -51, -50 (ripe), -49 (withered); 0 no plant. */
    static int state(GameServer.Account a, int plot) {
        if (a.flowerIds[plot] == -1) return 0;
        int left = a.maxMinutes[plot] - elapsed(a, plot), grow = growMinutes(a.flowerIds[plot]);
        return left <= -grow ? -49 : left <= 0 ? -50 : left <= grow / 2 ? -51 : -52;
    }

    /** The worm on the plant, -1 none: it comes once the plant is past half its time and stays until caught. */
    static int pest(GameServer.Account a, int plot) {
        int s = state(a, plot);
        return s == 0 || s == -52 || (a.flags[plot] & CAUGHT) != 0 ? -1 : worm(a.flowerIds[plot]);
    }

    /**
     * The watering flag for the plant's half of its grow time: it is thirsty once in each half, as
     * GrowingPlant.tick makes it ready again at half time.
     */
    static int watering(GameServer.Account a, int plot) {
        return a.maxMinutes[plot] - elapsed(a, plot) <= a.maxMinutes[plot] / 2 ? WATERED_LATE : WATERED;
    }

    /** Whether -12 waters the plant: growing (-52, -51) and not yet watered in this half. */
    static boolean thirsty(GameServer.Account a, int plot) {
        int s = state(a, plot);
        return (s == -52 || s == -51) && (a.flags[plot] & watering(a, plot)) == 0;
    }

    /** Coins on the plant: one harvest price / 10 a cycle since it passed half time, less what was collected. */
    static int coins(GameServer.Account a, int plot) {
        int s = state(a, plot);
        if (s != -51 && s != -50) return 0;
        int since = Math.min(elapsed(a, plot), a.maxMinutes[plot]) - a.maxMinutes[plot] / 2;
        return Math.max(0, since / CYCLE_MINUTES - a.flags[plot] / COLLECTED) * harvestPrice(a.flowerIds[plot]) / 10;
    }

    /** Plots of the -7 reply: pot, flower, grow minutes, minutes since sowing, worm, thirsty. */
    static synchronized void writePlots(DataOutputStream out, GameServer.Account a) throws IOException {
        fit(a);
        out.writeShort(a.potIds.length);
        for (int i = 0; i < a.potIds.length; i++) {
            out.writeShort(a.potIds[i]);
            out.writeShort(a.flowerIds[i]);
            out.writeShort(a.maxMinutes[i]);
            out.writeShort(a.flowerIds[i] == -1 ? 0 : sentElapsed(a, i));
            out.writeShort(pest(a, i));
            out.writeBoolean(thirsty(a, i));
        }
    }

    /** Takes n of an item from the warehouse (Shop's stock); false when it holds fewer. */
    static boolean take(GameServer.Account a, int category, int id, int n) {
        synchronized (Shop.class) {
            for (int[] e : Shop.stock(a)) {
                if (e[0] == category && e[1] == id && e[2] >= n) {
                    e[2] -= n;
                    if (e[2] == 0) Shop.stock(a).remove(e);
                    return true;
                }
            }
            return false;
        }
    }

    private static boolean plot(GameServer.Account a, int i) {
        return i >= 0 && i < a.potIds.length;
    }

    /**
     * One farm command of player me; writes the reply and returns true, or returns false when the
     * farm refuses the command (nothing is sent).
     */
    static synchronized boolean handle(byte type, DataInputStream in, DataOutputStream out, GameServer.Account me) throws IOException {
        if (me == null) return false;
        fit(me);
        switch (type) {
            case -12: { // water [owner, plot] -> [plot, gold won, level, experience won]
                GameServer.Account a = owner(in.readInt(), me);
                int i = in.readShort();
                if (!plot(a, i) || !thirsty(a, i)) return false;
                a.flags[i] |= watering(a, i);
                me.gold += 5;
                me.exp += 10;
                me.level = 1 + me.exp / 100;
                out.writeShort(i); out.writeInt(5); out.writeInt(me.level); out.writeInt(10);
                return true;
            }
            case -15: { // fertilize [plot, fertilizer] -> [plot, grow minutes, minutes since sowing, fertilizer]
                int i = in.readShort(), f = in.readShort();
                if (!plot(me, i) || state(me, i) != -52 || !take(me, 5, f, 1)) return false;
                me.maxMinutes[i] -= me.maxMinutes[i] * fertilizerStrength(f) / 100;
                out.writeShort(i); out.writeShort(me.maxMinutes[i]); out.writeShort(sentElapsed(me, i)); out.writeShort(f);
                return true;
            }
            case -17: { // sow [plot, flower] or remove the plant [plot, -1] -> [plot, flower or -1, grow minutes]
                int i = in.readShort(), f = in.readShort();
                if (!plot(me, i) || me.potIds[i] == -1) return false;
                if (f == -1) {
                    me.flowerIds[i] = -1;
                } else {
                    if (me.flowerIds[i] != -1 || !take(me, 0, f, 1)) return false;
                    me.flowerIds[i] = f;
                    me.maxMinutes[i] = growMinutes(f);
                    me.sownAt[i] = System.currentTimeMillis();
                }
                me.flags[i] = 0;
                out.writeShort(i); out.writeShort(f); out.writeShort(me.maxMinutes[i]);
                return true;
            }
            case -23: { // catch the pest [owner, plot] with an own animal -> [plot, worm]
                GameServer.Account a = owner(in.readInt(), me);
                int i = in.readShort();
                if (!plot(a, i)) return false;
                int w = pest(a, i);
                boolean catcher = false;
                for (int[] animal : me.animals) catcher |= animal[3] == w;
                if (w == -1 || !catcher) return false;
                a.flags[i] |= CAUGHT;
                Shop.add(me, 4, w, 1);
                out.writeShort(i); out.writeShort(w);
                return true;
            }
            case -10: // harvest the ripe plant [plot] -> [plot, coins], 0 once harvested
            case -11: { // collect the coins [owner, plot] (own or a friend's farm) -> [plot, coins]
                GameServer.Account a = type == -10 ? me : owner(in.readInt(), me);
                int i = in.readShort(), coins;
                if (!plot(a, i) || a.flowerIds[i] == -1) return false;
                if (type == -10) {
                    if (state(a, i) != -50) return false;
                    coins = (a.flags[i] & HARVESTED) != 0 ? 0 : harvestPrice(a.flowerIds[i]);
                    a.flags[i] |= HARVESTED;
                } else {
                    coins = coins(a, i);
                    a.flags[i] += coins / (harvestPrice(a.flowerIds[i]) / 10) * COLLECTED;
                }
                me.gold += coins;
                out.writeShort(i); out.writeInt(coins);
                return true;
            }
            case -16: { // put a pot from the warehouse on an empty plot [plot, pot], or store it [plot, -1] -> the same
                int i = in.readShort(), p = in.readShort();
                if (!plot(me, i) || me.flowerIds[i] != -1) return false;
                if (p == -1) {
                    if (me.potIds[i] == -1) return false;
                    Shop.add(me, 1, me.potIds[i], 1);
                } else if (me.potIds[i] != -1 || !take(me, 1, p, 1)) {
                    return false;
                }
                me.potIds[i] = p;
                out.writeShort(i); out.writeShort(p);
                return true;
            }
            case -18: { // put a decoration from the warehouse in a storage place [slot, decoration], or back [slot, -1] -> the same
                int i = in.readShort(), d = in.readShort();
                if (i < 0 || i >= me.storage.length) return false;
                if (d == -1) {
                    if (me.storage[i] == -1) return false;
                    Shop.add(me, 3, me.storage[i], 1);
                } else if (me.storage[i] != -1 || !take(me, 3, d, 1)) {
                    return false;
                }
                me.storage[i] = d;
                out.writeShort(i); out.writeShort(d);
                return true;
            }
            case -19: // move a pot (with its plant) to an empty plot [from, to] -> [to]
            case -20: { // move a decoration to an empty storage place [from, to] -> [to]
                int from = in.readShort(), to = in.readShort();
                int[][] places = type == -19 ? new int[][] {me.potIds, me.flowerIds, me.maxMinutes, me.flags} : new int[][] {me.storage};
                if (from < 0 || to < 0 || from >= places[0].length || to >= places[0].length || places[0][to] != -1) return false;
                for (int[] p : places) {
                    int t = p[to]; p[to] = p[from]; p[from] = t;
                }
                if (type == -19) {
                    long t = me.sownAt[to]; me.sownAt[to] = me.sownAt[from]; me.sownAt[from] = t;
                }
                out.writeShort(to);
                return true;
            }
            case -24: { // upgrade the pot [phase 0 ask / 1 do, plot] -> [phase (2 refused), plot, next pot, gold, worm, worms]
                int phase = in.readByte(), i = in.readShort();
                if (!plot(me, i) || me.potIds[i] == -1) return false;
                int next = me.potIds[i] + 1, price = potPrice(next), worms = me.potIds[i];
                if (next > POTS) {
                    phase = 2;
                } else if (phase == 1) {
                    if (me.gold >= price && take(me, 4, 1, worms)) {
                        me.gold -= price;
                        me.potIds[i] = next;
                    } else {
                        phase = 2;
                    }
                }
                out.writeByte(phase); out.writeShort(i); out.writeShort(next); out.writeInt(price); out.writeShort(1); out.writeShort(worms);
                return true;
            }
            case -25: { // feed the hungry animals that catch worm id [id], with their food worm -> [id]
                int id = in.readShort();
                boolean fed = false;
                for (int[] animal : me.animals) {
                    if (animal[3] == id && animal[1] != 0 && take(me, 4, animal[2], 1)) {
                        animal[1] = 0;
                        fed = true;
                    }
                }
                if (!fed) return false;
                out.writeShort(id);
                return true;
            }
        }
        return false;
    }

    private static GameServer.Account owner(int id, GameServer.Account me) {
        GameServer.Account a = GameServer.find(id);
        return a == null ? me : a;
    }
}
