/*
 * Fills "%s" placeholders in a template from left to right with string forms of the arguments,
 * appending extras in brackets, and never fails because an argument's toString throws an
 * Exception: such a failure is logged as a warning and replaced by a marker text. Arguments are
 * converted into the passed array itself before any substitution happens.
 */
package app.util3;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientStringFormatter {

    /**
     * Example: format("%s + %s", 1) returns "1 + %s", and format("n=%s", 1, null) returns "n=1
     * [null]".
     */
    public static String format(String template, Object... args) {
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // The replacement identifies the object by class name and hex identity hash,
                    // e.g. Foo@1a2b, without calling its own hashCode.
                    String className = arg.getClass().getName();
                    String hashHex = Integer.toHexString(System.identityHashCode(arg));
                    String objectId = new StringBuilder(String.valueOf(hashHex).length() + className.length() + 1)
                            .append(className).append('@').append(hashHex).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    logger.log(Level.WARNING, "Exception during lenientFormat for ".concat(objectId), e);
                    String exceptionName = e.getClass().getName();
                    // The marker reads like <Foo@1a2b threw java.lang.RuntimeException>; an Error
                    // thrown by toString is not caught and escapes the method.
                    arg = new StringBuilder(String.valueOf(objectId).length() + 9 + exceptionName.length())
                            .append("<").append(objectId).append(" threw ").append(exceptionName).append(">")
                            .toString();
                }
            }
            // Stores the String back into args, so an array the caller passed in explicitly is
            // modified.
            args[i] = arg;
        }
        // Initial capacity is a guess of 16 characters per argument; the builder still grows as
        // needed.
        StringBuilder msg = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Starting each search after the previous placeholder keeps a "%s" inside an inserted
            // argument from being treated as a new placeholder.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            msg.append(template, templateStart, placeholderStart);
            msg.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // The template tail after the last filled placeholder, including any "%s" left over when
        // arguments ran out, is copied as is.
        msg.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            msg.append(" [");
            msg.append(args[i++]);
            while (i < args.length) {
                msg.append(", ");
                msg.append(args[i++]);
            }
            msg.append(']');
        }

        return msg.toString();
    }

}
