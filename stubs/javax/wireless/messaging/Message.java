// Stand-in for the phone's messaging API (JSR 120, javax.wireless.messaging), which no registry
// serves and this host lacks: only the members the game calls.
package javax.wireless.messaging;

public interface Message {
}
