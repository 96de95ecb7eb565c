/*
 * Holds the extra names for handing a pack to WhatsApp and the package names of both apps. It also
 * holds the parts WhatsAppChecker builds its query from: the provider suffix appended to a package
 * name, the path, two parameter names, and the result column, which reads 1 for an added pack.
 */
package common;

/**
 * Names from WhatsApp's documented sticker-pack integration.
 */
public final class WhatsAppConstants {
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String CONSUMER_PACKAGE_NAME = "com.whatsapp";
    public static final String BUSINESS_PACKAGE_NAME = "com.whatsapp.w4b";
    public static final String CONTENT_PROVIDER = ".provider.sticker_whitelist_check";
    public static final String QUERY_PATH = "is_whitelisted";
    public static final String AUTHORITY_QUERY_PARAM = "authority";
    public static final String IDENTIFIER_QUERY_PARAM = "identifier";
    public static final String QUERY_RESULT_COLUMN_NAME = "result";
}
