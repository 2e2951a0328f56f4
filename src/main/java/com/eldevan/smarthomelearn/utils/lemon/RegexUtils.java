package com.eldevan.smarthomelearn.utils.lemon;

public class RegexUtils {

    /**
     * name@domain.tld: the name takes letters, digits, "_", ".", "+" and "-"; the domain is
     * dot-separated parts of letters, digits, "_" and "-", the last of 2 or more letters.
     */
    public static boolean isEmail(String input) {
        return input != null && input.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    }
}
