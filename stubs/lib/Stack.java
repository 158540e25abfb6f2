// Stand-in for the converter's runtime shim lib.Stack: the base of the static-class registry,
// holding the list of registered class ids.
package lib;

import java.util.Vector;

public abstract class Stack {

    protected final Vector ids;

    protected Stack(Vector ids) {
        this.ids = ids;
    }
}
