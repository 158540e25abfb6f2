package app.garden;

import game.PacketChannel;

/**
 * Transport used by PacketSender: send hands a packet over and close ends the connection; the
 * game package's PacketChannel declares both.
 */
public interface PacketConnection extends PacketChannel {
}
