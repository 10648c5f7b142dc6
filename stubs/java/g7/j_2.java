// Stands in for an unidentified obfuscated library handler that the first commit names only by its R8 name
// (StartupTask task "initcomm" creates it with kind 22).
package g7;

public class j_2 {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }
}
