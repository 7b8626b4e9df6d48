/*
 * Declares an empty public class with no fields or methods.
 */
package com.jm.zanliao.config.change;

public class CacheData {
}
