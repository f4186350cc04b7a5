/*
 * Bundles an ordered list of string keys with a map from each key to its own map of named values,
 * so both travel together as one Serializable object. Getters and setters hand out and replace the
 * same references, without copying.
 */
package com.jaltarel.boutique;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DataHolder implements Serializable {
    private ArrayList<String> keys;
    /**
     * The constructor stores the caller's list and map as they are, so changes made through either
     * side afterwards are shared.
     */
    private HashMap<String,HashMap<String,Object>> values;

    public DataHolder(ArrayList<String> keysArray, HashMap<String,HashMap<String,Object>> valuesHash){

        this.keys = keysArray;
        this.values = valuesHash;
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

    public void setKeys(ArrayList<String> keys) {
        this.keys = keys;
    }

    public void setValues(HashMap<String, HashMap<String, Object>> values) {
        this.values = values;
    }

    public HashMap<String, HashMap<String, Object>> getValues() {
        return values;
    }
}
