// Stands in for an unidentified obfuscated library initialiser that the first commit names only by its R8 name
// (StartupTask task "initcomm" creates it and keeps the shared instance in o).
package k7;

public class a_2 {
    public static volatile a_2 o;
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
