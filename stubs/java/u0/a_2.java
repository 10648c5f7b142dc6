// Stands in for an unidentified obfuscated library class that the first commit names only by its R8 name
// (ProviderFactory kinds 22 to 25 each build one).
package u0;

public class a_2 {
}
