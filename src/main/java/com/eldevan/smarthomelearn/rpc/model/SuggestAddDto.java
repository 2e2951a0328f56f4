/*
 * Serializable suggestion payload carrying the text, a reason id and a list of attached URL
 * strings.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class SuggestAddDto implements Serializable {
    public String content;
    public Integer reasonId;
    public List<String> urls;
}
