// Stands in for an unidentified obfuscated library initialiser that the first commit names only by its R8 name
// (StartupTask task "initcomm" creates three).
package d1;

public class a_2 {
}
