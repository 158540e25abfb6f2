// Stand-in for the converter's runtime shim lib.Class: hands on to java.lang.Class.forName.
package lib;

public final class Class {

    public static java.lang.Class aorName(String name) throws ClassNotFoundException {
        return java.lang.Class.forName(name);
    }

    public static java.lang.Class borName(String name) throws ClassNotFoundException {
        return aorName(name);
    }
}
