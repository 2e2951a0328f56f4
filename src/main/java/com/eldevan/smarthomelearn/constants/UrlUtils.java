/*
 * String helpers for URLs: one prefixes a scheme to scheme-relative links, the other appends the
 * logged-in user's token, id and post permission as query parameters.
 */
package com.eldevan.smarthomelearn.constants;

public class UrlUtils {
    public static String addHttp(String url) {
        if (url != null && !url.startsWith("http")) {
            url = "http:" + url;
        }
        return url;
    }

    public static String addToken(String url) {
        try {
            StringBuilder s = new StringBuilder(url);
            // When not logged in, the URL comes back unchanged; a null url throws here and is
            // caught, giving "".
            if (User.getInstance().isLogin()) {
                s.append("?token=" + User.getInstance().getLoginData().accessToken + "&userId=" + User.getInstance().getLoginData().id
                        + "&canPost=" + User.getInstance().getLoginData().canPost);
            }

            return s.toString();
        }catch (Exception e){

            return "";
        }

    }
}
