/*
 * Prints a message to standard output as a minimal logging helper.
 */
package uhome.context.provider;

public class Assert {
    public static void Logging(String string)
    {
        System.out.println(string);
    }
}
