/*
 * Holds the content authority and id column name that the table classes share.
 */
package uhome.context.provider;

public class TableDefine {
    public static final String UHDB ="uhome.uhdb";

    public static final String _ID="_id";
}
