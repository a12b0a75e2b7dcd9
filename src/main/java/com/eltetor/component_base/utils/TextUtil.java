package com.eltetor.component_base.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本工具：字数统计，以及从文本中识别网址、手机号、邮箱。
 */
public class TextUtil {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位。
     */
    private static final String REGEX_MOBILE = "1[3-9]\\d{9}";

    /**
     * The local part allows letters, digits and ._%+-, then come domain labels and a final
     * alphabetic label of at least two letters; e.g. a domain ending in .cn passes, one ending in
     * .c does not.
     */
    private static final String REGEX_EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}";

    /**
     * host: a domain name, an IPv4 address or localhost; then an optional port and path.
     */
    private static final String REGEX_URL_BODY = "(([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}"
            + "|(\\d{1,3}\\.){3}\\d{1,3}"
            + "|localhost)"
            + "(:\\d{1,5})?"
            + "([/?#][^\\s\"'<>]*)?";

    /**
     * 完整的网址：必须以 http:// 或 https:// 开头。
     */
    private static final Pattern PATTERN_URL = Pattern.compile("(?i)^https?://" + REGEX_URL_BODY + "$");

    /**
     * 文本中的网址：带 http(s):// 的，或以 www. 开头的。
     */
    private static final Pattern PATTERN_URL_IN_TEXT =
            Pattern.compile("(?i)(https?://" + REGEX_URL_BODY + ")|(www\\." + REGEX_URL_BODY + ")");

    /**
     * The lookarounds stop a match inside a longer run of digits, so a 12-digit number that
     * contains 11 valid digits is not reported.
     */
    private static final Pattern PATTERN_MOBILE_IN_TEXT = Pattern.compile("(?<!\\d)" + REGEX_MOBILE + "(?!\\d)");

    private static final Pattern PATTERN_EMAIL_IN_TEXT = Pattern.compile(REGEX_EMAIL);

    /**
     * 去掉空白字符（空格、换行、制表符等）后的字数
     */
    public static int getTextLengthWithoutBlank(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // isWhitespace misses non-breaking spaces such as U+00A0 while isSpaceChar catches
            // them, and isSpaceChar misses tabs and newlines, so both checks are needed.
            if (!Character.isWhitespace(text.charAt(i)) && !Character.isSpaceChar(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * 文本中第一个网址。A "www." address gets "http://" in front. Returns "" when there is none.
     */
    public static String getCompleteUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = PATTERN_URL_IN_TEXT.matcher(text);
        if (matcher.find()) {
            String url = matcher.group();
            if (url.regionMatches(true, 0, "www.", 0, 4)) {
                url = "http://" + url;
            }
            return url;
        }
        return "";
    }

    /**
     * 文本中第一个手机号，没有时返回 ""。
     */
    public static String getCompleteMobileNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = PATTERN_MOBILE_IN_TEXT.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 文本中第一个邮箱，没有时返回 ""。
     */
    public static String getCompleteEmail(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = PATTERN_EMAIL_IN_TEXT.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 整个字符串是否为邮箱
     */
    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && text.matches(REGEX_EMAIL);
    }

    /**
     * 整个字符串是否为手机号
     */
    public static boolean isMobileExact(String text) {
        // String.matches anchors the whole input, so no lookarounds are needed; any extra
        // character makes the result false.
        return !TextUtils.isEmpty(text) && text.matches(REGEX_MOBILE);
    }

    /**
     * 是否全部由数字 0-9 组成（空串为 false）
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only ASCII digits count; digits from other scripts, which Character.isDigit would
            // accept, are rejected here.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 整个字符串是否为 http(s) 网址，主机可以是域名、IP 或 localhost，可带端口和路径。
     */
    public static boolean isURL(String text) {
        // Only the URL check trims its input, so surrounding spaces pass here but not in isEmail
        // or isMobileExact.
        return !TextUtils.isEmpty(text) && PATTERN_URL.matcher(text.trim()).matches();
    }
}
