package com.jaltarel.boutique;

/**
 * Converts an object into a string.
 */
public interface Converter<T> {
  public String convert(T object);
}
