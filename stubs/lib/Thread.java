// Stand-in for the converter's runtime shim lib.Thread: the MIDP thread the code was converted from.
package lib;

public class Thread extends java.lang.Thread {

    public Thread(Runnable target) {
        super(target);
    }
}
