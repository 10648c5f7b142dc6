/*
 * Offers two static string helpers: a lenient "%s" formatter that turns each argument into a
 * String in place and puts a logged marker in place of a toString that throws, and a check for
 * null or empty strings. The template given to format must not be null.
 */
package app.util3;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientStringUtils {
    /**
     * Replaces each "%s" in the template with the next argument; arguments left over are
     * appended in square brackets.
     */
    public static String format(String template, Object... args) {
        String argString;
        // Converts every argument first, so the substitution below only appends Strings; the
        // converted values overwrite the caller's array.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                argString = "null";
            } else {
                try {
                    argString = args[i].toString();
                } catch (Exception e) {
                    // Builds an object id from the class name, '@' and the hex identity hash, e.g.
                    // Foo@1a2b, without relying on the object's own hashCode.
                    String className = args[i].getClass().getName();
                    String hashHex = Integer.toHexString(System.identityHashCode(args[i]));
                    StringBuilder objectIdBuilder = new StringBuilder(String.valueOf(hashHex).length() + className.length() + 1);
                    objectIdBuilder.append(className);
                    objectIdBuilder.append('@');
                    objectIdBuilder.append(hashHex);
                    String objectId = objectIdBuilder.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    String exceptionName = e.getClass().getName();
                    // Gives the marker <Foo@1a2b threw java.lang.IllegalStateException>; only
                    // Exception is caught, so an Error from toString propagates.
                    StringBuilder replacement = new StringBuilder(String.valueOf(objectId).length() + 9 + exceptionName.length());
                    replacement.append("<");
                    replacement.append(objectId);
                    replacement.append(" threw ");
                    replacement.append(exceptionName);
                    replacement.append(">");
                    argString = replacement.toString();
                }
            }
            args[i] = argString;
        }
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int templateStart = 0;
        while (true) {
            if (argIndex >= args.length) {
                break;
            }
            // Each search starts after the last consumed placeholder, so "%s" text inside an
            // inserted argument is never expanded.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        // Example: "%s and %s" with only x yields "x and %s", because the leftover template
        // including its unmatched placeholder is copied literally.
        builder.append(template, templateStart, template.length());
        // Example: "v=%s" with arguments 1, 2, 3 yields "v=1 [2, 3]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * True for null or a zero-length string; a string holding only spaces counts as non-empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
