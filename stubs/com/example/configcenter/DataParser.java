package com.example.configcenter;

import java.util.Map;

/**
 * Stand-in for the config-center library's DataParser: turns the fetched config map (key to JSON
 * string) into one data object.
 */
public interface DataParser<T> {
    T parse(Map<String, String> configs);
}
