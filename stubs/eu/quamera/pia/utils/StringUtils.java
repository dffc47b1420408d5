package eu.quamera.pia.utils;

/** Part of the stand-in for the card-payment provider's SDK: text helpers of its card form. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The digits of a formatted field, e.g. "4571 0000 0000 0001" gives "4571000000000001". */
    public static String cleanPatternFromContent(String content) {
        return content == null ? "" : content.replaceAll("[^0-9]", "");
    }

    /** The part of text from start to end, cut to the text's length. */
    public static String safeSubString(String text, int start, int end) {
        if (text == null) return "";
        int to = Math.min(end, text.length());
        int from = Math.min(Math.max(start, 0), to);
        return text.substring(from, to);
    }
}
